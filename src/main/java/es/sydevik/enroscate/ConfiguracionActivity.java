/*
 * Settings menu for a signed-in user: eleven text entries in a ListView, each opening a
 * statistics, word, ranking, league, request, finished-game, notification, help or logout screen,
 * with an optional ad banner below. onCreate builds the list and binds it through
 * SingleTextAdapter; onItemClick turns the tapped position into an intent or, for the last entry,
 * a logout dialog.
 */
package es.sydevik.enroscate;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.adapters.SingleTextAdapter;
import es.sydevik.enroscate.dialogs.LogoutDialog;
import es.sydevik.enroscate.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class ConfiguracionActivity extends TemplateActivity implements
        AdapterView.OnItemClickListener {

    /** Recursos para el listado de opciones */
    List menuItems = new ArrayList();

    int selectedIndex = 0;

    ListView listView;
    private AdView adView;
    boolean adLoaded = false;

    boolean pending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.inflate(this, R.layout.activity_configuracion,
                (ViewGroup) findViewById(R.id.actividad));

        // Opciones del menú
        menuItems.add(getResources().getString(R.string.estadisticas));
        // The order of these adds fixes the positions onItemClick switches on, 0 for statistics up
        // to 10 for logout; inserting an entry here shifts every later case.
        menuItems.add(getResources().getString(R.string.palabra_nueva));
        menuItems.add(getResources().getString(R.string.salaFama));
        menuItems.add(getResources().getString(R.string.mejoresPartidasSolitario));
        menuItems.add(getResources().getString(R.string.ligasPrivadas));
        menuItems.add(getResources().getString(R.string.solicitudesPendientes));
        menuItems.add(getResources().getString(R.string.partidasTerminadas));
        menuItems.add(getResources().getString(R.string.partidasSolitarioTerminadas));
        menuItems.add(getResources().getString(R.string.notificaciones));
        menuItems.add(getResources().getString(R.string.comoSeJuega));
        menuItems.add(getResources().getString(R.string.desconectar));

        // Fuente especial
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitConfiguracion));

        // Creamos el Adapter
        SingleTextAdapter adapter = new SingleTextAdapter(this,
                R.layout.conf_listitem_listado_menu, R.id.item,
                menuItems, fontHelper);
        // Creamos la lista de opciones
        listView = (ListView) findViewById(R.id.listaConfiguracion);
        listView.setAdapter(adapter); // Asignamos el Adapter a la
                                      // ListView
        listView.setOnItemClickListener(this); // Registramos el evento

        // Si no hay publicidad
        if (AppConfig.adsEnabled.equals("NO")) {
            // Desactivamos la ViewAdd
            adView = (AdView) this.findViewById(R.id.publiConfiguracion);
            // Only the exact string "NO" hides the banner; any other value, including a different
            // case such as "no", requests an ad.
            adView.setVisibility(View.GONE);
        } else {
            // Get the adView for the ad
            adView = (AdView) this.findViewById(R.id.publiConfiguracion);

            // Request the ad
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // No case calls finish, so this menu stays on the back stack and Back from any opened
        // screen returns here; positions outside 0 to 10 do nothing.
        switch (position) {
            case 0:
                // Position 0, the statistics entry, opens UsuarioActivity.
                Intent i = new Intent(this, UsuarioActivity.class);
                startActivity(i);
                break;
            case 1:
                i = new Intent(this, PalabraNuevaActivity.class);
                startActivity(i);
                break;
            case 2:
                i = new Intent(this, SalonFamaActivity.class);
                startActivity(i);
                break;
            case 3:
                // Mejores partidas solitario
                i = new Intent(this, MejoresPartidasActivity.class);
                startActivity(i);
                break;
            case 4:
                // Ligas privadas
                i = new Intent(this, LigasPrivadasActivity.class);
                startActivity(i);
                break;
            case 5:
                // Partidas pendientes
                i = new Intent(this, PartidasPendiestesActivity.class);
                startActivity(i);
                break;
            case 6:
                // Partidas terminadas
                i = new Intent(this, PartidasTerminadasActivity.class);
                startActivity(i);
                break;
            case 7:
                // Partidas solitario terminadas
                i = new Intent(this, PartidasSolitarioTerminadasActivity.class);
                startActivity(i);
                break;
            case 8:
                // Notificaciones pendientes
                i = new Intent(this, NotificacionesActivity.class);
                startActivity(i);
                break;
            case 9:
                // Página de la ayuda
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example/enroscate"));
                // Help is an outside web page opened with ACTION_VIEW, so it is handled by
                // whichever app on the device takes that intent, such as a browser.
                startActivity(i);
                break;
            case 10:
                // Mostramos el cuadro de diálogo
                LogoutDialog logoutDialog = new LogoutDialog(this);
                // The window background is made transparent so only the dialog's own layout is
                // drawn, without the default dialog frame behind it.
                logoutDialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                logoutDialog.show();
                break;
        }
    }
}
