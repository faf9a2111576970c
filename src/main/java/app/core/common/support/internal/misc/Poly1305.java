/*
 * Implements the Poly1305 one-time authenticator using five 26-bit limbs held in longs. computeMac
 * reads from the key the clamped multiplier r and the 128-bit pad s, runs each 16-byte block
 * through h = (h + block) * r mod 2^130 - 5, fully reduces h, adds s and writes the low 128 bits
 * in little-endian order. load32 and store32 convert between bytes and 32-bit words.
 */
package app.core.common.support.internal.misc;

import java.util.Arrays;

public class Poly1305 {
    // Reads a little-endian unsigned 32-bit value.
    public static long load32(byte[] input, int offset) {
        // Masking each byte with 0xff undoes sign extension, and the final mask keeps the result
        // unsigned inside the long.
        int low = input[offset] & 0xff | (input[offset + 1] & 0xff) << 8 | (input[offset + 2] & 0xff) << 16;
        return ((input[offset + 3] & 0xff) << 24 | low) & 0xffffffffL;
    }

    // Writes the low 32 bits of value in little-endian order.
    public static void store32(byte[] output, long value, int offset) {
        int i2 = 0;
        long j2 = value;
        while (i2 < 4) {
            // Each pass writes the lowest byte and then shifts right by 8, so 0x11223344 is
            // written as 44 33 22 11.
            output[offset + i2] = (byte) ((int) (255 & j2));
            i2++;
            j2 >>= 8;
        }
    }

