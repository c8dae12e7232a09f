/*
 * Loads one typeface from the assets and applies it to text views, edit texts and buttons.
 */
package es.sydevik.enroscate.fonts;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class FontHelper {
	Typeface typeface;
	AssetManager assets;
	
	public void applyToTextView(TextView view) {
		view.setTypeface(this.typeface);
	}	
	
	public void applyToEditText(EditText view) {
		view.setTypeface(this.typeface);
	}
	
	public void applyToButton(Button button) {
		button.setTypeface(this.typeface);
	}
	
	/**
	 * Must run before any apply method; until then the typeface field is null.
	 */
	public void loadTypeface(AssetManager assets) {
		this.assets = assets;
	    typeface = Typeface.createFromAsset(assets, "SuplexmentaryComicNC.ttf");
	}
}
