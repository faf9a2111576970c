package app.core.common.support.internal.misc;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Buffers writes in a 64 KiB array taken from a pool and returned to it on close.
 */
public final class PooledBufferedOutputStream extends OutputStream {
    public final OutputStream out;
    public ResultStore bufferPool;
    public byte[] buffer;
    public int count;

    public PooledBufferedOutputStream(OutputStream out, ResultStore bufferPool) {
        this.out = out;
        this.bufferPool = bufferPool;
        // The pool supplies the buffer; its length, not the requested 65536, sets the flush
        // threshold used below.
        this.buffer = bufferPool.peekValue(65536, byte[].class);
    }

    /**
     * Flushes this stream and then closes the target
     * stream.
     *
     * @throws IOException If an I/O error has occurred.
     */
    @Override
    public void close() throws IOException {
        // out is closed even if the final flush throws; in that case the exception propagates and
        // the buffer is not returned to the pool.
        try {
            flush();
        } finally {
            out.close();
        }

        // Release buffer back to the buffer pool
        if (buffer != null) {
            bufferPool.setValue(buffer);
            // Clearing the field keeps a second close from returning the same array to the pool
            // twice.
            buffer = null;
        }
    }

    /**
     * Writes any buffered data to the target stream and then flushes the
     * target stream.
     *
     * @throws IOException If an I/O error has occurred.
     */
    @Override
    public void flush() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
        out.flush();
    }

    /**
     * Writes the specified byte to this stream.
     *
     * @param oneByte the byte to be written.
     * @throws IOException If an I/O error has occurred.
     */
    @Override
    public void write(int oneByte) throws IOException {
        buffer[count++] = (byte) oneByte;
        // Flushes as soon as the buffer is full, so count stays below buffer.length between calls.
        if (count == buffer.length && count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    /**
     * Writes {@code buffer.length} bytes from the specified byte array to this
     * stream.
     *
     * @param buffer the buffer to be written.
     * @throws IOException If an I/O error has occurred.
     */
    @Override
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    /**
     * Writes {@code length} bytes from the byte array {@code buffer}
     * starting at position {@code offset} to this stream.
     *
     * @param buffer the buffer to be written.
     * @param offset the start position in {@code buffer} from where to get
     *               bytes.
     * @param length the number of bytes from {@code buffer} to write to this stream.
     * @throws IOException If an I/O error has occurred.
     */
    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        int idx = 0;
        do {
            int amount = length - idx;
            int intOffset = offset + idx;
            // With an empty buffer, a chunk at least as large as the buffer bypasses it and is
            // written straight through; for example, 100000 bytes with a 65536 buffer go out in
            // one write.
            if (count == 0 && (amount >= this.buffer.length)) {
                out.write(buffer, intOffset, amount);
                return;
            }
            // Otherwise it copies as much as fits, flushes when full, and loops; 70000 bytes after
            // 10 buffered fill the buffer with 65526, flush it, then the remaining 4474 are
            // buffered.
            amount = Math.min(amount, this.buffer.length - count);
            System.arraycopy(buffer, intOffset, this.buffer, count, amount);
            count += amount;
            idx += amount;
            // A zero length still runs the body once and copies nothing.
            if ((count == this.buffer.length) && count > 0) {
                out.write(this.buffer, 0, count);
                count = 0;
            }
        } while (idx < length);
    }
}
