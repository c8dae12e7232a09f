/*
 * Fetches the best solitaire games for the stored user in the background and delivers the parsed
 * SoloFinishedResult to the context, which must implement SoloFinishedListener. The response bytes
 * go straight to SoloFinishedResult.parseFrom instead of being read as JSON text, and any network
 * or parse failure is printed and yields null.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.PartidaHttpClient;
import es.sydevik.enroscate.model.SoloFinishedResult;

import java.net.URLEncoder;

public class BestGamesTask extends AsyncTask<Void, Void, SoloFinishedResult> {

    private Context context;

    public BestGamesTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected SoloFinishedResult doInBackground(Void... params) {
        SoloFinishedResult soloFinishedResult = null;
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            String parametros = "method=listaMejoresPartidas&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");
            String url = "https://www.wordgames.example/ws/WsSolitario.php";
            byte[] result = httpClient.fetchBytes(url, parametros);
            soloFinishedResult = SoloFinishedResult.parseFrom(result);
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!"+e.getMessage());
        }
        return soloFinishedResult;
    }

    protected void onPostExecute(SoloFinishedResult soloFinishedResult) {
        super.onPostExecute(soloFinishedResult);
        // The cast throws ClassCastException at delivery time if the context given to the
        // constructor lacks this interface, so callers must pass a component that implements it.
        SoloFinishedListener callback = (SoloFinishedListener) context;
        callback.onResult(soloFinishedResult);
    }

}
