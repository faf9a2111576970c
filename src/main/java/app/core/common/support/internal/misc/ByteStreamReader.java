/*
 * Reads from a DataSource2 through a growable in-memory buffer, so bytes can be peeked ahead and
 * then consumed by read or skip without going back to the source. buffer[0, length) holds bytes
 * fetched but not yet consumed, position is the peek cursor inside them, and streamPosition counts
 * consumed bytes from the starting offset. Peeks only move position; reads and skips first drain
 * the buffer, then go to the source and commit what they took to streamPosition. Every source read
 * first checks for thread interruption.
 */
package app.core.common.support.internal.misc;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class ByteStreamReader {
    public final DataSource2 source;
    public final byte[] peekBuffer;
    public final long streamLength;

    public byte[] buffer;
    public long streamPosition;
    public int position;
    public int length;

    public ByteStreamReader(DataSource2 source, long position, long length) {
        this.source = source;
        streamPosition = position;
        streamLength = length;
        // Starts with a 64 KiB peek buffer; the 4 KiB scratch array only receives bytes that
        // skipFully throws away.
        buffer = new byte[65536];
        peekBuffer = new byte[4096];
    }

    /**
     * Includes the peek offset, so after peeking 10 bytes at stream position 100 this returns 110.
     */
    public long getPosition() {
        return streamPosition + position;
    }

    public void skipFully(int skipLength) throws IOException, InterruptedException {
        // Buffered bytes are skipped first, and trimBuffer drops them and resets the peek cursor.
        int bytesSkipped = Math.min(length, skipLength);
        trimBuffer(bytesSkipped);
        while (bytesSkipped < skipLength && bytesSkipped != -1) {
            // Each pass reads at most 4096 bytes: skipping 10000 with nothing buffered reaches
            // 4096, 8192, then 10000.
            int limit = Math.min(skipLength, bytesSkipped + peekBuffer.length);
            // the negative offset makes every read land at the start of the scratch buffer
            bytesSkipped = readFromSource(peekBuffer, -bytesSkipped, limit,
                    bytesSkipped, /* allowEndOfInput= */ false);
        }
        commitBytesRead(bytesSkipped);
    }

    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        if (!ensureBuffered(length, allowEndOfInput)) {
            return false;
        }
        // ensureBuffered has already moved position forward, so the bytes just peeked are the
        // length bytes that end at position.
        System.arraycopy(buffer, position - length, target, offset, length);
        return true;
    }

    public boolean ensureBuffered(int requiredBufferLength, boolean allowEndOfInput) throws IOException, InterruptedException {
        int requiredTotalLength = position + requiredBufferLength;
        // When the peek would pass the end of the array, it is copied into a larger one sized by
        // Searches.constrainValue from double the current length and the bounds of required+64 KiB
        // and required+512 KiB.
        if (requiredTotalLength > buffer.length) {
            int newBufferSize = Searches.constrainValue(buffer.length * 2,
                    requiredTotalLength + 65536,
                    requiredTotalLength + 512 * 1024);
            buffer = Arrays.copyOf(buffer, newBufferSize);
        }
        // Bytes already buffered past the cursor count toward the request: with length 100,
        // position 40 and a request of 30 nothing is read; a request of 80 reads 20 more.
        int off = Math.min(length - position, requiredBufferLength);
        while (off < requiredBufferLength) {
            off = readFromSource(buffer, position, requiredBufferLength, off, allowEndOfInput);
            // -1 comes only when nothing was read for this request and end of input is allowed; a
            // partial read ends in EOFException instead.
            if (off == -1) {
                return false;
            }
        }
        position += requiredBufferLength;
        // length grows only when a peek goes past bytes buffered earlier.
        length = Math.max(length, position);
        return true;
    }

    /**
     * Returns up to length bytes from the buffer if it holds any, otherwise from one source read,
     * so it may return fewer than asked or -1 at end of input; either way the peek cursor is
     * reset.
     */
    public int read(byte[] target, int offset, int length)
            throws IOException, InterruptedException {
        int bytesRead = 0;
        if (this.length != 0) {
            bytesRead = Math.min(this.length, length);
            System.arraycopy(buffer, 0, target, offset, bytesRead);
            trimBuffer(bytesRead);
        }
        if (bytesRead == 0) {
            bytesRead = readFromSource(target, offset, length, 0, true);
        }
        commitBytesRead(bytesRead);
        return bytesRead;
    }

    /**
     * Returns false only when neither the buffer nor the source gave a single byte and end of
     * input is allowed; ending midway throws EOFException.
     */
    public boolean readFullyOrEnd(byte[] target, int offset, int length,
                           boolean allowEndOfInput) throws IOException, InterruptedException {
        int totalRead = 0;
        if (this.length != 0) {
            totalRead = Math.min(this.length, length);
            System.arraycopy(buffer, 0, target, offset, totalRead);
            trimBuffer(totalRead);
        }
        while (totalRead < length && totalRead != -1) {
            totalRead = readFromSource(target, offset, length, totalRead, allowEndOfInput);
        }
        commitBytesRead(totalRead);
        return totalRead != -1;
    }

    public final void commitBytesRead(int bytesRead) {
        // -1 marks end of input, so nothing is added to the stream position.
        if (bytesRead != -1) {
            streamPosition += bytesRead;
        }
    }

    public final int readFromSource(byte[] target, int offset, int length, int bytesAlreadyRead,
                               boolean allowEndOfInput) throws InterruptedException, IOException {
        // Thread.interrupted also clears the interrupt flag.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        int bytesRead = source.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
        if (bytesRead == -1) {
            // End before any byte of the request gives -1 only if allowed; otherwise it throws.
            if (bytesAlreadyRead == 0 && allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return bytesAlreadyRead + bytesRead;
    }

    /**
     * Removes consumed bytes from the front of the buffer and sets the peek cursor back to 0.
     */
    public final void trimBuffer(int bytesConsumed) {
        int bytesLeft = length - bytesConsumed;
        length = bytesLeft;
        position = 0;
        byte[] newBuffer = buffer;
        // The array shrinks when over 512 KiB would sit unused: a 1 MiB buffer with 1000 bytes
        // left becomes 66536 bytes.
        if (bytesLeft < buffer.length - 524288) {
            int newBufferSize = bytesLeft + 65536;
            newBuffer = new byte[newBufferSize];
        }
        System.arraycopy(buffer, bytesConsumed, newBuffer, 0, bytesLeft);
        buffer = newBuffer;
    }
}
