/*
 * Reads bits most-significant first from a byte array, skipping emulation prevention bytes (a 3
 * preceded by two zero bytes) as it crosses byte boundaries. It also decodes unsigned and signed
 * Exp-Golomb codes. Every move keeps the invariant checked by validate.
 */
package app.core.common.support.internal.misc;

public final class NalBitReader {

    public byte[] data;

    public int bytePos;
    public int bitPos;

    public int length;


    public NalBitReader(byte[] data, int offset, int length) {
        this.data = data;
        this.bytePos = offset;
        this.length = length;
        bitPos = 0;
        validate();

    }

    public final void validate() {
        // The position must lie inside the data, or exactly at length with no partial byte. The
        // exact-length case means everything has been consumed.
        Checks.check(bytePos >= 0 && (bytePos < length || (bytePos == length && bitPos == 0)));

    }

    /**
     * Works out where the position would end up after amount bits without moving it. Emulation
     * bytes crossed on the way are added to the target. Example: from bit 5, 13 bits advance one
     * byte plus 5 bits, giving bit 10, which wraps to two bytes and bit 2.
     */
    public boolean hasBits(int amount) {
        int bytes = bytePos;
        int bits = bitPos;
        bytes += amount / 8;
        bits += amount - (amount / 8) * 8;
        if (bits > 7) {
            bytes++;
            bits -= 8;
        }

        for (int k = bytePos + 1; k <= bytes && bytes < length; k++) {
            if (isEmulationPrevention(k)) {
                bytes++;
                k += 2;
            }
        }

        return bytes < length || (bytes == length && bits == 0);
    }

    /**
     * Scans the leading zeros of the next code, then restores the position. The code is valid only
     * if the data did not run out and 2n+1 bits (n zeros, the 1, and n value bits) fit from the
     * original position.
     */
    public boolean isValidExpGolomb() {
        int oldOffset = bytePos;
        int oldRemainder = bitPos;

        int leadingZeros = 0;
        while (bytePos < length && !readBit()) {
            leadingZeros++;
        }

        boolean ended = bytePos == length;

        // reset position to where it was before running this method
        bytePos = oldOffset;
        bitPos = oldRemainder;

        return !ended && hasBits(2 * leadingZeros + 1);

    }

    public boolean readBit() {
        boolean bit = (data[bytePos] & (0x80 >> bitPos)) != 0;
        advanceBit();
        return bit;
    }

    /**
     * Whole bytes are folded in while more than 8 bits are pending, then the last partial byte is
     * shifted down. The mask keeps only amount bits. Example: 12 bits from bit 0 take byte0
     * shifted left by 4, OR byte1 shifted right by 4.
     */
    public int readBits(int amount) {
        int value = 0;

        bitPos += amount;
        while (bitPos > 8) {
            bitPos -= 8;
            value |= (data[bytePos] & 0xff) << bitPos;
            bytePos += isEmulationPrevention(bytePos + 1) ? 2 : 1;
        }

        // Read remaining bits (the unmasked bits are irrelevant)
        value |= (data[bytePos] & 0xff) >> (8 - bitPos);
        value &= 0xffffffff >>> (32 - amount);

        // When the last remainder of a byte has been read
        // move over to the next byte.
        if (bitPos == 8) {
            bitPos = 0;
            bytePos += isEmulationPrevention(bytePos + 1) ? 2 : 1;
        }

        validate();
        return value;
    }

    /**
     * The value is 2^n - 1 plus the n bits after the terminating 1. Example: bits 00101 give n=2,
     * then 01, so 3 + 1 = 4.
     */
    public final int readUnsignedExpGolomb() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }

        return ((1 << (leadingZeros)) - 1)
                + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    /**
     * Odd codes map to positive values and even codes to negative ones. Example: 3 → 2, 4 → -2, 0
     * → 0.
     */
    public int readSignedExpGolomb() {
        int value = readUnsignedExpGolomb();
        int sign = value % 2 == 0 ? -1 : 1;
        return (value + 1) / 2 * sign;
    }

    /**
     * Returns false when pos is below 2 or not below length.
     */
    public final boolean isEmulationPrevention(int pos) {
        // Don't check at the end of the array and ensure pos is in the right
        // position to look for 3
        return 2 <= pos && pos < length && data[pos] == 3 && data[pos - 2] == 0
                && data[pos - 1] == 0;
    }

    public void advanceBit() {
        if (++bitPos == 8) {
            bitPos = 0;
            bytePos += isEmulationPrevention(bytePos + 1) ? 2 : 1;
        }

        validate();
    }

    public void skipBits(int amount) {
        int oldBytePos = bytePos;
        bytePos += amount / 8;
        bitPos += amount - (amount / 8) * 8;
        if (bitPos > 7) {
            bytePos++;
            bitPos -= 8;
        }

        // Each emulation byte found between the old and new byte positions pushes the position one
        // further.
        for (int k = oldBytePos + 1; k <= bytePos; k++) {
            if (isEmulationPrevention(k)) {
                bytePos++;
                k += 2;
            }
        }

        validate();
    }
}
