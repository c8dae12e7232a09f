package es.sydevik.enroscate.model;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-side view of Jugador. It adds no members to MessageOrBuilder.
 */
public interface JugadorOrBuilder
        extends MessageOrBuilder {
}
