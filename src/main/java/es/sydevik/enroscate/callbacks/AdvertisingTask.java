/*
 * Asks the user web service, on a background thread, for an integer "resultado" tied to the stored
 * login, then hands that value to the hosting component on the UI thread. The context passed in
 * must implement IntegerRetryCallback, which receives the parsed value, or null after any
 * exception.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

import org.json.JSONObject;

public class AdvertisingTask extends AsyncTask<Void, Void, Integer> {

    private Context context;

    public AdvertisingTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Integer result = null;
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            // Credentials come from the shared AppConfig fields and are URL-encoded as UTF-8, so
            // characters such as & or = in them cannot break the form-style parameter string.
            String parametros = "method=publicidadUsuario3&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");
            String url = "https://www.wordgames.example/ws/WsUsuario.php";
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
        IntegerRetryCallback callback = (IntegerRetryCallback) context;
        callback.onAdvertising(result);
    }

}
