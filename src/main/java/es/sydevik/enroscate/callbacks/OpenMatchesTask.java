/*
 * Loads the logged-in user's open matches from the match service in the background and hands them
 * to the hosting context as a FinishedGamesResult through FinishedGamesCallback. The body carries
 * the method and the URL-encoded AppConfig credentials. The binary reply is decoded by
 * FinishedGamesResult.parseFrom. Any exception during the post or the decoding yields null to the
 * callback.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.FinishedGamesResult;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

public class OpenMatchesTask extends AsyncTask<Void,Void,FinishedGamesResult> {

    private Context context;
    public String userId;

    public OpenMatchesTask(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    protected FinishedGamesResult doInBackground(Void... params) {
        return loadOpenMatches(params);
    }

    protected FinishedGamesResult loadOpenMatches(Void... params) {
        PartidaHttpClient partidaClient = new PartidaHttpClient();

        try {

            String parameterString = "method=listaPartidasAbiertas&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");

            // The reply is decoded as FinishedGamesResult, so the open-match list uses that
            // message type.
            return FinishedGamesResult.parseFrom(partidaClient
                    .fetchBytes(
                            "https://www.gameserver.example/ws/WsPartida.php",
                            parameterString));
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!" + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(FinishedGamesResult result) {
        deliverResult(result);
    }

    protected void deliverResult(FinishedGamesResult result) {
        super.onPostExecute(result);
        // The context must implement FinishedGamesCallback; otherwise the cast throws
        // ClassCastException.
        FinishedGamesCallback callback = (FinishedGamesCallback) context;
        callback.onResult(result);
    }
}
