/*
 * Loads the closed solitaire games of the stored user and hands the parsed SoloFinishedResult to a
 * SoloFinishedCallback context once the background work ends. It mirrors the closed-match request
 * but targets the solitaire endpoint, and it delivers through a different callback interface than
 * BestGamesTask even though both carry the same result type.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.PartidaHttpClient;
import es.sydevik.enroscate.model.SoloFinishedResult;

import java.net.URLEncoder;

public class ClosedSoloGamesTask extends AsyncTask<Void, Void, SoloFinishedResult> {

    private Context context;
    public String label;

    public ClosedSoloGamesTask(Context context, String label) {
        super();
        this.context = context;
        this.label = label;
    }

    @Override
    protected SoloFinishedResult doInBackground(Void... params) {
        SoloFinishedResult soloFinishedResult = null;
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            String parametros = "method=listaPartidasCerradas&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");
            String url = "https://www.wordgames.example/ws/WsSolitario.php";
            byte[] result = httpClient.fetchBytes(url,parametros);
            // The bytes go straight to SoloFinishedResult.parseFrom; a failure in either the fetch
            // or the parse is logged and leaves null for the callback.
            soloFinishedResult = SoloFinishedResult.parseFrom(result);
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!"+e.getMessage());
        }
        return soloFinishedResult;
    }

    protected void onPostExecute(SoloFinishedResult soloFinishedResult) {
        super.onPostExecute(soloFinishedResult);
        SoloFinishedCallback callback = (SoloFinishedCallback) context;
        callback.onResult(soloFinishedResult);
    }

}
