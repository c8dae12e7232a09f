/*
 * Asks the user service to set a new password for a given login, checked by a verification code,
 * and reports the server's integer result to the hosting context. The body uses the login passed
 * to the constructor instead of the AppConfig credentials. The post and the JSON parsing run in
 * doInBackground on a worker thread. onPostExecute then hands the result, or null after any
 * exception, to the context as an IntegerCallback.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ChangePasswordTask extends AsyncTask<Void,Void,Integer> {

    private Context context;
    public String login;
    public String newPassword;
    public String verificationCode;

    public ChangePasswordTask(Context context, String login, String newPassword, String verificationCode) {
        this.context = context;
        this.login = login;
        this.newPassword = newPassword;
        this.verificationCode = verificationCode;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return changePassword(params);
    }

    protected Integer changePassword(Void... params) {
        PartidaHttpClient client = new PartidaHttpClient();

        try {
            // The login and the new password are URL-encoded as UTF-8 so their characters cannot
            // break the form fields.
            String parameterString = "method=changePassword7&login=" + URLEncoder.encode(login, "UTF-8") + "&newPassword=" + URLEncoder.encode(newPassword, "UTF-8") + "&codigoCM=" + verificationCode;
            byte[] response = client
                    .fetchEncoded(
                            "https://www.gameserver.example/ws/WsUsuario.php",
                            parameterString);

            String respuesta = new String(response, "UTF-8");
            JSONObject jObject = new JSONObject(respuesta);
            // Returns the parsed "resultado" value. A failed post, bad JSON or non-numeric text
            // lands in the catch and gives null.
            return Integer.parseInt(jObject.getString("resultado"));

        } catch (Exception e) {
            System.out.println("ServicioRest: Error!" + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        deliverResult(result);
    }


    protected void deliverResult(Integer result) {
        super.onPostExecute(result);
        // Requires the context to implement IntegerCallback; otherwise the cast throws
        // ClassCastException.
        IntegerCallback callback = (IntegerCallback) context;
        callback.onResult(result);
    }
}
