package app.core.common.support.internal.misc;

public final class GaloisField {

    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);

    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);

    public static final GaloisField DATA_MATRIX_FIELD_256 = new GaloisField(0x12D, 256, 1);

    public static final GaloisField QR_CODE_FIELD_64 = new GaloisField(0x43, 64, 1);

    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);

    public static final GaloisField QR_CODE_FIELD_256 = new GaloisField(0x11D, 256, 0);

    public final int size;
    public final int primitivePoly;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;

    /**
     * size must be a power of two, because reduction masks with size - 1; the exp table holds
     * successive powers of 2 reduced by primitive.
     */
    public GaloisField(int primitive, int size, int b) {
        this.primitivePoly = primitive;
        this.size = size;
        this.generatorBase = b;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Stopping at size - 1 keeps logTable[1] at 0, since expTable[size - 1] wraps back to 1.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GaloisPolynomial(this, new int[] { 0 });
       new GaloisPolynomial(this, new int[] { 1 });
    }

    /**
     * Multiplies two elements of this field.
     *
     * @param a left-hand element
     * @param b right-hand element
     * @return the product of a and b, or 0 if either is 0
     */
    public int multiply(int a, int b) {
        // Zero has no logarithm, so it is handled before the table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo size - 1, the order of the nonzero elements. In FIELD_16, 2 * 8 =
        // exp[1 + 3] = 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitivePoly) + ',' + size + ')';
    }
}
