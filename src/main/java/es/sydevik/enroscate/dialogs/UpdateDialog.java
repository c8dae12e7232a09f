/*
 * Shows the update message from a string resource in a dialog with no title bar. Both buttons
 * share one click handler, which acts on the id of the pressed button and then dismisses the
 * dialog.
 */
package es.sydevik.enroscate.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import es.sydevik.enroscate.R;

/**
 * Tells the player that this version must be updated: yes opens the app's store page, no closes
 * the app.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
	public Button  yesButton;
	public Button  noButton;
	public TextView messageView;

	/**
	 * Kept so the click handler can start the store activity or finish the screen; the no branch
	 * casts it to Activity, so it has to be one.
	 */
	public Context context;

	public UpdateDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, since Android refuses window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_propio);

		yesButton = (Button) findViewById(R.id.btn_yes);
		noButton  = (Button) findViewById(R.id.btn_no);

		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);

		messageView = (TextView) findViewById(R.id.txt_dia);
		messageView.setText(R.string.actualizacionObligatoria);
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.btn_yes :
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				break;

			case R.id.btn_no :
				((Activity) context).finish();
				break;
		}
		// Runs after either branch, so the dialog closes whichever button was pressed.
		dismiss();
	}
}
