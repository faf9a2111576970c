package app.core.common.support.internal.misc;

/**
 * Reads bits from a byte array, most significant bit first, up to limit bytes.
 */
public final class BitReader {

    public byte[] data;

    public int bytePos;
    public int bitPos;
    public int limit;

    public BitReader() {
        data = Util.EMPTY_BYTE_ARRAY;
    }

    public BitReader(byte[] data) {
        this(data, data.length);
    }

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /**
     * The position may reach limit only on a byte boundary.
     */
    public final void checkInvariants() {
        Assertions.check(bytePos >= 0
                && (bytePos < limit || (bytePos == limit && bitPos == 0)));
    }

    /**
     * Example: limit 4, bytePos 1 and bitPos 3 leave 3 × 8 − 3 = 21 bits.
     */
    public int bitsLeft() {
        return (limit - bytePos) * 8 - bitPos;
    }

    public void alignToByte() {
        if (bitPos == 0) {
            return;
        }
        bitPos = 0;
        bytePos++;
        checkInvariants();
    }

    public int getBitPosition() {
        return bytePos * 8 + bitPos;
    }

    public boolean readBit() {
        boolean returnValue = (data[bytePos] & (0x80 >> bitPos)) != 0;
        advanceBit();
        return returnValue;
    }

    /**
     * Reads up to 32 bits.
     *
     * @param numBits The number of bits to read, in the range [0, 32].
     * @return The bits in the bottom {@code numBits} bits of the returned value.
     */
    public int readBits(int numBits) {
        if (numBits == 0) {
            return 0;
        }


        // Example: with data 0xB4 at bit 0, reading 3 bits returns 0b101 = 5 and leaves bitPos at
        // 3.
        bitPos += numBits;
        int returnValue = 0;
        // Strictly greater than 8, so at least one bit is always taken from data[bytePos] below.
        while (bitPos > 8) {
            bitPos -= 8;
            int nextByte = data[bytePos++] & 0xFF;
            returnValue |= nextByte << bitPos;
        }

        int nextByte = data[bytePos] & 0xFF;
        returnValue |= nextByte >> (8 - bitPos);

        // For numBits 32 the shift is 0 and all bits are kept.
        returnValue &= 0xFFFFFFFF >>> (32 - numBits);
        // Ending exactly on a byte boundary moves to the next byte.
        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }
        checkInvariants();
        return returnValue;
    }

    /**
     * Reads the requested number of bits into an array.
     *
     * @param buffer The array into which bits will be stored.
     * @param offset The position in the array at which to store the next bit.
     * @param numBits The number of bits to read.
     */
    public void readBitsToArray(byte[] buffer, int offset, int numBits) {
        // Whole bytes are copied first; each output byte combines the tail of one input byte and
        // the head of the next when unaligned.
        int copyByteCount = numBits >> 3;

        int i = offset;
        int j = offset + copyByteCount;
        for (; i < j; i++) {
            buffer[i] = (byte) (data[bytePos++] << bitPos);
            buffer[i] |= (byte) ((data[bytePos] & 0xFF) >> (8 - bitPos));
        }

        int remainingBits = numBits & 7;

        if (remainingBits == 0) {
            return;
        }
        // The remaining bits land in the top of the last output byte; its low 8 − remainingBits
        // bits are kept.
        buffer[offset + copyByteCount] &= 0xFF >> remainingBits;
        if (bitPos + remainingBits > 8) {
            // We need to read across a byte boundary.
            buffer[offset + copyByteCount] |= (byte) ((data[bytePos++] & 0xFF) << bitPos);
            bitPos -= 8;
        }
        bitPos += remainingBits;
        buffer[offset + copyByteCount] |= (byte) ((data[bytePos] & 0xFF) >> (8 - bitPos)
                << (8 - remainingBits));

        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }
        checkInvariants();
    }

    /**
     * Reads the requested number of bytes into an array.
     * <p>
     * Throws if the position is not byte aligned.
     *
     * @param buffer The array into which bytes will be stored.
     * @param offset The position in the array at which to store the next byte.
     * @param length The number of bytes to read.
     */
    public void readAlignedBytes(byte[] buffer, int offset, int length) {
        Assertions.check(bitPos == 0);

        // Needs no shifting, which is why the reader must be byte aligned.
        System.arraycopy(data, bytePos, buffer, offset, length);
        bytePos += length;
        checkInvariants();
    }

    /**
     * Resets the reader to read the provided {@code data}.
     */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.bytePos = 0;
        this.bitPos = 0;
        this.limit = limit;
    }

    /**
     * Example: bit 19 gives bytePos 2 and bitPos 3.
     */
    public void seekToBit(int bitPosition) {
        bytePos = bitPosition / 8;
        bitPos = bitPosition - bytePos * 8;
        checkInvariants();
    }

    public void advanceBit() {
        bitPos++;
        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }
        checkInvariants();
    }

    /**
     * A bit offset past 7 carries into the next byte.
     */
    public void skipBits(int numBits) {
        int numBytes = numBits / 8;
        bytePos += numBytes;
        bitPos += numBits - numBytes * 8;
        if (bitPos > 7) {
            bytePos++;
            bitPos -= 8;
        }
        checkInvariants();
    }

}
