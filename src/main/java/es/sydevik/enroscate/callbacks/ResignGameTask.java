/*
 * Sends renunciarPartida for the given game id and the stored user to the match endpoint, and
 * passes the integer reply to an IntegerCodeCallback context through onCode. The game id is
 * appended as given, ahead of the URL-encoded credentials, and a failed fetch or unparsable reply
 * gives null.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ResignGameTask extends AsyncTask<Void, Void, Integer> {

    private Context context;
    /**
     * gameId is kept as a String here, whereas GameResultTask and TurnResultTask take an int.
     */
    public String label, gameId;

    public ResignGameTask(Context context, String label, String gameId) {
        super();
        this.context = context;
        this.label = label;
        this.gameId = gameId;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Integer result = null;
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            String parametros = "method=renunciarPartida&idPartida=" + gameId + "&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");
            String url = "https://www.wordgames.example/ws/WsPartida.php";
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
        IntegerCodeCallback callback = (IntegerCodeCallback) context;
        callback.onCode(result);
    }

}
