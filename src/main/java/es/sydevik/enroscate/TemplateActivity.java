/*
 * Base screen that shows the template_activity layout and reveals header image buttons according
 * to three flags. atras closes the screen, and ayuda opens a web page through a view intent.
 */
package es.sydevik.enroscate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class TemplateActivity extends Activity {

	/**
	 * The flags are read only in onCreate, so a subclass must set them before super.onCreate runs.
	 */
	public boolean showMainButtons = false;
	public boolean showOkButton = false;
	public boolean showNewButton = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.template_activity);
		
		if (showMainButtons) {
			((ImageButton) findViewById(R.id.ico_nueva)).setVisibility(View.VISIBLE);
			((ImageButton) findViewById(R.id.ico_config)).setVisibility(View.VISIBLE);
			((ImageButton) findViewById(R.id.ico_refres)).setVisibility(View.VISIBLE);
		}
		
		if (showOkButton) {
			((ImageButton) findViewById(R.id.ico_ok_cab)).setVisibility(View.VISIBLE);
		}
		
		// ico_nueva is shown when either showMainButtons or showNewButton is set.
		if (showNewButton) {
			((ImageButton) findViewById(R.id.ico_nueva)).setVisibility(View.VISIBLE);
		}		
	}
	
	public void atras(View view) {
		finish();
	}
	
	public void ayuda(View view) {
		
		String urlIs = "http://www.wordgames.example/enroscate";
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlIs));
		startActivity(i);

	}	

}
