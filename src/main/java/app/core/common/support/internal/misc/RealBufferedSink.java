/*
 * Buffers writes in memory and passes bytes on to a downstream sink. Each write appends to the
 * buffer and then sends on only what emitCompleteSegments reports as complete, while emit, flush
 * and close send the whole buffer. After close, the methods that check the closed flag throw
 * IllegalStateException, and a second close does nothing. The timeout comes from the downstream
 * sink.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Objects;

import okio.ByteString;

public final class RealBufferedSink implements ByteSink {
    public final DataBuffer buffer = new DataBuffer();
    /**
     * Set only by close and never reset; most writing methods, emit and flush check it before
     * touching the buffer.
     */
    public boolean closed;
    public final ByteSource sink;

    public RealBufferedSink(ByteSource sink2) {
        // A null downstream sink fails construction with a NullPointerException whose message is
        // "sink == null".
        Objects.requireNonNull(sink2, "sink == null");
        this.sink = sink2;
    }

    @Override
    public DataBuffer buffer() {
        return this.buffer;
    }

    @Override
    public void write(DataBuffer source, long byteCount) throws IOException {
        if (!this.closed) {
            this.buffer.write(source, byteCount);
            // Only the count from completeSegmentByteCount goes downstream, so bytes beyond it
            // stay buffered until a later write, emit, flush or close.
            emitCompleteSegments();
            return;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeUtf8(String string) throws IOException {
        if (!this.closed) {
            this.buffer.writeUtf8(string);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeUtf8Range(String string, int beginIndex, int endIndex) throws IOException {
        if (!this.closed) {
            this.buffer.writeUtf8Range(string, beginIndex, endIndex);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    /**
     * Sends the whole buffer downstream but, unlike flush, does not call the sink's flush.
     */
    @Override
    public ByteSink emit() throws IOException {
        if (!this.closed) {
            long byteCount = this.buffer.size;
            // An empty buffer sends nothing, so the sink gets no zero-byte write from here.
            if (byteCount > 0) {
                this.sink.write(this.buffer, byteCount);
            }
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink emitCompleteSegments() throws IOException {
        if (!this.closed) {
            DataBuffer buffer = this.buffer;
            long byteCount = buffer.completeSegmentByteCount();
            if (byteCount > 0) {
                this.sink.write(buffer, byteCount);
            }
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeByte(int b) throws IOException {
        if (!this.closed) {
            this.buffer.writeByte(b);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeShort(int s) throws IOException {
        if (!this.closed) {
            this.buffer.writeShort(s);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeInt(int i) throws IOException {
        if (!this.closed) {
            this.buffer.writeInt(i);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeDecimalLong(long v) throws IOException {
        if (!this.closed) {
            this.buffer.writeDecimalLong(v);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeHexadecimalLong(long v) throws IOException {
        if (!this.closed) {
            this.buffer.writeHexadecimalLong(v);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public void flush() throws IOException {
        if (!this.closed) {
            DataBuffer buffer = this.buffer;
            long byteCount = buffer.size;
            if (byteCount > 0) {
                this.sink.write(buffer, byteCount);
            }
            // Buffered bytes were written just before, so the downstream flush covers everything
            // written so far.
            this.sink.flush();
            return;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public boolean isOpen() {
        return !this.closed;
    }

    @Override
    public void close() throws IOException {
        // Keeps the first failure, so an error writing the buffer wins over a later error from
        // closing the sink.
        Throwable thrown = null;
        if (!this.closed) {
            try {
                DataBuffer buffer = this.buffer;
                long byteCount = buffer.size;
                if (byteCount > 0) {
                    this.sink.write(buffer, byteCount);
                }
            } catch (Throwable writeError) {
                thrown = writeError;
            }
            // The downstream sink is closed even when writing the remaining bytes failed.
            try {
                this.sink.close();
            } catch (Throwable closeError) {
                if (thrown == null) {
                    thrown = closeError;
                }
            }
            // Set before any rethrow, so a failed close is not repeated by a second call.
            this.closed = true;
            if (thrown != null) {
                Charset charset = IoUtils.DEFAULT_CHARSET;
                // Rethrows the saved throwable as its own type, checked or not.
                throw sneakyThrow(thrown);
            }
        }
    }

    @Override
    public IoTimeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public String toString() {
        return "buffer(" + this.sink + ")";
    }

    /**
     * Reads up to 8192 bytes per pass until the source returns -1 and returns the total read. For
     * example, a source giving 8192, then 1808, then -1 returns 10000. A trailing partial segment
     * may stay buffered.
     */
    @Override
    public long writeAll(DataSource source) throws IOException {
        long total = 0;
        while (true) {
            long read = source.read(this.buffer, 8192);
            if (read == -1) {
                return total;
            }
            total += read;
            emitCompleteSegments();
        }
    }

    @Override
    public ByteSink write(ByteString byteString) throws IOException {
        if (!this.closed) {
            this.buffer.write(byteString);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink write(byte[] source) throws IOException {
        if (!this.closed) {
            this.buffer.write(source);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink write(byte[] source, int offset, int byteCount) throws IOException {
        if (!this.closed) {
            this.buffer.write(source, offset, byteCount);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public int write(ByteBuffer source) throws IOException {
        if (!this.closed) {
            // Returns the count the buffer took from the ByteBuffer, not the count sent
            // downstream.
            int write = this.buffer.write(source);
            emitCompleteSegments();
            return write;
        }
        throw new IllegalStateException("closed");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure the cast is unchecked, so the throwable leaves unchanged.
        throw (T) thrown;
    }
}
