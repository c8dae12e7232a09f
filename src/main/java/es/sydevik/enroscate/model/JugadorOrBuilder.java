package es.sydevik.enroscate.model;

import com.google.b.ey;

/**
 * Read-side view of Jugador. It adds no members to ey.
 */
public interface JugadorOrBuilder
        extends ey {
}
