/*
 * Dialog button handler that requests a new game against the activity's chosen opponent and shows
 * a loading spinner while the request runs.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import es.sydevik.enroscate.callbacks.RequestGameTask;

class CreaPartidaStartListener implements DialogInterface.OnClickListener {
    final CreaPartidaActivity activity;

    CreaPartidaStartListener(CreaPartidaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RequestGameTask requestGame = new RequestGameTask(activity.context, activity.contrincante);
        requestGame.execute();
        
        // The spinner is kept on the activity's progressDialog field, so code that holds the
        // activity can reach it and dismiss it.
        activity.progressDialog = ProgressDialog.show(activity.context, "",
                activity.getString(R.string.cargando));
    }
}
