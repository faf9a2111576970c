/*
 * Buffered stream that can be pointed at a new target after it is closed. close marks the stream
 * closed, flushes, closes the target and rethrows the first failure unchecked. reuse checks the
 * closed state, swaps in the new target and discards any buffered byte count.
 */
package app.core.common.support.internal.misc;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ReusableBufferedOutputStream extends BufferedOutputStream {
    public boolean closed;

    public ReusableBufferedOutputStream(OutputStream out) {
        super(out);
    }

    public ReusableBufferedOutputStream(OutputStream out, int size) {
        super(out, size);
    }

    public void reuse(OutputStream groupIn) {
        Checks.checkState(closed);
        out = groupIn;
        count = 0;
        closed = false;
    }

    @Override
    public void close() throws IOException {
        // The stream is marked closed before flushing, so it can be reused even when flush or
        // close fails.
        closed = true;
        Throwable localThrowable = null;
        try {
            flush();
        } catch (Throwable t) {
            localThrowable = t;
        }
        try {
            out.close();
        } catch (Throwable t) {
            // A flush failure takes precedence; a close failure is kept only when flush succeeded.
            if (localThrowable == null) {
                localThrowable = t;
            }
        }
        if (localThrowable != null) {
            int sdkVersion = PlatformUtil.SDK_INT;
            // sneakyThrow rethrows a checked IOException as it is, without wrapping; the outer
            // throw is never reached.
            throw ReusableBufferedOutputStream.<RuntimeException>sneakyThrow(localThrowable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