    // Computes the 16-byte Poly1305 tag of data under a 32-byte one-time key.
    public static byte[] computeMac(byte[] key, byte[] data) {
        if (key.length != 32) {
            throw new IllegalArgumentException("The key length in bytes must be 32.");
        }
        // Limbs are read from the overlapping offsets 0, 3, 6, 9 and 12 with shifts of 0, 2, 4, 6
        // and 8; the second mask clears the bits that Poly1305 clamps in r.
        long r0 = load32(key, 0) >> 0 & 0x3ffffffL & 0x3ffffffL;
        long r1 = load32(key, 3) >> 2 & 0x3ffffffL & 0x3ffff03L;
        long r2 = load32(key, 6) >> 4 & 0x3ffffffL & 0x3ffc0ffL;
        long r3 = load32(key, 9) >> 6 & 0x3ffffffL & 0x3f03fffL;
        long r4 = load32(key, 12) >> 8 & 0x3ffffffL & 0xfffffL;
        // Since 2^130 equals 5 mod 2^130 - 5, product terms that spill past limb 4 wrap around
        // multiplied by 5, and precomputing r times 5 saves those multiplications.
        long s1 = r1 * 5L;
        long s2 = r2 * 5L;
        long s3 = r3 * 5L;
        long s4 = r4 * 5L;
        // Holds up to 16 data bytes plus the appended 1 byte that marks the end of the block.
        byte[] block = new byte[17];
        long h1 = 0L;
        int offset = 0;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        long h0 = 0L;
        // Empty data skips the loop, so h stays zero and the tag equals s.
        while (offset < data.length) {
            int blockSize = Math.min(16, data.length - offset);
            System.arraycopy(data, offset, block, 0, blockSize);
            // In a full block the 1 lands in block[16], adding 2^128 at bit 24 of limb 4; in a
            // 5-byte block it goes to index 5 and indexes 6 to 16 are zeroed.
            block[blockSize] = 1;
            if (blockSize != 16) {
                blockSize++;
                Arrays.fill(block, blockSize, 17, (byte) 0);
            }
            long m0 = h0 + (load32(block, 0) >> 0 & 0x3ffffffL);
            long m1 = h1 + (load32(block, 3) >> 2 & 0x3ffffffL);
            long m2 = h2 + (load32(block, 6) >> 4 & 0x3ffffffL);
            long m3 = h3 + (load32(block, 9) >> 6 & 0x3ffffffL);
            long m4 = h4 + (load32(block, 12) >> 8 & 0x3ffffffL | block[16] << 24);
            // Schoolbook multiplication of h + m by r modulo 2^130 - 5, with each 26-bit carry
            // passed up to the next limb.
            long d0 = m4 * s1 + (m3 * s2 + (m2 * s3 + (m1 * s4 + m0 * r0)));
            long d1 = m4 * s2 + (m3 * s3 + (m2 * s4 + (m1 * r0 + m0 * r1))) + (d0 >> 26);
            long d2 = m4 * s3 + (m3 * s4 + (m2 * r0 + (m1 * r1 + m0 * r2))) + (d1 >> 26);
            long d3 = m4 * s4 + (m3 * r0 + (m2 * r1 + (m1 * r2 + m0 * r3))) + (d2 >> 26);
            long d4 = m4 * r0 + (m3 * r1 + (m2 * r2 + (m1 * r3 + m0 * r4))) + (d3 >> 26);
            h4 = d4 & 0x3ffffffL;
            // The carry out of limb 4 wraps into limb 0 multiplied by 5.
            long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            offset += 16;
            h2 = d2 & 0x3ffffffL;
            h3 = d3 & 0x3ffffffL;
            h0 = carry & 0x3ffffffL;
            h1 = (d1 & 0x3ffffffL) + (carry >> 26);
        }
        // Propagates the remaining carries so that every limb fits in 26 bits and h is below
        // 2^130.
        long c2 = h2 + (h1 >> 26);
        long f2 = c2 & 0x3ffffffL;
        long c3 = h3 + (c2 >> 26);
        long f3 = c3 & 0x3ffffffL;
        long c4 = h4 + (c3 >> 26);
        long f4 = c4 & 0x3ffffffL;
        long c0 = (c4 >> 26) * 5L + h0;
        long f0 = c0 & 0x3ffffffL;
        long f1 = (h1 & 0x3ffffffL) + (c0 >> 26);
        // g = h + 5 - 2^130, which is h - p, with 67108864 = 2^26 standing for 2^130 in limb 4; a
        // negative g4 means h < p.
        long g0 = f0 + 5L;
        long g1 = f1 + (g0 >> 26);
        long g2 = f2 + (g1 >> 26);
        long g3 = f3 + (g2 >> 26);
        long g4 = f4 + (g3 >> 26) - 67108864L;
        // keepF is all ones when g4 is negative and zero otherwise, so f or g is picked through
        // masks instead of a branch.
        long keepF = g4 >> 63;
        long keepG = ~keepF;
        long sel1 = f1 & keepF | g1 & 0x3ffffffL & keepG;
        long sel2 = f2 & keepF | g2 & 0x3ffffffL & keepG;
        long sel3 = g3 & 0x3ffffffL & keepG | f3 & keepF;
        // Repacks the limbs into four 32-bit words and adds s from key bytes 16 to 31, carrying
        // each word's overflow into the next; the carry out of word3 is dropped, giving the sum
        // mod 2^128.
        long word0 = load32(key, 16) + ((f0 & keepF | g0 & 0x3ffffffL & keepG | sel1 << 26) & 0xffffffffL);
        long word1 = load32(key, 20) + ((sel1 >> 6 | sel2 << 20) & 0xffffffffL) + (word0 >> 32);
        long word2 = load32(key, 24) + ((sel2 >> 12 | sel3 << 14) & 0xffffffffL) + (word1 >> 32);
        long word3 = load32(key, 28) + ((sel3 >> 18 | (g4 & keepG | f4 & keepF) << 8) & 0xffffffffL) + (word2 >> 32) & 0xffffffffL;
        byte[] tag = new byte[16];
        store32(tag, word0 & 0xffffffffL, 0);
        store32(tag, word1 & 0xffffffffL, 4);
        store32(tag, word2 & 0xffffffffL, 8);
        store32(tag, word3, 12);
        return tag;
    }
}
