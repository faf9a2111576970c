package app.core.common.support.internal.misc;

import androidx.lifecycle.Lifecycle;

/**
 * Gets the owner and the event on each lifecycle transition.
 */
public interface LifecycleEventListener2 extends LifecycleListener {
    void onStateChanged(LifecycleOwnerCompat source, Lifecycle.Event event);
}
