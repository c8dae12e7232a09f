/*
 * Accepts or rejects a match request on the match service in the background and reports the
 * server's integer answer to the hosting context as an OnIntegerResultListener. requestId and the
 * URL-encoded AppConfig credentials go into both bodies, and action only picks the method. The
 * JSON reply is read for its "resultado" field, and any exception makes the result null.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

import org.json.JSONObject;

public class PartidaResponseTask extends AsyncTask<Void,Void,Integer> {

    private Context context;
    /**
     * 1 sends aceptarPartida, and any other value sends rechazarPartida.
     */
    public int action;
    /**
     * Goes into the idSolicitud field in both bodies.
     */
    public String requestId;

    public PartidaResponseTask(Context context, int action, String requestId) {
        this.context = context;
        this.action = action;
        this.requestId = requestId;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return sendResponse(params);
    }

    protected Integer sendResponse(Void... params) {
        PartidaHttpClient partidaClient = new PartidaHttpClient();

        try {

            String parameterString;

            // For example, action 1 with requestId "15" gives
            // method=aceptarPartida&idSolicitud=15&login=…&password=….
            if (action == 1)
                parameterString = "method=aceptarPartida&idSolicitud=" + requestId + "&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");
            else
                parameterString = "method=rechazarPartida&idSolicitud=" + requestId + "&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");

            byte[] response = partidaClient
                    .fetchEncoded(
                            "https://www.gameserver.example/ws/WsPartida.php",
                            parameterString);

            String respuesta = new String(response, "UTF-8");
            JSONObject jObject = new JSONObject(respuesta);

            // "resultado" must hold integer text, so "1" gives 1. Anything else throws into the
            // catch and yields null.
            return Integer.parseInt(jObject.getString("resultado"));

        } catch (Exception e) {
            System.out.println("ServicioRest: Error!" + e.getMessage());
            try {
                return null;
            } catch (Exception ie) {
                System.out.println("ServicioRest: Error!" + ie.getMessage());
            }
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        deliverResult(result);
    }

    protected void deliverResult(Integer result) {
        super.onPostExecute(result);
        // This task uses OnIntegerResultListener instead of one of the callback types used
        // elsewhere. The context must implement that interface, or the cast throws
        // ClassCastException.
        OnIntegerResultListener callback = (OnIntegerResultListener) context;
        callback.onResult(result);
    }
}
