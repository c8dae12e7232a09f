package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.PartidaHttpClient;

import org.json.JSONObject;

public class RequestGameTask extends AsyncTask<Void, Void, Integer> {

    private Context context;
    public String opponent;

    public RequestGameTask(Context context, String opponent) {
        super();
        this.context = context;
        this.opponent = opponent;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Integer result = null;
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            String parametros = "method=solicitarPartida&login=" + AppConfig.userName + "&jugador2=" + opponent + "&password=" + AppConfig.password;
            String url = "https://www.wordgames.example/ws/WsPartida.php";
            byte[] data = httpClient.fetchEncoded(url, parametros);
            String res = new String(data,"UTF-8");
            JSONObject jsonObject = new JSONObject(res);
            result = Integer.parseInt(jsonObject.getString("resultado"));
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!"+e.getMessage());
        }
        return result;
    }

    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        IntegerUpdateCallback iCallback = (IntegerUpdateCallback) context;
        iCallback.onUpdate(result);
    }
}
