/*
 * Submits a word for the stored user to the word endpoint and passes the integer reply to an
 * IntegerHandler context through onResult. The word is URL-encoded as UTF-8 alongside the
 * credentials, and a null word, a failed fetch or a reply without a numeric "resultado" all end in
 * null.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

import org.json.JSONObject;

public class WordRequestTask extends AsyncTask<Void, Void, Integer> {

    private Context context;
    /**
     * word is sent as the palabra parameter and must be non-null, since URLEncoder.encode throws
     * on null and the task then reports null.
     */
    public String word, note;

    public WordRequestTask(Context context, String word, String note) {
        super();
        this.context = context;
        this.word = word; this.note = note;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Integer result = null;
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            String parametros = "method=solicitudPalabraNueva&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8") + "&palabra=" + URLEncoder.encode(word, "UTF-8");
            String url = "https://www.wordgames.example/ws/WsPalabra.php";
            byte[] data = httpClient.fetchEncoded(url, parametros);
            String res = new String(data,"UTF-8");
            JSONObject jsonObject = new JSONObject(res);
            result = Integer.parseInt(jsonObject.getString("resultado"));
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!"+e.getMessage());
        }
        return result;
    }

    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        IntegerHandler callback = (IntegerHandler) context;
        callback.onResult(result);
    }

}
