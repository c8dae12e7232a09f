/*
 * Asks whether to log out and, on yes, deletes the stored player row, clears
 * AppConfig.selectedLabel and restarts MainActivity in a fresh task.
 */
package es.sydevik.enroscate.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import es.sydevik.enroscate.MainActivity;
import es.sydevik.enroscate.R;
import es.sydevik.enroscate.database.DatabaseHelper;
import es.sydevik.enroscate.util.AppConfig;

public class LogoutDialog extends Dialog implements View.OnClickListener {
	public Button  yesButton;
	public Button  noButton;
	public TextView messageView;
	
	public Context context;

	public LogoutDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_propio);

		yesButton = (Button) findViewById(R.id.btn_yes);
		noButton  = (Button) findViewById(R.id.btn_no);

		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);

		messageView = (TextView) findViewById(R.id.txt_dia);
		// Replaces the layout's default message with the logout question.
		messageView.setText(R.string.preguntaDialogoDesconectar);
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.btn_yes :
				logout();
				break;

			case R.id.btn_no :
				dismiss();
				break;
		}
		// Closes the dialog after any click, including after logout has started the new activity.
		dismiss();
	}
	
	public void logout() {
		// Building the helper may itself copy the bundled database if a create or upgrade is
		// pending.
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Removes every Jugador row, so the stored registration id goes too and GcmRegistrar later
		// finds none.
		db.execSQL("delete from Jugador");
		db.close();
		AppConfig.selectedLabel = "";
		Intent intent = new Intent(context, MainActivity.class);
		// CLEAR_TASK together with NEW_TASK drops the existing back stack, so the user cannot
		// navigate back into the logged-in screens.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}
}
