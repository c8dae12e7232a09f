/*
 * Lets the user propose a new word. The OK button sends the typed text with the user name through
 * WordRequestTask and shows a loading dialog. onResult then closes that dialog, clears the field
 * on a 0 result and reports the outcome to analytics.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.callbacks.IntegerHandler;
import es.sydevik.enroscate.callbacks.WordRequestTask;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;

public class PalabraNuevaActivity extends TemplateActivity implements IntegerHandler {

	String palabra;
	
	EditText palabraEditText;
	
	private AdView adView; 
	
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Set before super.onCreate so the value is already in place while the template's creation
		// runs.
		showOkButton = true;
		
		super.onCreate(savedInstanceState);
		
		ViewGroup vg = (ViewGroup)findViewById(R.id.actividad);
		ViewGroup.inflate(this, R.layout.activity_palabra_nueva, vg);
		
		FontHelper fntHelper = new FontHelper();
		fntHelper.loadTypeface(getAssets());
		
		//Establecer fuente
		TextView txt = (TextView)findViewById(R.id.idTitPalabraNueva);
		fntHelper.applyToTextView(txt);
		
		//Establecer fuente
		txt = (TextView)findViewById(R.id.palabraNuevaTxt);
		fntHelper.applyToTextView(txt);
				
		//Establecer fuente
		EditText txt2 = (EditText)findViewById(R.id.palabraNueva);
		fntHelper.applyToEditText(txt2);
		
		//Publi
		adView = (AdView) findViewById(R.id.publiPalabraNueva);
		
		if(AppConfig.adsEnabled.equals("NO"))
		{
			adView.setVisibility(View.GONE);
		}else{		
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}		
				
	}

	//Proponer palabra nueva
	public void botonOk(View view){
	
		palabraEditText = (EditText)findViewById(R.id.palabraNueva);
		palabra = palabraEditText.getText().toString();
			
		//Enviar palabra al servidor
		new WordRequestTask(this, palabra, AppConfig.userName).execute();
		// The dialog field is reassigned on every tap, and onResult dismisses whichever dialog was
		// shown last.
		progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));		
				
	}
	
	@Override
	public void onResult(Integer result) {
		
		progressDialog.dismiss();
		
		if(result != null){
			if(result == 0){
				palabraEditText.setText("");
			}
					
		}
		
		// A null result is reported as -99 so analytics always receives a number; 0 is the only
		// value that clears the input.
		if(result == null){
			result = -99;
		}
		
		AnalyticsHelper.report(getApplicationContext(), "NuevaPalabra", result);
	}

}
