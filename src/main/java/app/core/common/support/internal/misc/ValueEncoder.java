package app.core.common.support.internal.misc;

import java.io.IOException;

/**
 * Encodes a TValue into a "context" of type TContext.
 */
public interface ValueEncoder<TValue, TContext>
{
    /**
     * Writes source into context; a failed write surfaces as IOException.
     */
    void encode(TValue source, TContext context) throws IOException;
}
