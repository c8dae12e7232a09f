/*
 * Loads the closed matches of the stored user from the match endpoint and passes the parsed
 * FinishedGamesResult to a FinishedGamesListener context on the UI thread. ClosedSoloGamesTask
 * sends the same listaPartidasCerradas method to the solitaire endpoint, so the endpoint alone
 * selects which kind of game comes back.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.FinishedGamesResult;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

public class ClosedMatchesTask extends AsyncTask<Void, Void, FinishedGamesResult> {

    private Context context;
    public String label;

    public ClosedMatchesTask(Context context, String label) {
        super();
        this.context = context;
        this.label = label;
    }

    @Override
    protected FinishedGamesResult doInBackground(Void... params) {
        FinishedGamesResult finishedGamesResult = null;
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            String parametros = "method=listaPartidasCerradas&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");
            String url = "https://www.wordgames.example/ws/WsPartida.php";
            byte[] result = httpClient.fetchBytes(url,parametros);
            // Any exception from the fetch or from parseFrom leaves the result null, and the
            // listener is still called with that null.
            finishedGamesResult = FinishedGamesResult.parseFrom(result);
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!"+e.getMessage());
        }
        return finishedGamesResult;
    }

    protected void onPostExecute(FinishedGamesResult finishedGamesResult) {
        super.onPostExecute(finishedGamesResult);
        FinishedGamesListener callback = (FinishedGamesListener) context;
        callback.onResult(finishedGamesResult);
    }

}
