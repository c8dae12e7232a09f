/*
 * Requests the listaSolicudesPendientesResponderPorMi list from the match service in the
 * background and delivers it as a ListaPartidas to the hosting context through
 * ListaPartidasCallback. The body carries the method and the URL-encoded AppConfig credentials.
 * The binary reply is decoded by ListaPartidas.parseFrom. Any failure in the post or the decoding
 * yields null to the callback.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.ListaPartidas;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

public class PendingRequestsTask extends AsyncTask<Void,Void,ListaPartidas> {

    private Context context;
    public String userId;

    public PendingRequestsTask(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    protected ListaPartidas doInBackground(Void... params) {
        return loadPendingRequests(params);
    }

    protected ListaPartidas loadPendingRequests(Void... params) {
        PartidaHttpClient partidaClient = new PartidaHttpClient();

        try {

            String parameterString = "method=listaSolicudesPendientesResponderPorMi&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");

            // Invalid reply bytes make parseFrom throw, and the catch below turns that into null.
            return ListaPartidas.parseFrom(partidaClient
                    .fetchBytes(
                            "https://www.gameserver.example/ws/WsPartida.php",
                            parameterString));
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!" + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(ListaPartidas result) {
        deliverResult(result);
    }

    protected void deliverResult(ListaPartidas result) {
        super.onPostExecute(result);
        // The context must implement ListaPartidasCallback, or this cast throws
        // ClassCastException.
        ListaPartidasCallback callback = (ListaPartidasCallback) context;
        callback.onResult(result);
    }
}
