/*
 * Asks the solitaire endpoint to create a game for the stored user and delivers the parsed
 * GameInfo to the context, which must implement OnSolitaireInfoListener. The response is binary
 * data parsed by GameInfo.parseFrom, and any failure along the way is printed so the listener
 * receives null instead of a game.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.GameInfo;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

public class CreateGameTask extends AsyncTask<Void, Void, GameInfo> {

    private Context context;

    public CreateGameTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected GameInfo doInBackground(Void... params) {
        GameInfo gameDetails = null;
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            String parametros = "method=crearPartida&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");
            String url = "https://www.wordgames.example/ws/WsSolitario.php";
            byte[] data = httpClient.fetchBytes(url, parametros);
            // Parsing happens here on the background thread, so the UI thread only receives a
            // finished object or null.
            gameDetails = GameInfo.parseFrom(data);
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!"+e.getMessage());
        }
        return gameDetails;
    }

    protected void onPostExecute(GameInfo gameDetails) {
        super.onPostExecute(gameDetails);
        OnSolitaireInfoListener listener = (OnSolitaireInfoListener) context;
        listener.onResult(gameDetails);
    }

}
