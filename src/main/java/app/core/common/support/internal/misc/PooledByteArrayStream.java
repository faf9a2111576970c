/*
 * A ByteArrayOutputStream whose backing arrays come from and return to a BufferPool. Each write
 * first ensures capacity, replacing the array with a larger pooled one when needed, and close or
 * finalization hands the current array back.
 */
package app.core.common.support.internal.misc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayStream extends ByteArrayOutputStream {
    public final BufferPool pool;

    // Swaps in a pooled buffer of twice the needed size when the current one is too small.
    public final void ensureCapacity(int extra) {
        int currentCount = this.count;
        byte[] buffer = this.buf;
        if (currentCount + extra > buffer.length) {
            // Example: 200 bytes held in a 256-byte array plus a 100-byte write asks the pool for
            // 600 bytes; the old array is returned after its contents are copied.
            byte[] newBuffer = this.pool.getBuffer((currentCount + extra) * 2);
            System.arraycopy(buffer, 0, newBuffer, 0, this.count);
            this.pool.returnBuffer(this.buf);
            this.buf = newBuffer;
        }
    }

    @Override
    public void close() throws IOException {
        this.pool.returnBuffer(this.buf);
        this.buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        this.pool.returnBuffer(this.buf);
    }

    public PooledByteArrayStream(BufferPool pool, int size) {
        this.pool = pool;
        // The first array is never smaller than 256 bytes.
        this.buf = pool.getBuffer(Math.max(size, 256));
    }

    @Override
    public synchronized void write(byte[] bytes, int offset, int length) {
        this.ensureCapacity(length);
        super.write(bytes, offset, length);
    }

    @Override
    public synchronized void write(int b) {
        this.ensureCapacity(1);
        super.write(b);
    }
}
