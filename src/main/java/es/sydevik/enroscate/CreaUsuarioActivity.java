package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import es.sydevik.enroscate.database.DatabaseHelper;
import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.callbacks.IntegerResultCallback;
import es.sydevik.enroscate.callbacks.UserAuthTask;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.util.Crypto;
import es.sydevik.enroscate.util.GcmRegistrar;

/**
 * Crea usuario.
 *
 * @description: Crea usuario.
 * @activity: activity_crea_usuario
 */
public class CreaUsuarioActivity extends TemplateActivity implements IntegerResultCallback {
    Context context;
    TextView passwordLabel1, passwordLabel2;
    EditText usernameInput, passwordInput1, passwordInput2;
    String username, password, rawPassword, rawPasswordRepeat, hashedPassword, requestType;
    ProgressDialog progressDialog;

    /**
     * 1 means the next OK press checks the username with the service. onResult sets 2 after a 0
     * reply to "existUser", and the next OK press then sends the new password.
     */
    int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate, so it is already in place while the parent activity
        // is being created.
        showOkButton = true;
        // Crea la activity / layout.
        super.onCreate(savedInstanceState);
        ViewGroup content = (ViewGroup) findViewById(R.id.actividad);
        // The screen's own layout goes into the parent's R.id.actividad container. Every
        // findViewById below depends on this having run first.
        ViewGroup.inflate(CreaUsuarioActivity.this, R.layout.activity_crea_usuario, content);
        context = this;

        // Campos de entrada.
        passwordLabel1 = (TextView) findViewById(R.id.passwordtxt1);
        passwordLabel2 = (TextView) findViewById(R.id.passwordtxt2);
        usernameInput = (EditText) findViewById(R.id.nuevoUsuario);
        passwordInput1 = (EditText) findViewById(R.id.password1);
        passwordInput2 = (EditText) findViewById(R.id.password2);

