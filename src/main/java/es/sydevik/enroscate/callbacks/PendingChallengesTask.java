/*
 * Sends the listaSolicudesPendientesResponderPorRival request for the stored user to the match
 * endpoint and delivers the parsed ListaPartidas through onAlternate of a
 * ListaPartidasAlternateCallback context. The response is parsed by ListaPartidas.parseFrom on the
 * background thread; on any failure the callback receives null.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.ListaPartidas;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

public class PendingChallengesTask extends AsyncTask<Void, Void, ListaPartidas> {

    private Context context;
    public String label;

    public PendingChallengesTask(Context context, String label) {
        super();
        this.context = context;
        this.label = label;
    }

    @Override
    protected ListaPartidas doInBackground(Void... params) {
        ListaPartidas listaPartidas = null;
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            String parametros = "method=listaSolicudesPendientesResponderPorRival&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") +
                                "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");
            String url = "https://www.wordgames.example/ws/WsPartida.php";
            byte[] result = httpClient.fetchBytes(url,parametros);
            // Any exception, including a parse error on a malformed reply, is caught below and
            // leaves listaPartidas null.
            listaPartidas = ListaPartidas.parseFrom(result);
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!"+e.getMessage());
        }
        return listaPartidas;
    }

    protected void onPostExecute(ListaPartidas listaPartidas) {
        super.onPostExecute(listaPartidas);
        ListaPartidasAlternateCallback callback = (ListaPartidasAlternateCallback) context;
        callback.onAlternate(listaPartidas);
    }

}
