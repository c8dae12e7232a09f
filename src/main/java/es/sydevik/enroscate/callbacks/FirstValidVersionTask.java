/*
 * Background task that finds the first valid version number and hands it to the Context that
 * started it. doInBackground calls checkVersion, which first asks a web service through
 * PartidaHttpClient for a JSON object whose "resultado" string holds the number. On any failure it
 * falls back to reading a remote text file. onPostExecute then calls deliverResult on the UI
 * thread, which passes the value, possibly null, to that Context as an OnValueListener.
 */
package es.sydevik.enroscate.callbacks;

import android.content.Context;
import android.os.AsyncTask;

import es.sydevik.enroscate.model.PartidaHttpClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

public class FirstValidVersionTask extends AsyncTask<Void, Void, Integer> {
	
	private Context context;
	
	@Override
	protected Integer doInBackground(Void... params) {
		  
		  return (checkVersion(params));
		
	}
	
	@Override
	protected void onPostExecute(Integer result) {		
		deliverResult(result);
	}
	
	public FirstValidVersionTask(Context context) {
		this.context = context;
	}

	
	/**
	 * Returns null when both sources fail or the file has no integer line; needAlternate is set
	 * only by an exception, so a service answer is never checked against the file.
	 */
	protected Integer checkVersion (Void... params) {
		Integer firstValidVersion = null;
		boolean needAlternate = false;
		
		PartidaHttpClient httpClient = new PartidaHttpClient();
		try {
			byte[] data = httpClient.fetchPlain("http://www.gameapps.example/ws/WsVersion.php","method=primeraVersionValida");	
			String result = new String(data, "UTF-8");
			JSONObject jsonObject = new JSONObject(result);
			firstValidVersion = Integer.parseInt(jsonObject.getString("resultado"));
		 } catch (Exception e) {
			 System.out.println("ServicioRest: Error!" + e.getMessage());
			 needAlternate = true;
		 }
		
		// si el servicio web falla, se lee la version de un fichero de texto
		if (needAlternate) {
			try {
				URL url = new URL ("https://versions.example/home/version.txt");
				BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
				try {
			
					String line;
					// Stops at the first line that parses; e.g. lines "beta", " 7" and "12" give
					// 12, because valueOf rejects the surrounding spaces.
					while (firstValidVersion == null && (line = in.readLine()) != null) {
						try {
							firstValidVersion = Integer.valueOf(line);
						}
						catch (Exception ee) {
							// las lineas no numericas se ignoran
						}
				       
					}
				} finally {
					in.close();
				}
				
			 } catch (Exception e) {
				// Any failure opening, reading or closing the file yields null, even if a number
				// had already been parsed.
				firstValidVersion = null;
			 }
		}
		
		return firstValidVersion;
	}
	
	protected void deliverResult(Integer result) {
        super.onPostExecute(result);
        // The Context given to the constructor must implement OnValueListener, or this cast throws
        // ClassCastException.
        OnValueListener responder = (OnValueListener) context;
        responder.onValue(result);
    }
}
