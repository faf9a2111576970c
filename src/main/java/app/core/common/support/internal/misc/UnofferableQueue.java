/*
 * FuseableQueue base whose final offer always throws UnsupportedOperationException.
 */
package app.core.common.support.internal.misc;

public abstract class UnofferableQueue<T> implements FuseableQueue<T> {
    @Override
    public final boolean offer(T obj) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
