package es.sydevik.enroscate.model;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-side view of Puntuacion. It adds no members to MessageOrBuilder.
 */
public interface PuntuacionOrBuilder
        extends MessageOrBuilder {
}
