/*
 * Iterates an arithmetic sequence of ints from first to last by step and stops after returning
 * last. An empty range starts with no next element, so nextInt throws at once.
 */
package app.core.common.support.internal.misc;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntValueIterator {
    public final int step;
    public final int last;
    public boolean hasNextFlag;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        int stepValue = this.step;
        if (stepValue > 0) {
            if (first > last) {
                hasElements = false;
            }
        } else if (first < last) {
            hasElements = false;
        }

        this.hasNextFlag = hasElements;
        this.next = !this.hasNextFlag ? last : first;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Iteration ends only when the value equals last, so last must be reachable from first in
        // whole steps: first 1, last 7 and step 3 yield 1, 4, 7.
        if (value == this.last) {
            if (!this.hasNextFlag) {
                throw new NoSuchElementException();
            }

            this.hasNextFlag = false;
        } else {
            this.next += this.step;
        }

        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextFlag;
    }
}
