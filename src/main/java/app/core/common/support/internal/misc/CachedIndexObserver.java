/*
 * Observer kept as one shared instance that stores each emitted value in the static cart count.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

public final class CachedIndexObserver implements Observer {
    public static final CachedIndexObserver INSTANCE = new CachedIndexObserver();

    @Override
    public final void onChanged(final Object source) {
        CartViewModel.cachedCartCount = (Integer) source;
    }
}
