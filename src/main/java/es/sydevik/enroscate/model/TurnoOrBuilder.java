package es.sydevik.enroscate.model;

import com.google.b.ey;

/**
 * Read-side view of Turno. It adds no members to ey.
 */
public interface TurnoOrBuilder
        extends ey {
}
