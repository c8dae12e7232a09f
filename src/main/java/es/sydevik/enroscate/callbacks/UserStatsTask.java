/*
 * Loads statistics for the logged-in user from the user service in the background and passes them
 * to the hosting context as UserStats through DataCallback. The body holds the method and the
 * URL-encoded AppConfig credentials. The binary reply is decoded by UserStats.parseFrom. Any
 * failure yields null to the callback.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.PartidaHttpClient;
import es.sydevik.enroscate.model.UserStats;

import java.net.URLEncoder;

public class UserStatsTask extends AsyncTask<Void,Void,UserStats> {

    private Context context;
    public String userId;

    public UserStatsTask(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    protected UserStats doInBackground(Void... params) {
        return loadUserStats(params);
    }

    protected UserStats loadUserStats(Void... params) {
        PartidaHttpClient partidaClient = new PartidaHttpClient();

        try {

            String parameterString = "method=estadisticasUsuario&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");

            // Malformed reply bytes make parseFrom throw, and the catch below turns that into
            // null.
            return UserStats.parseFrom(partidaClient
                    .fetchBytes(
                            "https://www.gameserver.example/ws/WsUsuario.php",
                            parameterString));
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!" + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(UserStats result) {
        deliverResult(result);
    }

    protected void deliverResult(UserStats result) {
        super.onPostExecute(result);
        // The context must implement DataCallback, or this cast throws ClassCastException on the
        // UI thread.
        DataCallback callback = (DataCallback) context;
        callback.onResult(result);
    }
}
