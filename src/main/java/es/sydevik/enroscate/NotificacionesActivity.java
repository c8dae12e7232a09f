/*
 * Shows the stored game notifications once and then empties their table. onCreate clears the app's
 * status-bar notifications and reads every row of the notificacion table, newest first. It then
 * picks a path by row count. With several rows it builds a list whose hidden fields carry each
 * row's data. With one row it may jump straight to the main screen or to the match result screen.
 * With none it shows nothing. Whenever rows were read, the table is deleted before the database is
 * closed, and onItemClick later rebuilds the result screen's extras from the hidden fields of the
 * tapped row.
 */
package es.sydevik.enroscate;

import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.sydevik.enroscate.adapters.RelativeLinearSingleAdapter;
import es.sydevik.enroscate.database.DatabaseHelper;
import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificacionesActivity extends TemplateActivity implements AdapterView.OnItemClickListener{
	
	ListView listView;
	/**
	 * Row maps for the adapter, keyed "1" to "9"; it is filled only in the several-row path and
	 * the generic one-row path.
	 */
	List notifications = new ArrayList();
	DatabaseHelper dbHelper;
	/**
	 * Opened in onCreate and closed there in every branch, including the empty one; nothing reads
	 * it afterwards.
	 */
	SQLiteDatabase database;
	
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ViewGroup vg = (ViewGroup)findViewById(R.id.actividad);
		// The screen's own layout is inflated into the template container with id actividad, so
		// the findViewById calls below can only find its views after this line.
		ViewGroup.inflate(this, R.layout.activity_notificaciones, vg);
		
		//Cancelamos todas las notificaciones
		NotificationManager notificationManager=(NotificationManager)getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
		// Removes every notification this app has posted, since their contents are read from the
		// database below instead.
		notificationManager.cancelAll();
		    
		dbHelper = new DatabaseHelper(this);
		database = dbHelper.getReadableDatabase();
		
		listView = (ListView)findViewById(R.id.listaNotificaciones);
		listView.setOnItemClickListener(this);
		
		FontHelper fntHelper = new FontHelper();
		fntHelper.loadTypeface(getAssets());
		
		//Establecer fuente
		TextView txt = (TextView)findViewById(R.id.idTitNotificaciones);
		fntHelper.applyToTextView(txt);
			
		// Columns are read by position further down: 0 id, 1 type, 2 opponent, 3 and 4 result
		// codes, 5 own score, 6 rival score, 7 new Elo, 8 Elo change.
		String consulta = "select * ";     
        consulta += " from notificacion ";
        consulta += " order by _id desc ";
        
        // Obtenemos un cursor a partir de una sentencia de selección.
        Cursor cursor = database.rawQuery(consulta, null);
	    // More than one row shows the list. Exactly one row is handled in the branch below and may
	    // skip the list. With zero rows only the database is closed.
	    if (cursor.getCount() > 1) {
	    	while (cursor.moveToNext()){
                // Obtenemos los datos de cada columna de la fila actual.
	            Map<String,String> temp = new HashMap<String,String>();
	    		
	            int idNotificacion = cursor.getInt(0);
	            String tipoNotificacion = cursor.getString(1);
	            String adversario = cursor.getString(2);
	            String resultado = cursor.getString(3);
	            String resultado2 = cursor.getString(4);
	            String puntuacionPropia = cursor.getString(5);
	            String puntuacionRival = cursor.getString(6);
	            String nuevoElo = cursor.getString(7);
	            String variacionElo = cursor.getString(8);
	            
	            String mensaje = "";
	            
	            if(tipoNotificacion.equals("solicitudPartida"))
	            {
	            	mensaje = adversario + " " + getString(R.string.notifPartidaNueva);
	            }else if(tipoNotificacion.equals("solicitudPartidaAleatoria")){
	            	// For random requests column 3 decides the wording: "Solicitado" gets the same
	            	// text as a direct request, and any other value puts the random-match text
	            	// before the opponent's name.
	            	if(resultado.equals("Solicitado")){
	            		mensaje = adversario + " " + getString(R.string.notifPartidaNueva);	
	            	}else{
	            		mensaje = getString(R.string.notifPartidaNuevaAle) + " " + adversario;
	            	}
	            }else if(tipoNotificacion.equals("partidaAceptada")){
	            	mensaje = adversario + " " + getString(R.string.notifPartidaAceptada);
	            }else if(tipoNotificacion.equals("partidaRechazada")){
	            	mensaje = adversario + " " + getString(R.string.notifPartidaRechazada);
	            }else if(tipoNotificacion.equals("resultadoPartida")){
	            	// Later checks overwrite earlier ones. resultado2 "V" with own score "-2" ends
	            	// on the loser text, and a code other than V, R, E or P with neither score at
	            	// -2 leaves the message empty. Both score columns must hold integer text or
	            	// Integer.valueOf throws.
	            	if(resultado2.equals("V") || resultado2.equals("R") || Integer.valueOf(puntuacionRival) == -2){
	            		mensaje = getString(R.string.textoGanador2) + " " + adversario;
	            	}
	            	if(resultado2.equals("E")){
	            		mensaje = getString(R.string.textoEmpate) + " " + adversario;
	            	}
	            	if(resultado2.equals("P") || Integer.valueOf(puntuacionPropia) == -2){
	            		mensaje = getString(R.string.textoPerdedor2) + " " + adversario;
	            	}
	            }else {
	            	// Unknown types show the type column's own text as the message and are
	            	// relabelled generica, which onItemClick sends to the main screen.
	            	mensaje = cursor.getString(1);
	            	tipoNotificacion = "generica";
	            }	
	            
	            // Keys "1" to "9" line up by position with the from and to arrays below, so each
	            // value lands in the view with the same index; the hidden id, type and score views
	            // are what onItemClick reads back.
	            temp.put("1", String.valueOf(idNotificacion));	
	            temp.put("2", mensaje);
	            temp.put("3", tipoNotificacion);
	            temp.put("4", adversario);
	            temp.put("5", resultado2);
	            temp.put("6", puntuacionPropia);
	            temp.put("7", puntuacionRival);
	            temp.put("8", nuevoElo);
	            temp.put("9", variacionElo);
	            	
	            notifications.add(temp);
	    	}
	    		
	    	String [] from = {"1", "2", "3", "4", "5", "6", "7", "8", "9", };
	    	int [] to = {
	    			       R.id.idNotificacion, R.id.mensajeNotificacion, R.id.tipoNotificacion, 
	    			       R.id.notifAdversario, R.id.notifResultado, R.id.notifPuntuacionPropia,
	    			       R.id.notifPuntuacionRival, R.id.notifNuevoElo, R.id.notifVariacionElo			
	    			    };
	    		       	
	    	ListAdapter adapter = new RelativeLinearSingleAdapter(getApplicationContext(), notifications, R.layout.notificaciones_listitem, from, to, fntHelper);
	    	
	    	listView.setAdapter(adapter);
	    	
	    	// Rows are deleted right after being copied into the list, so each notification
	    	// reaches this screen only once; the adapter keeps the in-memory copies.
	    	database.execSQL("delete from notificacion");
	    	database.close();
	    	
	    }else if (cursor.moveToNext()){
	    		
	    	int idNotificacion = cursor.getInt(0);
            String tipoNotificacion = cursor.getString(1);
            String adversario = cursor.getString(2);
            
	        // A single request-type notification skips the list entirely: the table is cleared and
	        // the main screen opens.
	        if(tipoNotificacion.equals("partidaAceptada") || tipoNotificacion.equals("partidaRechazada")
            || tipoNotificacion.equals("solicitudPartida") || tipoNotificacion.equals("solicitudPartidaAleatoria")){
	        		
	        	database.execSQL("delete from notificacion");
	        	
	        	database.close();
	            	
	            Intent intent = new Intent(this, MainActivity.class);
	            startActivity(intent);
		            	
	        }else if(tipoNotificacion.equals("resultadoPartida")){
	        	//Pasamos a la actividad resultadoPartida
	        	 
	            String resultado = cursor.getString(4);
	                
	            String puntuacionPropia = cursor.getString(5);
	                
	            String puntuacionRival = cursor.getString(6);
	       
	            String nuevoElo = cursor.getString(7);
	             
	            String variacionElo = cursor.getString(8);
	            
	            // The table is cleared before the intent is built; every value the intent needs is
	            // already held in local strings.
	            database.execSQL("delete from notificacion");
	           
	            database.close();
	            	
	            String estado = "";
	            
	            // Order sets precedence: a -2 own score overrides the letter code, and a -2 rival
	            // score overrides both. So "V" with rival -2 gives GANADOR_CAD, and "P" with both
	            // scores at -2 also ends as GANADOR_CAD.
	            if(resultado.equals("V") || resultado.equals("R")){
	            	estado = "GANADOR";
	            }
	            if(resultado.equals("E")){
	            	estado = "EM";
	            }
	            if(resultado.equals("P")){
	            	estado = "PERDEDOR";
	            }
	            if(Integer.valueOf(puntuacionPropia) == -2){
	            	estado = "PERDEDOR_CAD";
	            }
	            if(Integer.valueOf(puntuacionRival) == -2){
	            	estado = "GANADOR_CAD";
	            }	            
	            Intent intent = new Intent(this, ResultadoPartidaActivity.class);
	            	
	            // NEW_TASK together with CLEAR_TASK opens the result screen in a fresh task,
	            // dropping this screen and the rest of the back stack.
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
	            	//Pasar parametros
	            intent.putExtra("adversario", adversario);
	            intent.putExtra("estado", estado);
	            // Scores and the new Elo travel as int extras and the Elo change as a string;
	            // non-integer text in columns 5 to 7 makes Integer.valueOf throw.
	            intent.putExtra("puntosMios", Integer.valueOf(puntuacionPropia).intValue());
	            intent.putExtra("puntosAdversario", Integer.valueOf(puntuacionRival).intValue());
	            intent.putExtra("nuevoElo", Integer.valueOf(nuevoElo).intValue());
	            intent.putExtra("variacionElo", variacionElo);
	            	
	            startActivity(intent);
             	
	         }else{
	        	 //Notificacion generica
	        	 String mensaje = cursor.getString(1);
				 
	        	 // A lone generic notification is still shown as a one-item list with empty hidden
	        	 // fields, so tapping it takes the generica route to the main screen.
	        	 Map<String,String> temp = new HashMap<String,String>();
	    		
	        	 temp.put("1", String.valueOf(idNotificacion));	
		         temp.put("2", mensaje);
		         temp.put("3", "generica");
		         temp.put("4", "");
		         temp.put("5", "");
		         temp.put("6", "");
		         temp.put("7", "");
		         temp.put("8", "");
		         temp.put("9", "");
		            	
		         notifications.add(temp);
		            
		         String [] from = {"1", "2", "3", "4", "5", "6", "7", "8", "9", };
		         int [] to = {
		    			       	R.id.idNotificacion, R.id.mensajeNotificacion, R.id.tipoNotificacion, R.id.notifAdversario, 
		    			       	R.id.notifResultado, R.id.notifPuntuacionPropia, R.id.notifPuntuacionRival, R.id.notifNuevoElo,
		    			       	R.id.notifVariacionElo
		    			       	};
		    		       	
		    	 ListAdapter adapter = new RelativeLinearSingleAdapter(getApplicationContext(), notifications, R.layout.notificaciones_listitem, from, to, fntHelper);
		    	    	
		    	 listView.setAdapter(adapter);
		    	    	
		    	 database.execSQL("delete from notificacion");
		    	    	
		   	     database.close();
	    		
	    	}
	    }else{
	    	// With no rows there is nothing to show or delete, and the list is left without an
	    	// adapter.
	    	database.close();
	    }
	    cursor.close();
	    
	    //Publi
	    adView = (AdView)findViewById(R.id.publiNotificaciones);
		
		// Ads are hidden only when the flag is exactly "NO"; any other value loads a banner.
		if(AppConfig.adsEnabled.equals("NO"))
		{
			adView.setVisibility(View.GONE);
		}else{		
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	    
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int position, long row) {
		
		// getChildAt counts only the row views currently on screen, so the adapter position is
		// shifted by the first visible position: tapping position 7 while row 5 is topmost reads
		// child 2.
		int idx = position - adapter.getFirstVisiblePosition();
		View layout = adapter.getChildAt(idx);
		
		String keyNotificacion = ((TextView)layout.findViewById(R.id.idNotificacion)).getText().toString();
		
		String tipoNotificacion = ((TextView)layout.findViewById(R.id.tipoNotificacion)).getText().toString();
		
		// Request types and generica open the main screen. Anything else is treated as a match
		// result and needs integer text in the score and Elo fields.
		if(tipoNotificacion.equals("partidaAceptada") || tipoNotificacion.equals("partidaRechazada")
           || tipoNotificacion.equals("solicitudPartida") || tipoNotificacion.equals("solicitudPartidaAleatoria") || tipoNotificacion.equals("generica")){
				
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			
		}else{
			String adversario = ((TextView)layout.findViewById(R.id.notifAdversario)).getText().toString();
			String resultado = ((TextView)layout.findViewById(R.id.notifResultado)).getText().toString();
			String puntosMios = ((TextView)layout.findViewById(R.id.notifPuntuacionPropia)).getText().toString();
			String puntosAdversario = ((TextView)layout.findViewById(R.id.notifPuntuacionRival)).getText().toString();
			String nuevoElo = ((TextView)layout.findViewById(R.id.notifNuevoElo)).getText().toString();
			String variacionElo = ((TextView)layout.findViewById(R.id.notifVariacionElo)).getText().toString();
			
			String estado = "";
            
            // Uses the same precedence as onCreate, but the result screen opens without task
            // flags, so this list stays on the back stack.
            if(resultado.equals("V") || resultado.equals("R")){
            	estado = "GANADOR";
            }
            if(resultado.equals("E")){
            	estado = "EM";
            }
            if(resultado.equals("P")){
            	estado = "PERDEDOR";
            }
            if(Integer.valueOf(puntosMios) == -2){
            	estado = "PERDEDOR_CAD";
            }
            if(Integer.valueOf(puntosAdversario) == -2){
            	estado = "GANADOR_CAD";
            }	            
            Intent intent = new Intent(this, ResultadoPartidaActivity.class);
            	
            //Pasar parametros
            intent.putExtra("adversario", adversario);
            intent.putExtra("estado", estado);
            intent.putExtra("puntosMios", Integer.valueOf(puntosMios).intValue());
            intent.putExtra("puntosAdversario", Integer.valueOf(puntosAdversario).intValue());
            intent.putExtra("nuevoElo", Integer.valueOf(nuevoElo).intValue());
            intent.putExtra("variacionElo", variacionElo);
            	
            startActivity(intent);
		}
		
	}

}
