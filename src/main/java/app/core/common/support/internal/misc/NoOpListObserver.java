package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import java.util.List;

/**
 * Observer that only casts the observed value to a {@link List} and ignores it.
 */
public final class NoOpListObserver implements Observer {

    public static final NoOpListObserver INSTANCE = new NoOpListObserver();

    @Override
    public void onChanged(Object value) {
        // A non-List value fails this cast with ClassCastException; null passes through.
        final List list = (List) value;
    }
}
