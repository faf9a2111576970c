/*
 * A chained writer interface: each call returns a writer so that a name and a boolean value can be
 * written in sequence; both calls may throw IOException.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;

public interface StructuredWriter {
    StructuredWriter writeName(String name) throws IOException;

    StructuredWriter writeBoolean(boolean value) throws IOException;
}
