/*
 * A ByteSource that drops whatever is written to it: write skips byteCount bytes of the source
 * buffer, and close and flush do nothing.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;

public final class DiscardSink implements ByteSource {
    @Override
    public IoTimeout timeout() {
        // No timeout applies, so a write never waits on a deadline.
        return IoTimeout.NONE;
    }

    @Override
    public void write(SegmentBuffer source, long byteCount) throws IOException {
        source.skip(byteCount);
    }

    @Override
    public void close() throws IOException {
    }

    @Override
    public void flush() throws IOException {
    }
}
