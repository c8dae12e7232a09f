/*
 * Adds or removes a friend of the logged-in user on the friends service in the background and
 * reports the server's integer result to the hosting context as a ResultCallback. Both bodies
 * carry the AppConfig credentials and the friend name, all URL-encoded as UTF-8, and differ only
 * in the method. A failure anywhere in building, posting or parsing makes the result null.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

import org.json.JSONObject;

public class FriendToggleTask extends AsyncTask<Void,Void,Integer> {

    private Context context;
    /**
     * Selects the method: 1 sends nuevoAmigo, and any other value sends borrarAmigo.
     */
    public int action;
    public String friend;

    public FriendToggleTask(Context context, int action, String friend) {
        this.context = context;
        this.action = action;
        this.friend = friend;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return updateFriend(params);
    }

    protected Integer updateFriend(Void... params) {
        PartidaHttpClient client = new PartidaHttpClient();

        try {

            String parameterString;

            // For example, action 2 with friend "player7" yields
            // method=borrarAmigo&login=…&password=…&amigo=player7.
            if (action == 1)
                parameterString = "method=nuevoAmigo&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8") + "&amigo=" + URLEncoder.encode(friend, "UTF-8");
            else
                parameterString = "method=borrarAmigo&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8") + "&amigo=" + URLEncoder.encode(friend, "UTF-8");

            byte[] response = client
                    .fetchEncoded(
                            "https://www.gameserver.example/ws/WsAmigo.php",
                            parameterString);

            String respuesta = new String(response, "UTF-8");
            JSONObject jObject = new JSONObject(respuesta);

            // Integer.parseInt reads the "resultado" text, so "0" gives 0. A missing or
            // non-numeric value throws into the catch, and the result is null.
            return Integer.parseInt(jObject.getString("resultado"));

        } catch (Exception e) {
            System.out.println("ServicioRest: Error!" + e.getMessage());
            try {
                return null;
            } catch (Exception ie) {
                System.out.println("ServicioRest: Error!" + ie.getMessage());
            }
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        deliverResult(result);
    }


    protected void deliverResult(Integer result) {
        super.onPostExecute(result);
        // The context must implement ResultCallback; otherwise the cast fails with
        // ClassCastException.
        ResultCallback callback = (ResultCallback) context;
        callback.onResult(result);
    }
}
