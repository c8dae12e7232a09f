/*
 * Asks a yes/no question about one game: yes starts a ResignGameTask with AppConfig.selectedLabel
 * and the game id, and either button closes the dialog.
 */
package es.sydevik.enroscate.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import es.sydevik.enroscate.R;
import es.sydevik.enroscate.callbacks.ResignGameTask;
import es.sydevik.enroscate.util.AppConfig;

public class ConfirmDialog extends Dialog 
	implements View.OnClickListener {

	public Button    yesButton;
	public Button    noButton;
	public String    gameId  = "";
	public Context   context;

	public ConfirmDialog(Context context, String gameId) {
		super(context);
		this.context = context;
		this.gameId = gameId;
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView; this layout is the same one
		// LogoutDialog uses.
		setContentView(R.layout.dialog_propio);

		yesButton = (Button) findViewById(R.id.btn_yes);
		noButton  = (Button) findViewById(R.id.btn_no);

		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.btn_yes :
				ResignGameTask task = new ResignGameTask(context, AppConfig.selectedLabel, gameId);
				task.execute();
				break;

			case R.id.btn_no :
				dismiss();
				break;
		}
		// Runs after every click, so the yes path also closes the dialog.
		dismiss();
	}
}
