/*
 * Observer that does nothing with its values. It is a shared instance for observeForever calls,
 * used to keep a MediatorLiveData active.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

/**
 * Observes a mediator for ever and ignores its values: a MediatorLiveData follows its sources
 * only while something observes it, so this keeps the app-wide data current with no screen open.
 */
public final class EmptyHandler implements Observer<Object> {
    /**
     * The observer holds no state, so one instance can serve every registration. Removing it also
     * takes this same instance.
     */
    public static final EmptyHandler INSTANCE = new EmptyHandler();

    @Override
    public void onChanged(Object value) {
    }
}
