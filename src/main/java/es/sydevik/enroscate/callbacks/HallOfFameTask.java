/*
 * Sends the hallOfFame request for the stored user to the user endpoint and gives the parsed
 * FamaResult to a FamaResultListener context on the UI thread. The raw bytes go to
 * FamaResult.parseFrom, and any exception is printed and turns into a null result.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.FamaResult;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

public class HallOfFameTask extends AsyncTask<Void, Void, FamaResult> {

    private Context context;

    public HallOfFameTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected FamaResult doInBackground(Void... params) {
        FamaResult famaResult = null;
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            String parametros = "method=hallOfFame&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");
            String url = "https://www.wordgames.example/ws/WsUsuario.php";
            byte[] data = httpClient.fetchBytes(url,parametros);
            famaResult = FamaResult.parseFrom(data);
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!"+e.getMessage());
        }
        return famaResult;
    }

    protected void onPostExecute(FamaResult famaResult) {
        super.onPostExecute(famaResult);
        FamaResultListener callback = (FamaResultListener) context;
        // The listener is invoked even when the fetch failed, so it must handle a null FamaResult.
        callback.onResult(famaResult);
    }

}
