package es.sydevik.enroscate.model;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-side view of Turno. It adds no members to MessageOrBuilder.
 */
public interface TurnoOrBuilder
        extends MessageOrBuilder {
}
