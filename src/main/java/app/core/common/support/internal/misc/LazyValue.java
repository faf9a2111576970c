/*
 * Wraps a provider so that its value is computed at most once and shared, using double-checked
 * locking.
 */
package app.core.common.support.internal.misc;

public class LazyValue<T> implements ValueProvider<T> {
    /**
     * A private sentinel rather than null marks "not computed", so a provider that returns null is
     * also cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile ValueProvider<T> provider;

    public LazyValue(ValueProvider<T> valueProvider) {
        this.provider = valueProvider;
    }

    @Override
    public T get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                // This second check under the lock keeps two racing threads from both calling the
                // provider.
                if (obj == obj2) {
                    obj = this.provider.get();
                    this.instance = obj;
                    // The provider is dropped after its single use, so it can be garbage
                    // collected.
                    this.provider = null;
                }
            }
        }
        return (T) obj;
    }
}
