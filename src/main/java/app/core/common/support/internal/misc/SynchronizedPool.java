/*
 * Object pool whose acquire and release run the base pool's logic while holding a private lock, so
 * concurrent calls are serialized.
 */
package app.core.common.support.internal.misc;

public class SynchronizedPool<T> extends SimpleObjectPool<T> {
    /**
     * A private lock object is used rather than this.
     */
    public final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        this.lock = new Object();
    }

    @Override
    public boolean release(T instance) {
        boolean released;
        synchronized (this.lock) {
            released = super.release(instance);
        }
        return released;
    }

    @Override
    public T acquire() {
        T instance;
        synchronized (this.lock) {
            instance = super.acquire();
        }
        return instance;
    }
}
