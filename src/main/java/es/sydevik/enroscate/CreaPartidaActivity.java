package es.sydevik.enroscate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.callbacks.FamaResultCallback;
import es.sydevik.enroscate.callbacks.CreateGameTask;
import es.sydevik.enroscate.callbacks.FriendsListTask;
import es.sydevik.enroscate.callbacks.IntegerAlternateListener;
import es.sydevik.enroscate.callbacks.IntegerUpdateCallback;
import es.sydevik.enroscate.callbacks.OnSolitaireInfoListener;
import es.sydevik.enroscate.callbacks.RandomGameTask;
import es.sydevik.enroscate.callbacks.RequestGameTask;
import es.sydevik.enroscate.model.FamaResult;
import es.sydevik.enroscate.model.GameInfo;
import es.sydevik.enroscate.model.UserStats;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for starting a game against a chosen friend, a typed-in user, a random opponent, or
 * alone. Each request has its own callback.
 */
public class CreaPartidaActivity extends TemplateActivity implements
        View.OnClickListener, OnSolitaireInfoListener, FamaResultCallback,
        IntegerUpdateCallback, IntegerAlternateListener {

    /** Lista de los contrincantes. */
    List contrincantes = new ArrayList();

    /** Contrincante seleccionado */
    String contrincante;

    /** Panel en donde se ponen los contrincantes */
    LinearLayout ultimosContrincantesLayout;

    /** El contexto de la aplicación */
    Context context;
    /**
     * A single dialog is shared by all requests; a new request replaces the reference without
     * closing the previous dialog, except onStart, which closes it first.
     */
    ProgressDialog progressDialog;
    private AdView adView;

    /**
     * The friend list is loaded in onStart, not here, so it is refreshed each time the screen
     * comes back into view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showOkButton = true;
        super.onCreate(savedInstanceState);
        ViewGroup.inflate(this, R.layout.activity_nueva_partida,
                (ViewGroup) findViewById(R.id.actividad));

        // Obtenemos el contexto actual
        context = this;

        // Fuente especial
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitNuevaPartida));
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTxtNuevaPartida));

        // Fuente especial
        fontHelper.applyToTextView((TextView) findViewById(R.id.contrincanteTxt));
        fontHelper.applyToTextView((Button) findViewById(R.id.botonCreaPartidaNuevaAle));
        fontHelper.applyToTextView((EditText) findViewById(R.id.usuarioContrario));
        fontHelper.applyToTextView((Button) findViewById(R.id.ico_nuevo_amigo));

        fontHelper.applyToTextView((TextView) findViewById(R.id.botonCreaPartidaNuevaSolitario));

        // Obtenemos el panel donde se colocan los contrincantes
        ultimosContrincantesLayout = (LinearLayout) findViewById(R.id.listUltimosContrincantes);

        // Si no hay publicidad
        if (AppConfig.adsEnabled.equals("NO")) {
            // Desactivamos la ViewAdd
            adView = (AdView) this.findViewById(R.id.publiNuevaPartida);
            adView.setVisibility(View.GONE);
        } else {
            // Get the adView for the ad
            adView = (AdView) this.findViewById(R.id.publiNuevaPartida);

            // Request the ad
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dialog still up from an earlier start, whose friend list has not come yet, is closed
        // first.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Obtenemos los amigos
        new FriendsListTask(this, AppConfig.userName).execute();
        // Closed in onResult(FamaResult) once the friend list arrives.
        progressDialog = ProgressDialog.show(
                this, "", getString(R.string.cargando));
    }

    // Cargamos la lista de amigos
    @Override
    public void onResult(FamaResult result) {
        // A null result leaves an empty list, so the panel is cleared and shows no friends.
        progressDialog.dismiss();
        List amigos = new ArrayList();
        if (result != null)
            amigos = result.getUsers();

        // Cargamos la variable para el layout inflater
        LayoutInflater inflater = LayoutInflater.from(this);

        // Fuente especial
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());

        // Borramos todos los elements del layout
        ultimosContrincantesLayout.removeAllViews();
        // Por cada contrincante añadimos un item a la lista
        for (int i = 0; i < amigos.size(); i++) {
            // Obtenemos el usuario
            UserStats usuario = (UserStats) amigos.get(i);
            // Indicamos que queremos el layout personalizado
            View newView = inflater.inflate(R.layout.nueva_partida_listitem,
                    null);
            // onClick reads the name back from this same R.id.amigo view, so the row's view must
            // keep that id.
            TextView view = (TextView) newView.findViewById(R.id.amigo);
            view.setText(usuario.getUserName());

            // Añadimos su elo
            TextView elo = (TextView) newView.findViewById(R.id.amigoElo);
            elo.setText(String.valueOf(usuario.getElo()));

            // Fuente especial
            fontHelper.applyToTextView((TextView) newView.findViewById(R.id.amigo));
            fontHelper.applyToTextView((TextView) newView.findViewById(R.id.amigoElo));

            // Añadimos el evento onclick
            newView.setOnClickListener(this);
            // Añadimos este item
            ultimosContrincantesLayout.addView(newView);
        }
    }

    // Cuando se pulsa sobre un item
    @Override
    public void onClick(View v) {
        // Obtenemos el contrincante

        contrincante = ((TextView) v.findViewById(R.id.amigo)).getText()
                .toString().trim();
        // Same rule as when adding a friend: lower-cased, and compared with the current user
        // trimmed but not lower-cased.
        contrincante = contrincante.trim().toLowerCase();
        if (contrincante.equals("")) {
            Toast.makeText(this, getString(R.string.errorUsuarioVacio),
                    Toast.LENGTH_LONG).show();
        } else if (contrincante.equals(AppConfig.userName.trim())) {
            Toast.makeText(this, getString(R.string.errorMismoUsuario),
                    Toast.LENGTH_LONG).show();
        } else {
            // Show dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.tituloDialogoRetaFama);
            builder.setMessage(getString(R.string.preguntaDialogoRetaFama) + " "
                    + contrincante + "?");
            // The confirm listeners receive this activity and make the request for the chosen
            // contrincante.
            builder.setPositiveButton(R.string.si,
                    new CreaPartidaStartListener(this));
            builder.setNegativeButton(R.string.no,
                    new CreaPartidaCancelListener(this));
            builder.show();
        }
    }

    // Añadimos un nuevo amigo
    public void nuevoAmigo(View v) {
        // Creamos la nueva actividad
        Intent i = new Intent(this, CreaAmigoActivity.class);
        startActivity(i);
    }

    // Botón ok
    public void botonOk(View v) {
        // Obtenemos el contrincante
        EditText usuarioContrario = (EditText) findViewById(R.id.usuarioContrario);
        // Unlike a tap on a friend, the typed name is sent without trimming or lower-casing, and
        // an empty name is not rejected here.
        contrincante = usuarioContrario.getText().toString();
        // Si no es el mismo usuario
        if (contrincante.equals(AppConfig.userName.trim())) {
            Toast.makeText(this, getString(R.string.errorMismoUsuario),
                    Toast.LENGTH_LONG).show();
        } else {
            new RequestGameTask(this, contrincante).execute();
            progressDialog = ProgressDialog.show(
                    this, "", getString(R.string.cargando));
        }
    }

    // Solicitamos partida nueva alealtorio
    public void creaPartidaNuevaAle(View v) {
        // The random and solo requests need no opponent; their results arrive in onAlternate and
        // onResult(GameInfo).
        new RandomGameTask(this).execute();
        progressDialog = ProgressDialog.show(
                this, "", getString(R.string.cargando));
    }

    // Solicitamos partida nueva solitario
    public void creaPartidaNuevaSolitario(View v) {
        new CreateGameTask(this).execute();
        progressDialog = ProgressDialog.show(
                this, "", getString(R.string.cargando));
    }

    // Registramos el resultado de crear una nueva partida
    // contra contrincante
    @Override
    public void onUpdate(Integer result) {
        // Result of RequestGameTask: 0 returns to the main screen, and every result is reported.
        progressDialog.dismiss();
        if (result != null)
            if (result == 0) {
                // Volvemos a la actividad principal
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                finish();
            }
        AnalyticsHelper.report(
                getApplicationContext(), "SolicitaPartida", result);
    }

    // Registramos el resultado de crear una nueva partida alealtoria
    @Override
    public void onAlternate(Integer result) {
        progressDialog.dismiss();
        if (result != null)
            if (result == 0) {
                // Volvemos a la actividad principal
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                finish();
            }
        AnalyticsHelper.report(
                getApplicationContext(), "SolicitaPartidaAle", result);
    }

    @Override
    public void onResult(GameInfo result) {
        // A null GameInfo counts as a failure and is reported as -2.
        progressDialog.dismiss();
        if (result != null) {
            // Guardamos el objeto de la partida
            ((Enroscate) this.getApplicationContext()).soloGame = result;

            // Entramos en la ventana del juego
            Intent i = new Intent(this, JuegoSolitarioActivity.class);
            startActivity(i);
            finish();
        } else
            AnalyticsHelper.report(
                    getApplicationContext(), "SolicitaPartidaSolitario", Integer.valueOf(-2));
    }
}
