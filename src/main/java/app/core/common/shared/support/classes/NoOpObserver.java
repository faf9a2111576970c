package app.core.common.shared.support.classes;

import androidx.lifecycle.Observer;

/**
 * An observer that does nothing, kept on a stream after its screen has stopped.
 */
public final class NoOpObserver implements Observer<Object> {
    public static final NoOpObserver INSTANCE = new NoOpObserver();

    @Override
    public void onChanged(Object value) {
    }
}
