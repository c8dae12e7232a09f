/*
 * Performs one of several user-account calls on the user endpoint, selected by the method string,
 * with credentials passed in instead of read from AppConfig. The JSON "resultado" is turned into
 * an Integer according to method, and that value, or null on failure, goes to an
 * IntegerResultCallback context.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.model.PartidaHttpClient;

import java.net.URLEncoder;

import org.json.JSONObject;

public class UserAuthTask extends AsyncTask<Void, Void, Integer> {

    private Context context;
    public String login, method, password;

    public UserAuthTask(Context context, String method, String login, String password) {
        super();
        this.context = context;
        this.login = login;
        this.method = method;
        this.password = password;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Integer result = null;
        PartidaHttpClient httpClient = new PartidaHttpClient();
        try {
            // method is inserted as given and also decides below how the reply is read, so the
            // same string drives both the request and the parsing.
            String parametros = "method=" + method + "&login=" + URLEncoder.encode(login, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
            String url = "https://www.wordgames.example/ws/WsUsuario.php";
            byte[] data = httpClient.fetchEncoded(url,parametros);
            String res = new String(data,"UTF-8");
            JSONObject jsonObject = new JSONObject(res);
            // newUser and loginUser both parse the code as an int; a method name not listed here
            // leaves result null even after a successful request.
            if (method.equals("newUser")) {
                result = Integer.parseInt(jsonObject.getString("resultado"));
            } else if (method.equals("loginUser")) {
                result = Integer.parseInt(jsonObject.getString("resultado"));
            } else if (method.equals("existUser")) {
                // an existing user is reported as -1, a free login as 0
                String existe = jsonObject.getString("resultado");
                if (existe.equals("1")) result = -1; else result = 0;
            }
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!"+e.getMessage());
        }
        return result;
    }

    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        IntegerResultCallback callback = (IntegerResultCallback) context;
        callback.onResult(result);
    }

}
