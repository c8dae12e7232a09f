/*
 * Cancels a pending request on the game server off the UI thread and reports the server's integer
 * answer to the hosting context. doInBackground runs on a worker thread, where it builds a
 * form-encoded body from requestId and the AppConfig credentials, posts it with
 * PartidaHttpClient.fetchEncoded to the match service and reads the JSON field "resultado".
 * onPostExecute then runs on the UI thread and passes that value, or null after any exception, to
 * the context.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

import org.json.JSONObject;

public class CancelRequestTask extends AsyncTask<Void,Void,Integer> {

    private Context context;
    public String requestId;

    public CancelRequestTask(Context context, String requestId) {
        this.context = context;
        this.requestId = requestId;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return cancelRequest(params);
    }

    protected Integer cancelRequest(Void... params) {
        PartidaHttpClient client = new PartidaHttpClient();

        try {
            // The user name and password are URL-encoded as UTF-8, so characters such as & or =
            // stay inside their own form fields.
            String parameterString = "method=cancelarSolicitud&idSolicitud=" + requestId + "&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");
            byte[] response = client
                    .fetchEncoded(
                            "https://www.gameserver.example/ws/WsPartida.php",
                            parameterString);

            String respuesta = new String(response, "UTF-8");
            JSONObject jObject = new JSONObject(respuesta);
            // The field is read as text and then parsed, so {"resultado":"1"} gives 1. A missing
            // key or non-numeric text throws into the catch, which returns null.
            return Integer.parseInt(jObject.getString("resultado"));

        } catch (Exception e) {
            System.out.println("ServicioRest: Error!" + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        deliverResult(result);
    }


    protected void deliverResult(Integer result) {
        super.onPostExecute(result);
        // The context passed to the constructor must implement IntegerDoneCallback, or this cast
        // throws ClassCastException on the UI thread.
        IntegerDoneCallback callback = (IntegerDoneCallback) context;
        callback.onDone(result);
    }
}
