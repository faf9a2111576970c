package app.core.common.support.internal.misc;

import androidx.lifecycle.Lifecycle;

/**
 * Receives a lifecycle event together with its owner and context.
 */
public interface LifecycleEventListener {
    void onLifecycleEvent(LifecycleOwnerCompat lifecycleOwnerCompat, Lifecycle.Event event, boolean anyEvent, LifecycleContext lifecycleContext);
}
