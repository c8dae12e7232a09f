/*
 * Joins or leaves a private league for the stored user, chosen by enrollMode, and passes the
 * server's integer reply to an OnFriendResultListener context. Both requests carry the same
 * credentials and URL-encoded league id and differ only in the method name. The parsed "resultado"
 * is returned from inside the try, so the trailing null is reached only after an exception.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

import org.json.JSONObject;

public class LeagueEnrollTask extends AsyncTask<Void, Void, Integer> {

    private Context context;
    public int enrollMode;
    public String leagueId;

    public LeagueEnrollTask(Context context, int enrollMode, String leagueId) {
        super();
        this.context = context;
        this.enrollMode = enrollMode;
        // leagueId must be non-null, because URLEncoder.encode throws on null; that exception is
        // caught and produces a null result for the listener.
        this.leagueId = leagueId;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            // mode 1 joins the league, any other value leaves it
            String parametros = (enrollMode==1) ?
                    "method=inscribirEnLiga3&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8") + "&liga=" + URLEncoder.encode(leagueId, "UTF-8") :
                    "method=desinscribirDeLiga3&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8") + "&liga=" + URLEncoder.encode(leagueId, "UTF-8");
            String url = "https://www.wordgames.example/ws/WsLigaPrivada.php";
            byte[] data = httpClient.fetchEncoded(url, parametros);
            String res = new String(data,"UTF-8");
            JSONObject jsonObject = new JSONObject(res);
            // For example, a reply of {"resultado":"1"} returns 1, while a missing key throws and
            // falls through to null.
            return Integer.parseInt(jsonObject.getString("resultado"));
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!"+e.getMessage());
        }
        return null;
    }

    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        OnFriendResultListener listener = (OnFriendResultListener) context;
        listener.onFriendResult(result);
    }

}
