/*
 * Screen where a user names an account and types a password to send a password change to the
 * server. botonOk normalises the user name, passes the password through Crypto.encrypt, fetches a
 * registration id from GcmRegistrar for that user, and starts ChangePasswordTask with the three
 * values while a loading dialog shows. The task's answer comes back to onResult, which closes the
 * dialog, returns to the welcome screen on success and reports the outcome to analytics.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.util.Crypto;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.GcmRegistrar;
import es.sydevik.enroscate.callbacks.ChangePasswordTask;
import es.sydevik.enroscate.callbacks.IntegerCallback;

public class CambiaClaveUsuarioActivity extends TemplateActivity implements
        IntegerCallback {

    int status = 1;

    EditText usuarioEdit;
    String usuario;
    EditText passwordEdit;
    String password;
    String hashedPassword;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showOkButton = true;
        super.onCreate(savedInstanceState);
        ViewGroup.inflate(this, R.layout.activity_cambia_clave_usuario,
                (ViewGroup) findViewById(R.id.actividad));

        // Cargamos los controles
        usuarioEdit = (EditText) findViewById(R.id.ccUsuario);
        passwordEdit = (EditText) findViewById(R.id.ccPassword);

        // Fuente especial
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitCambiaClaveUsuario));

        // Fuente especial
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTxtCambiaClaveUsuario));
        fontHelper.applyToTextView((TextView) findViewById(R.id.ccUsuarioTxt));
        fontHelper.applyToTextView((TextView) findViewById(R.id.ccPasswordtxt));

        // Fuente especial
        fontHelper.applyToTextView((EditText) findViewById(R.id.ccUsuario));
        fontHelper.applyToTextView((EditText) findViewById(R.id.ccPassword));
    }

    // Botón ok
    public void botonOk(View v) {
        usuario = usuarioEdit.getText().toString();
        // Trimmed and lower-cased, so " Ana " is sent as "ana"; the password goes to
        // Crypto.encrypt exactly as typed.
        usuario = usuario.trim().toLowerCase();
        password = passwordEdit.getText().toString();
        hashedPassword = Crypto.encrypt(password);
        new ChangePasswordTask(v.getContext(), usuario, hashedPassword,
                GcmRegistrar.getRegistrationId(this, this,
                        usuario)).execute();
        progressDialog = ProgressDialog.show(
                this, "", getString(R.string.cargando));
    }

    @Override
    public void onResult(Integer result) {
        progressDialog.dismiss();
        if (result != null) {
            if (result == 0) {
                // Volvemos a la actividad de bienvenida

                Intent i = new Intent(this, BienvenidaActivity.class);
                startActivity(i);
                finish();
            } else {
                // Every non-zero code is collapsed to -4 before reporting, so analytics sees only
                // 0, -4 or null.
                result = -4;
            }
        }
        // This report runs for every outcome, success included, after the code has been
        // normalised.
        AnalyticsHelper.report(
                getApplicationContext(), "CambiaClaveUsuario", result);
    }
}
