package es.sydevik.enroscate.model;

import com.google.b.ey;

/**
 * Read-side view of ListaPartidas. It adds no members to ey.
 */
public interface ListaPartidasOrBuilder
        extends ey {
}
