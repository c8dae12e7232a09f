/*
 * Welcome screen for a user not yet signed in: it lists three options (create account, sign in,
 * recover password) in a ListView and opens the matching screen when one is tapped. onCreate fills
 * menuItems and binds it to SingleTextAdapter with the special font, and onItemClick maps the
 * tapped position back to an activity.
 */
package es.sydevik.enroscate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.adapters.SingleTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class BienvenidaActivity extends TemplateActivity implements
        AdapterView.OnItemClickListener {

    /** Recursos para el listado de opciones */
    List menuItems = new ArrayList();

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.inflate(this, R.layout.activity_bienvenida,
                (ViewGroup) findViewById(R.id.actividad));

        // Opciones del menú
        menuItems.add(getResources().getString(R.string.creaNuevoUsuario));
        menuItems.add(getResources().getString(R.string.loginUsuario));
        menuItems.add(getResources().getString(R.string.recuperaClave));

        // Fuente especial
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitBienvenida));

        // Creamos el Adapter
        SingleTextAdapter adapter = new SingleTextAdapter(this,
                R.layout.conf_listitem_listado_menu_bien, R.id.item,
                menuItems, fontHelper);
        // Creamos la lista de opciones
        listView = (ListView) findViewById(R.id.listaBienvenida);
        listView.setAdapter(adapter); // Asignamos el Adapter a la
                                      // ListView
        listView.setOnItemClickListener(this); // Registramos el evento
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // Positions follow the order in which menuItems was filled in onCreate, so reordering
        // those adds means reordering these cases; any other position does nothing. Each case
        // calls finish, so Back from the next screen does not return here.
        switch (position) {
            case 0:
                Intent i = new Intent(this, CreaUsuarioActivity.class);
                startActivity(i);
                finish();
                break;
            case 1:
                i = new Intent(this, EntraUsuarioActivity.class);
                startActivity(i);
                finish();
                break;
            case 2:
                i = new Intent(this, CambiaClaveUsuarioActivity.class);
                startActivity(i);
                finish();
                break;
        }
    }
}
