/*
 * Queries the version endpoint for its versionActual value without any credentials and hands the
 * parsed integer to an OnCountListener context via onCount. It calls fetchPlain instead of
 * fetchEncoded, and a failed request or unparsable reply yields null.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.model.PartidaHttpClient;

import org.json.JSONObject;

public class VersionCheckTask extends AsyncTask<Void, Void, Integer> {

    private Context context;

    public VersionCheckTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Integer result = null;
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            String parametros = "method=versionActual";
            String url = "http://www.wordgames.example/ws/WsVersion.php";
            byte[] data = httpClient.fetchPlain(url, parametros);
            String res = new String(data,"UTF-8");
            JSONObject jsonObject = new JSONObject(res);
            // For example, a reply of {"resultado":"12"} yields 12 for the listener.
            result = Integer.parseInt(jsonObject.getString("resultado"));
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!"+e.getMessage());
        }
        return result;
    }

    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        OnCountListener iCallback = (OnCountListener) context;
        iCallback.onCount(result);
    }

}
