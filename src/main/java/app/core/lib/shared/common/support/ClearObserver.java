package app.core.lib.shared.common.support;

import androidx.lifecycle.Observer;

/**
 * An observer that does nothing, kept on a stream after its screen has left.
 */
public final class ClearObserver implements Observer<Object> {
    public static final ClearObserver INSTANCE = new ClearObserver();

    @Override
    public void onChanged(Object value) {
    }
}
