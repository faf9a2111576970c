/*
 * Static array helpers: shared empty arrays, binary search over the first size elements of sorted
 * int and long arrays, null-tolerant equality, and capacity rounding that picks sizes whose byte
 * length is a power of two minus 12.
 */
package app.core.common.support.internal.misc;

public class ArrayUtils2 {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Only indices 0 to size-1 are searched, and they must be sorted ascending. Returns a matching
     * index, or the complement of the insertion point, so negative means absent. Example: {2,5,9},
     * size 3, value 6 ends with low 2 and returns ~2 = -3.
     */
    public static int binarySearchInt(int[] array, int size, int value) {
        int i = size - 1;
        int i3 = 0;
        while (i3 <= i) {
            int i4 = (i3 + i) >>> 1;
            int i5 = array[i4];
            if (i5 < value) {
                i3 = i4 + 1;
            } else if (i5 <= value) {
                return i4;
            } else {
                i = i4 - 1;
            }
        }
        return ~i3;
    }

    public static int binarySearchLong(long[] array, int size, long value) {
        int i = size - 1;
        int i3 = 0;
        while (i3 <= i) {
            int i4 = (i3 + i) >>> 1;
            long j = array[i4];
            if (j < value) {
                i3 = i4 + 1;
            } else if (j <= value) {
                return i4;
            } else {
                i = i4 - 1;
            }
        }
        return ~i3;
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Returns the smallest 2^i - 12 for i from 4 to 31 that is at least need, e.g. need 30 skips 4
     * and 20 and returns 52.
     */
    public static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++) {
            int i3 = (1 << i) - 12;
            if (need <= i3) {
                return i3;
            }
        }
        return need;
    }

    /**
     * Example: need 5 becomes 20 bytes, which rounds to 20, giving 5 ints.
     */
    public static int idealIntArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }
}
