package es.sydevik.enroscate.model;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-side view of PartidaSummary. It adds no members to MessageOrBuilder.
 */
public interface PartidaSummaryOrBuilder
        extends MessageOrBuilder {
}
