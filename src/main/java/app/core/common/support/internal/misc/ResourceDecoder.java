package app.core.common.support.internal.misc;

import java.io.IOException;

/**
 * T is the source type and Z the type held by the returned resource.
 */
public interface ResourceDecoder<T, Z> {

    /** Returns {@code true} if this decoder is capable of decoding the given source. */
    boolean canDecode(T source, Options options) throws IOException;

    /** Decodes the given source into a resource of the requested width and height. */
    Resource<Z> decode(T source, int width, int height, Options options)
            throws IOException;
}
