/*
 * Asks the word service for a WordList based on lastWord and delivers it to the hosting context
 * through WordListCallback. doInBackground sends the request with the AppConfig credentials and
 * decodes the reply bytes with WordList.parseFrom. onPostExecute then passes the list, or null
 * after any exception, to the context on the UI thread.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.PartidaHttpClient;
import es.sydevik.enroscate.model.WordList;

import java.net.URLEncoder;

public class NewWordsTask extends AsyncTask<Void,Void,WordList> {

    private Context context;
    public String lastWord;

    public NewWordsTask(Context context, String lastWord) {
        this.context = context;
        this.lastWord = lastWord;
    }

    @Override
    protected WordList doInBackground(Void... params) {
        return loadNewWords(params);
    }

    protected WordList loadNewWords(Void... params) {
        PartidaHttpClient client = new PartidaHttpClient();

        try {

            // lastWord fills the ultimaPalabra field, and the login and password are URL-encoded
            // as UTF-8.
            String parameterString = "method=listaPalabrasNuevas&ultimaPalabra=" + lastWord + "&login=" + URLEncoder.encode(AppConfig.userName, "UTF-8") + "&password=" + URLEncoder.encode(AppConfig.password, "UTF-8");

            return WordList.parseFrom(client
                    .fetchBytes(
                            "https://www.gameserver.example/ws/WsPalabra.php",
                            parameterString));
        } catch (Exception e) {
            System.out.println("ServicioRest: Error!" + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(WordList result) {
        deliverResult(result);
    }

    protected void deliverResult(WordList result) {
        super.onPostExecute(result);
        // The context must implement WordListCallback, or the cast throws ClassCastException.
        WordListCallback callback = (WordListCallback) context;
        callback.onResult(result);
    }
}
