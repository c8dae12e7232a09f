/*
 * Fetches information for one game, chosen by matchId, from the solitaire service and hands it to
 * the hosting context as a GameInfo through GameInfoCallback. It sends the same infoPartida method
 * and fields as MatchInfoTask, but to WsSolitario.php. It decodes the reply with
 * GameInfo.parseFrom, and any exception yields null to the callback.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.GameInfo;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

public class SolitaireInfoTask extends AsyncTask<Void,Void,GameInfo> {

    private Context context;
    public int matchId;

    public SolitaireInfoTask(Context context, int matchId) {
        this.context = context;
        this.matchId = matchId;
    }

    @Override
    protected GameInfo doInBackground(Void... params) {
        return loadSolitaireInfo(params);
    }

    protected GameInfo loadSolitaireInfo(Void... params) {
        PartidaHttpClient partidaClient = new PartidaHttpClient();

        try {

            // matchId is appended as decimal text, so 7 becomes &id=7.
            String parameterString = "method=infoPartida&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8") + "&id=" + matchId;

            return GameInfo.parseFrom(partidaClient
                    .fetchBytes(
                            "https://www.gameserver.example/ws/WsSolitario.php",
                            parameterString));
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!" + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(GameInfo result) {
        deliverResult(result);
    }

    protected void deliverResult(GameInfo result) {
        super.onPostExecute(result);
        // The context must implement GameInfoCallback; otherwise the cast throws
        // ClassCastException.
        GameInfoCallback callback = (GameInfoCallback) context;
        callback.onResult(result);
    }
}
