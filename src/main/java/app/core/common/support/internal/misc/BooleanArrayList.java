/*
 * Stores booleans in a primitive boolean array plus a separate element count, and exposes them as
 * a List of Boolean by boxing only when a value crosses the List interface. Only the first size
 * slots hold elements; the slots after them are spare capacity that appends fill before the array
 * is replaced. Every mutating method calls the superclass's ensureMutable first, and changes that
 * alter the element count increment modCount. addAll takes a direct array-copy path only when the
 * source is another BooleanArrayList and otherwise defers to the superclass.
 */
package app.core.common.support.internal.misc;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class BooleanArrayList extends AbstractProtobufList<Boolean> implements ArrayUtils3.GrowableList, RandomAccess, PrimitiveNonBoxingCollection {
    /**
     * Shared empty instance; the static block clears its mutable flag, so every method here that
     * calls ensureMutable checks that flag before changing this list.
     */
    public static final BooleanArrayList EMPTY;
    /**
     * Backing storage; slots at index size and beyond are spare capacity, not list elements.
     */
    public boolean[] array;
    public int size;

    static {
        BooleanArrayList booleanArrayList = new BooleanArrayList(new boolean[0], 0);
        EMPTY = booleanArrayList;
        booleanArrayList.mutable = false;
    }

    /**
     * Starts with room for 10 elements and none in use.
     */
    public BooleanArrayList() {
        this(new boolean[10], 0);
    }

    /**
     * Adopts the given array without copying it, so later writes by the caller show through; size
     * must not exceed elements.length.
     */
    public BooleanArrayList(boolean[] elements, int size) {
        this.array = elements;
        this.size = size;
    }

    /**
     * Valid positions are 0 to size - 1; with size 3, index 3 throws even when the array has spare
     * room.
     */
    public final void ensureIndexInRange(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        return ViewUtils.builderOf("Index:", index, ", Size:").append(this.size).toString();
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = ArrayUtils3.charset;
        Objects.requireNonNull(collection);
        // Collections of other kinds are added one element at a time by the superclass.
        if (!(collection instanceof BooleanArrayList)) {
            return super.addAll(collection);
        }
        BooleanArrayList other = (BooleanArrayList) collection;
        int otherSize = other.size;
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Comparing against the remaining headroom instead of adding first avoids int overflow: a
        // size of Integer.MAX_VALUE - 2 plus 5 more would wrap to a negative number, so
        // OutOfMemoryError is thrown instead.
        if (Integer.MAX_VALUE - currentSize >= otherSize) {
            int newSize = currentSize + otherSize;
            boolean[] elements = this.array;
            // Grows to exactly newSize with no slack: length 5 holding 3, plus 4 more, becomes
            // length 7; with length 10 the existing array is reused.
            if (newSize > elements.length) {
                this.array = Arrays.copyOf(elements, newSize);
            }
            System.arraycopy(other.array, 0, this.array, this.size, other.size);
            this.size = newSize;
            this.modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    public void addBoolean(boolean value) {
        ensureMutable();
        int currentSize = this.size;
        boolean[] elements = this.array;
        if (currentSize == elements.length) {
            // When full, the array is replaced by a new one whose length ViewUtils.scaleAndOffset
            // derives from the current size.
            boolean[] grown = new boolean[ViewUtils.scaleAndOffset(currentSize, 3, 2, 1)];
            System.arraycopy(elements, 0, grown, 0, currentSize);
            this.array = grown;
        }
        boolean[] target = this.array;
        int index = this.size;
        this.size = index + 1;
        target[index] = value;
    }

    @Override
    public ArrayUtils3.GrowableList mutableCopyWithCapacity(int capacity) {
        int currentSize = this.size;
        // A capacity below size would drop elements, so it throws; otherwise the used slots are
        // copied and the extra slots hold false.
        if (capacity >= currentSize) {
            return new BooleanArrayList(Arrays.copyOf(this.array, capacity), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        // Shifts the tail left over the removed range: with size 8, removing 2 to 5 moves elements
        // 5 to 7 into 2 to 4, and size becomes 5.
        if (toIndex >= fromIndex) {
            boolean[] elements = this.array;
            System.arraycopy(elements, toIndex, elements, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public Boolean get(int index) {
        ensureIndexInRange(index);
        return Boolean.valueOf(this.array[index]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other kind of object, including other lists of Booleans, is compared by the
        // superclass.
        if (!(obj instanceof BooleanArrayList)) {
            return super.equals(obj);
        }
        BooleanArrayList other = (BooleanArrayList) obj;
        if (this.size != other.size) {
            return false;
        }
        boolean[] otherElements = other.array;
        // Only the first size slots are compared, so differences in spare capacity do not affect
        // equality.
        for (int i = 0; i < this.size; i++) {
            if (this.array[i] != otherElements[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Polynomial hash with seed 1 and factor 31 over the used slots; an empty list hashes to
        // 1.
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            result = (result * 31) + ArrayUtils3.hashBoolean(this.array[i]);
        }
        return result;
    }

    @Override
    public Boolean remove(int index) {
        ensureMutable();
        ensureIndexInRange(index);
        boolean[] elements = this.array;
        boolean removed = elements[index];
        int currentSize = this.size;
        // Removing the last element needs no shift, only the size decrement.
        if (index < currentSize - 1) {
            System.arraycopy(elements, index + 1, elements, index, currentSize - index - 1);
        }
        this.size--;
        this.modCount++;
        return Boolean.valueOf(removed);
    }

    @Override
    public boolean remove(Object obj) {
        ensureMutable();
        // Only the first element equal to obj is removed; a false result means nothing changed.
        for (int i = 0; i < this.size; i++) {
            if (obj.equals(Boolean.valueOf(this.array[i]))) {
                boolean[] elements = this.array;
                System.arraycopy(elements, i + 1, elements, i, this.size - i - 1);
                this.size--;
                this.modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public Boolean set(int index, Boolean value) {
        // Unboxing happens before ensureMutable, so a null value throws NullPointerException
        // before the mutability check runs.
        boolean booleanValue = value.booleanValue();
        ensureMutable();
        ensureIndexInRange(index);
        boolean[] elements = this.array;
        boolean previous = elements[index];
        // Overwriting a value leaves the element count unchanged, so modCount is not incremented.
        elements[index] = booleanValue;
        return Boolean.valueOf(previous);
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public void add(int index, Boolean value) {
        boolean booleanValue = value.booleanValue();
        ensureMutable();
        // An index equal to size is accepted and appends; a list of size 4 accepts 0 to 4.
        if (index >= 0) {
            int currentSize = this.size;
            if (index <= currentSize) {
                boolean[] elements = this.array;
                if (currentSize < elements.length) {
                    // With spare room, elements from index to the end move right by one within the
                    // same array.
                    System.arraycopy(elements, index, elements, index + 1, currentSize - index);
                } else {
                    // Grow the backing array and leave a gap at the insertion index.
                    boolean[] grown = new boolean[ViewUtils.scaleAndOffset(currentSize, 3, 2, 1)];
                    System.arraycopy(elements, 0, grown, 0, index);
                    System.arraycopy(this.array, index, grown, index + 1, this.size - index);
                    this.array = grown;
                }
                this.array[index] = booleanValue;
                this.size++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    @Override
    public boolean add(Boolean value) {
        // Always true, since any non-null Boolean is accepted.
        addBoolean(value.booleanValue());
        return true;
    }
}
