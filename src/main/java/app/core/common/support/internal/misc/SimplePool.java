/*
 * Fixed-capacity stack of reusable objects. acquire pops the most recently released object, and
 * release pushes after an identity check that the object is not already pooled. For example, with
 * capacity 2, releasing a and b returns true twice, releasing c returns false, and acquire then
 * returns b.
 */
package app.core.common.support.internal.misc;

public class SimplePool<T> implements Pool<T> {
    public final Object[] elements;
    public int size;

    public SimplePool(int maxSize) {
        // Zero or negative capacity throws, since the array must hold at least one slot.
        if (maxSize > 0) {
            this.elements = new Object[maxSize];
            return;
        }
        throw new IllegalArgumentException("The max pool size must be > 0");
    }

    @Override
    public T acquire() {
        int i = this.size;
        if (i <= 0) {
            // An empty pool returns null, so callers must create a new instance then.
            return null;
        }
        int lastPooledIndex = i - 1;
        T instance = (T) this.elements[lastPooledIndex];
        // Clearing the slot drops the pool's reference to the object handed out.
        this.elements[lastPooledIndex] = null;
        this.size = i - 1;
        return instance;
    }

    @Override
    public boolean release(T instance) {
        boolean isInPool = true;
        int i = 0;
        // Linear identity scan over the filled slots, so each release costs up to size
        // comparisons.
        while (true) {
            if (i >= this.size) {
                isInPool = false;
                break;
            } else if (this.elements[i] == instance) {
                break;
            } else {
                i++;
            }
        }
        if (!isInPool) {
            Object[] objArr = this.elements;
            int i2 = this.size;
            if (i2 < objArr.length) {
                objArr[i2] = instance;
                this.size = i2 + 1;
                return true;
            }
            // A full pool refuses the object and returns false, so the caller keeps it.
            return false;
        }
        throw new IllegalStateException("Already in the pool!");
    }
}
