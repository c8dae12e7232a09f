package es.sydevik.enroscate.model;

import com.google.b.ey;

/**
 * Read-side view of Puntuacion. It adds no members to ey.
 */
public interface PuntuacionOrBuilder
        extends ey {
}
