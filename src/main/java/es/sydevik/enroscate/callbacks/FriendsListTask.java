/*
 * Loads the logged-in user's friend list from the friends service in the background and delivers
 * it as a FamaResult to the hosting context through FamaResultCallback. The body holds only the
 * method and the URL-encoded AppConfig credentials. The reply bytes from fetchBytes are decoded by
 * FamaResult.parseFrom instead of as JSON. Any exception yields null to the callback.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.FamaResult;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

public class FriendsListTask extends AsyncTask<Void,Void,FamaResult> {

    private Context context;
    public String userId;

    public FriendsListTask(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    protected FamaResult doInBackground(Void... params) {
        return loadFriendsList(params);
    }

    protected FamaResult loadFriendsList(Void... params) {
        PartidaHttpClient partidaClient = new PartidaHttpClient();

        try {

            String parameterString = "method=listaAmigos&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");

            // parseFrom throws on bytes that are not a valid message, and the catch turns that
            // into a null result.
            return FamaResult.parseFrom(partidaClient
                    .fetchBytes(
                            "https://www.gameserver.example/ws/WsAmigo.php",
                            parameterString));
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!" + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(FamaResult result) {
        deliverResult(result);
    }

    protected void deliverResult(FamaResult result) {
        super.onPostExecute(result);
        // The context must implement FamaResultCallback, or the cast throws ClassCastException.
        FamaResultCallback callback = (FamaResultCallback) context;
        callback.onResult(result);
    }
}
