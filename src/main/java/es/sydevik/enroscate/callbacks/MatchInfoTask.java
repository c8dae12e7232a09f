/*
 * Fetches the details of one match, chosen by matchId, from the match service in the background
 * and delivers them as a Match to the hosting context through MatchCallback. The body adds the id
 * to the URL-encoded AppConfig credentials. The binary reply is decoded by Match.parseFrom. Any
 * failure gives the callback null.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.Match;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

public class MatchInfoTask extends AsyncTask<Void,Void,Match> {

    private Context context;
    public int matchId;

    public MatchInfoTask(Context context, int matchId) {
        this.context = context;
        this.matchId = matchId;
    }

    @Override
    protected Match doInBackground(Void... params) {
        return loadMatchInfo(params);
    }

    protected Match loadMatchInfo(Void... params) {
        PartidaHttpClient partidaClient = new PartidaHttpClient();

        try {

            // matchId is an int, so it is appended as plain decimal text; 42 becomes &id=42.
            String parameterString = "method=infoPartida&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8") + "&id=" + matchId;

            return Match.parseFrom(partidaClient
                    .fetchBytes(
                            "https://www.gameserver.example/ws/WsPartida.php",
                            parameterString));
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!" + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Match result) {
        deliverResult(result);
    }

    protected void deliverResult(Match result) {
        super.onPostExecute(result);
        // The context must implement MatchCallback; otherwise this cast throws ClassCastException.
        MatchCallback callback = (MatchCallback) context;
        callback.onResult(result);
    }
}
