package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.GameInfo;
import es.sydevik.enroscate.model.PartidaHttpClient;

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
            String parametros = "method=crearPartida&login=" + AppConfig.userName + "&password=" + AppConfig.password;
            String url = "https://www.wordgames.example/ws/WsSolitario.php";
            byte[] data = httpClient.fetchBytes(url, parametros);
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
