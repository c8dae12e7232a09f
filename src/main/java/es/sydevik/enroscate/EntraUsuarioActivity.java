package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import es.sydevik.enroscate.database.DatabaseHelper;
import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.callbacks.IntegerResultCallback;
import es.sydevik.enroscate.callbacks.UserAuthTask;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.util.Crypto;
import es.sydevik.enroscate.util.GcmRegistrar;

/**
 * Entra usuario.
 *
 * @description: Entra usuario.
 * @activity: activity_entra_usuario
 */
public class EntraUsuarioActivity extends TemplateActivity implements IntegerResultCallback {
    /**
     * The login is sent in a single step: username and password go together on each OK press.
     */
    EditText usernameInput, passwordInput;
    String username, rawPassword, hashedPassword;
    String requestType;
    ProgressDialog progressDialog;
    int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showOkButton = true;
        // Crea la activity / layout.
        super.onCreate(savedInstanceState);

        ViewGroup content = (ViewGroup) findViewById(R.id.actividad);
        ViewGroup.inflate(EntraUsuarioActivity.this, R.layout.activity_entra_usuario, content);

        // Campos de entrada.
        usernameInput = (EditText) findViewById(R.id.usuario);
        passwordInput = (EditText) findViewById(R.id.password);

        //Fuentes.
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        TextView tv = (TextView) findViewById(R.id.idTitEntraUsuario);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.idTxtEntraUsuario);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.usuarioTxt);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.passwordtxt);
        fontHelper.applyToTextView(tv);
        tv = (EditText) findViewById(R.id.usuario);
        fontHelper.applyToEditText((EditText) tv);
        tv = (EditText) findViewById(R.id.password);
        fontHelper.applyToEditText((EditText) tv);
    }

    /**
     * Cuando se pulsa el botón OK.
     */
    public void botonOk(View view) {
        // Comprobar usuario y password en el servicio.

        username = usernameInput.getText().toString();
        // The name is trimmed and lowercased the same way as in account creation, so both screens
        // send the same name.
        username = username.trim().toLowerCase();
        rawPassword = passwordInput.getText().toString();
        // The login compares the Crypto.encrypt output, so it must match the value stored when the
        // account was created.
        hashedPassword = Crypto.encrypt(rawPassword);
        requestType = "loginUser";
        // requestType lets onResult tell which reply it has received. The dialog stays open until
        // that reply arrives.
        new UserAuthTask(view.getContext(), requestType, username, hashedPassword).execute();
        progressDialog = ProgressDialog.show(EntraUsuarioActivity.this, "", getString(R.string.cargando));
    }

    /**
     * Callback. Se comprueban las credenciales registradas en el servicio.
     *
     * @param result el resultado de la operación.
     */
    @Override
    public void onResult(Integer result) {
        // 0 saves the account and opens the menu. Any other non-null code is logged as -3, and
        // null is logged as null.
        progressDialog.dismiss();
        if (result != null) {
            if (result == 0) {
                if (requestType.equals("loginUser")) {
                    saveLocalUser(); // Se introduce el usuario válido en el móvil.
                    //Ir a menú.
                    Intent intent = new Intent(EntraUsuarioActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                result = -3;
            }
        }
        AnalyticsHelper.report(getApplicationContext(), "EntraUsuario", result);
    }

    /**
     * Crea un usuario en la base de datos local.
     * Registra el dispositivo en GCM.
     */
    private void saveLocalUser() {
        DatabaseHelper dbHelper = new DatabaseHelper(EntraUsuarioActivity.this);
        SQLiteDatabase dbLocal = dbHelper.getWritableDatabase();
        // This writes the same single row with _id 1 as account creation, with fecha_ult_act set
        // to one day before today.
        dbLocal.execSQL("insert into Jugador (_id, id, jugador, contrasena, regId, appVersion, expTime, fecha_ult_act) values(1,1,?,?,' ',0,0,date('now','-1 day'))",
                new Object[]{username, hashedPassword});
        dbLocal.close();
        // Se pasa el usuario también a la clase de configuración.
        AppConfig.userName = username;
        AppConfig.password = hashedPassword;
        // Proceso de registro en el servicio de mensajería. (GCM)
        GcmRegistrar.register(EntraUsuarioActivity.this, EntraUsuarioActivity.this, username, hashedPassword);
    }
}
