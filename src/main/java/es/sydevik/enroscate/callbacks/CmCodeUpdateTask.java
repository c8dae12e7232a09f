/*
 * Sends a new code for a user to the user web service and reads back an integer "resultado".
 * Unlike the tasks that read AppConfig, it takes the login and password through its constructor,
 * so it can run with credentials other than the stored ones.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

import org.json.JSONObject;

public class CmCodeUpdateTask extends AsyncTask<Void, Void, Integer> {

    private Context context;
    public String login, password, cmCode;

    public CmCodeUpdateTask(Context context, String login, String password, String cmCode) {
        super();
        this.context = context;
        this.login = login; this.password = password; this.cmCode = cmCode;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Integer result = null;
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            // Login and password are URL-encoded as UTF-8, while cmCode is appended exactly as
            // given.
            String parametros = "method=nuevoCodigoCMUser&login=" + URLEncoder.encode(login, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8") + "&codigoCM=" + cmCode;
            String url = "https://www.wordgames.example/ws/WsUsuario.php";
            byte[] data = httpClient.fetchEncoded(url,parametros);
            String res = new String(data,"UTF-8");
            JSONObject jsonObject = new JSONObject(res);
            // A missing "resultado" key or a non-numeric value throws, is logged below, and leaves
            // the result null.
            result = Integer.parseInt(jsonObject.getString("resultado"));
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!"+e.getMessage());
        }
        return result;
    }

    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
    }

}
