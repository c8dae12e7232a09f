package es.sydevik.enroscate.model;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-side view of ListaPartidas. It adds no members to MessageOrBuilder.
 */
public interface ListaPartidasOrBuilder
        extends MessageOrBuilder {
}
