/*
 * Reads variable-length integers of one to eight bytes whose length is given by the highest set
 * bit of the first byte. The state field lets a read that throws after the first byte resume
 * without reading that byte again. Reads return -1 when the first byte cannot be read and -2 when
 * the length exceeds the caller's limit.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;

public final class VarintReader {
    public final byte[] buffer = new byte[8];
    public int state;
    public int varintLength;
    /**
     * Entry i is the marker bit for a length of i + 1 bytes, so a first byte of 0x40 means two
     * bytes.
     */
    public static final long[] lengthMasks = new long[]{128, 64, 32, 16, 8, 4, 2, 1};

    public static long assembleVarint(byte[] byteArray, int varintLength, boolean maskInitialByte) {
        long bits = (long) (byteArray[0] & 255);
        if (maskInitialByte) {
            // Clearing the marker bit keeps only the value bits: bytes 0x41 0x02 with length 2
            // give 0x01 and then 0x0102, which is 258, while unmasked they give 0x4102.
            bits &= lengthMasks[varintLength - 1] ^ -1;
        }
        for (int i = 1; i < varintLength; i++) {
            bits = (bits << 8) | (long) (byteArray[i] & 255);
        }
        return bits;
    }

    public static int lengthFromMask(int mask) {
        for (int i = 0; i < lengthMasks.length; i++) {
            if ((lengthMasks[i] & ((long) mask)) != 0) {
                return i + 1;
            }
        }
        return -1;
    }

    public long readVarint(ByteStreamReader buffer, boolean readFirstByte, boolean dataMasking, int maximumVarintLength) throws IOException, InterruptedException {
        if (state == 0) {
            if (!buffer.readFullyOrEnd(this.buffer, 0, 1, readFirstByte)) {
                return -1;
            }
            // A first byte of 0 has no marker bit, so lengthFromMask returns -1 and the read fails
            // with IllegalStateException.
            int varintLength = lengthFromMask(this.buffer[0] & 0xFF);
            this.varintLength = varintLength;
            if (varintLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = 1;
        }
        // A too-long value returns -2 and resets state, leaving its remaining bytes unread in the
        // stream.
        if (this.varintLength > maximumVarintLength) {
            this.state = 0;
            return -2;
        }
        int i = this.varintLength;
        if (i != 1) {
            buffer.readFullyOrEnd(this.buffer, 1, i - 1, false);
        }
        // Reset so the next call starts from a new first byte.
        this.state = 0;
        return assembleVarint(this.buffer, this.varintLength, dataMasking);
    }
}