        //Fuetes.
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        TextView tv = (TextView) findViewById(R.id.idTitCreaUsuario);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.idTxtCreaUsuario);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.nuevoUsuarioTxt);
        fontHelper.applyToTextView(tv);
        tv = (EditText) findViewById(R.id.nuevoUsuario);
        fontHelper.applyToEditText((EditText) tv);
        tv = (TextView) findViewById(R.id.passwordtxt1);
        fontHelper.applyToTextView(tv);
        tv = (EditText) findViewById(R.id.password1);
        fontHelper.applyToEditText((EditText) tv);
        tv = (TextView) findViewById(R.id.passwordtxt2);
        fontHelper.applyToTextView(tv);
        tv = (EditText) findViewById(R.id.password2);
        fontHelper.applyToEditText((EditText) tv);
    }

    /**
     * Cuando se pulsa el botón OK.
     */
    public void botonOk(View view) {
        // Primer paso: consultar el usuario en el servicio.
        if (step == 1) {
            username = usernameInput.getText().toString();
            // The name is trimmed and lowercased before any check, so "  Ana " is sent and stored
            // as "ana", 3 characters.
            username = username.trim().toLowerCase();
            // Compruena logitud
            if (username.length() > 8) {
                // A name longer than 8 characters after trimming is rejected on the device and no
                // request is sent.
                Toast.makeText(CreaUsuarioActivity.this, R.string.usuarioMas8, Toast.LENGTH_LONG).show();
            } else if (containsAccents(username)) {
                // Comprueba acentos
                Toast.makeText(CreaUsuarioActivity.this, R.string.usuarioAcentos, Toast.LENGTH_LONG).show();
            } else {
                // Llama al servicio para consultar el usuario.
                requestType = "existUser";
                // requestType records which reply onResult will receive. The progress dialog
                // opened here is only dismissed in onResult.
                new UserAuthTask(view.getContext(), requestType, username, "").execute();
                progressDialog = ProgressDialog.show(CreaUsuarioActivity.this, "", getString(R.string.cargando));
            }
        } else { // Segundo paso: guardar nueva clave.
            // Step 2 reuses the username fixed in step 1. By then the username field is disabled,
            // so it cannot change.
            rawPassword = passwordInput1.getText().toString();
            rawPasswordRepeat = passwordInput2.getText().toString();
            if (!rawPassword.equals(rawPasswordRepeat)) { // La clave repetida es diferente.
                Toast msg = Toast.makeText(getApplicationContext(), getResources().getString(R.string.contrasenasIguales), Toast.LENGTH_SHORT);
                msg.show();
            } else {
                // Encriptar password
                hashedPassword = Crypto.encrypt(rawPassword);
                // Llama al servicio para crear el usuario.
                requestType = "newUser";
                new UserAuthTask(context, requestType, username, hashedPassword).execute();
                progressDialog = ProgressDialog.show(context, "", getString(R.string.cargando));
            }
        }
    }

    /**
     * Comprueba que el usuario no posea letras acentuadas u otros caracteres de lengua.
     */
    private boolean containsAccents(String string) {
        // Only these exact characters count as accents. For example, "peña" returns true, while
        // other non-ASCII letters pass.
        String allDiacritics = "áàäéèëíìïóòöúùüñÁÀÄÉÈËÍÌÏÓÒÖÚÙÜÑçÇ";
        boolean result = false;
        for (int i = 0; i < allDiacritics.length(); i++) {
            if (string.contains(String.valueOf(allDiacritics.charAt(i)))) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Callback. Servicio ejecutado.
     *
     * @param result el resultado de la operación.
     */
    @Override
    public void onResult(Integer result) {
        // Reply codes: 0 means success, and null is logged as -4. Any other value leaves the
        // screen as it is so the user can retry.
        progressDialog.dismiss();
        if (result != null) {
            if (result == 0) {
                if (requestType.equals("existUser")) {
                    // Cambia la visibilidad de la interfaz para que aparezcan los campos para crear el password.
                    usernameInput.setEnabled(false);
                    usernameInput.setTextColor(Color.parseColor("#1D2857"));
                    passwordLabel1.setVisibility(View.VISIBLE);
                    passwordLabel2.setVisibility(View.VISIBLE);
                    passwordInput1.setVisibility(View.VISIBLE);
                    passwordInput2.setVisibility(View.VISIBLE);
                    step = 2;
                } else if (requestType.equals("newUser")) {
                    // The account is saved on the device before moving to the menu. finish()
                    // removes this screen from the back stack.
                    saveLocalUser(); // Se introduce el usuario válido en el móvil.
                    //Ir a menú.
                    Intent intent = new Intent(CreaUsuarioActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
        if (result == null) {
            result = -4;
        }
        // Every "newUser" outcome is logged. A username check is logged only when it fails with a
        // negative code.
        if (requestType != "existUser" || result < 0) {
            AnalyticsHelper.report(getApplicationContext(), "NuevoUsuario", result);
        }
    }

    /**
     * Crea un usuario en la base de datos local.
     * Registra el dispositivo en GCM.
     */
    private void saveLocalUser() {
        DatabaseHelper dbHelper = new DatabaseHelper(CreaUsuarioActivity.this);
        SQLiteDatabase dbLocal = dbHelper.getWritableDatabase();
        // The single player row always uses _id 1. fecha_ult_act is set to one day before today,
        // and the username and hash are bound as parameters.
        dbLocal.execSQL("insert into Jugador (_id, id, jugador, contrasena, regId, appVersion, expTime, fecha_ult_act) values(1,1,?,?,' ',0,0,date('now','-1 day'))",
                new Object[]{username, hashedPassword});
        dbLocal.close();
        // Se pasa el usuario también a la clase de configuración.
        AppConfig.userName = username;
        // AppConfig keeps the same credentials in memory for the rest of the session.
        AppConfig.password = hashedPassword;
        // Proceso de registro en el servicio de mensajería. (GCM)
        GcmRegistrar.register(CreaUsuarioActivity.this, CreaUsuarioActivity.this, username, hashedPassword);
    }
}
