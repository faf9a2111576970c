/*
 * Stores distinct non-null elements in a power-of-two table indexed by the spread hash masked to
 * the table size, so size, mask and threshold must change together with table. add inserts at the
 * first free slot of the probe run and grows the table on reaching three quarters full;
 * deleteAndShift removes by shifting later entries back, keeping every element reachable from its
 * home slot without gaps.
 */
package app.core.common.support.internal.misc;

/**
 * Hash set using open addressing with linear probing.
 */
public final class ProbingHashSet<T> {
    public T[] table;
    public int mask;
    public int size;
    public int threshold;

    public ProbingHashSet() {
        // mask relies on capacity being a power of two; with 16 the mask is 15 and the threshold
        // 12.
        int capacity = PermissionHelper.roundToPowerOfTwo(16);
        this.mask = capacity - 1;
        this.threshold = (int) (capacity * 0.75f);
        this.table = (T[]) new Object[capacity];
    }

    public final boolean add(T element) {
        Object candidate;
        T[] tab = this.table;
        int mask = this.mask;
        // A null element throws NullPointerException here.
        int index = spread(element.hashCode()) & mask;
        T existing = tab[index];
        probe:
        if (existing != null) {
            if (existing.equals(element)) {
                return false;
            }
            // Walks the run until an empty slot, which is then filled, or an equal element, which
            // means a duplicate and returns false.
            do {
                index = (index + 1) & mask;
                candidate = tab[index];
                if (candidate == null) {
                    break probe;
                }
            } while (!candidate.equals(element));
            return false;
        }
        tab[index] = element;
        int newSize = this.size + 1;
        this.size = newSize;
        // With capacity 16, the 12th insertion triggers growth to 32 slots with threshold 24.
        if (newSize >= this.threshold) {
            // Double the capacity and reinsert every element.
            T[] oldTable = this.table;
            int length = oldTable.length;
            int newCapacity = length << 1;
            int newMask = newCapacity - 1;
            T[] newTable = (T[]) new Object[newCapacity];
            int slot = length;
            // Scans old slots downward from the end and stops once newSize elements are moved,
            // skipping empty slots.
            for (int remaining = newSize; remaining != 0; remaining--) {
                do {
                    slot--;
                } while (oldTable[slot] == null);
                int newIndex = spread(oldTable[slot].hashCode()) & newMask;
                // No equality check is needed while reinserting, because the elements are already
                // distinct.
                if (newTable[newIndex] != null) {
                    do {
                        newIndex = (newIndex + 1) & newMask;
                    } while (newTable[newIndex] != null);
                }
                newTable[newIndex] = oldTable[slot];
            }
            this.mask = newMask;
            this.threshold = (int) (newCapacity * 0.75f);
            this.table = newTable;
            return true;
        }
        return true;
    }

    // Clears the slot at gap and shifts later entries of the probe chain back into it.
    public final boolean deleteAndShift(int gap, T[] tab, int mask) {
        // Callers pass the live table and mask and a gap slot that holds an element; size drops
        // before the shift starts.
        this.size--;
        while (true) {
            int next = gap + 1;
            while (true) {
                next &= mask;
                T t = tab[next];
                if (t == null) {
                    tab[gap] = null;
                    return true;
                }
                int home = spread(t.hashCode()) & mask;
                // An entry moves into the gap unless its home lies cyclically in (gap, next]; with
                // mask 15, gap 14 and next 1, home 13 moves but home 15 and home 0 stay.
                if (gap <= next ? gap >= home || home > next : gap >= home && home > next) {
                    tab[gap] = t;
                    gap = next;
                    break;
                }
                next++;
            }
        }
    }

    // Multiplicative (golden ratio) hash mixing.
    public static int spread(int i) {
        int mixed = i * -1640531527;
        // Folding the high half into the low half matters because the mask keeps only the low
        // bits.
        return mixed ^ (mixed >>> 16);
    }
}
