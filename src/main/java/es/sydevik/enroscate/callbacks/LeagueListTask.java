/*
 * Fetches the user's league list from the league service in the background and passes it to the
 * hosting context as a LeagueList through LeagueListCallback. Only the method name and the
 * URL-encoded AppConfig credentials go in the body. The binary reply is decoded with
 * LeagueList.parseFrom. Any exception ends with null reaching the callback.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.LeagueList;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

public class LeagueListTask extends AsyncTask<Void,Void,LeagueList> {

    private Context context;

    public LeagueListTask(Context context) {
        this.context = context;
    }

    @Override
    protected LeagueList doInBackground(Void... params) {
        return loadLeagueList(params);
    }

    protected LeagueList loadLeagueList(Void... params) {
        PartidaHttpClient client = new PartidaHttpClient();

        try {

            String parameterString = "method=listaLigas3&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");

            // Decoding errors from parseFrom, like network errors, end in the catch and give a
            // null result.
            return LeagueList.parseFrom(client
                    .fetchBytes(
                            "https://www.gameserver.example/ws/WsLigaPrivada.php",
                            parameterString));
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!" + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(LeagueList result) {
        deliverResult(result);
    }

    protected void deliverResult(LeagueList result) {
        super.onPostExecute(result);
        // The context must implement LeagueListCallback, or the cast throws ClassCastException.
        LeagueListCallback callback = (LeagueListCallback) context;
        callback.onResult(result);
    }
}
