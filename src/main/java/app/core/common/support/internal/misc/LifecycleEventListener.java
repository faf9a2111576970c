/*
 * Callback contract for a lifecycle event, given with its owner, an any-event flag and an extra
 * lifecycle context.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleEventListener {
    void onLifecycleEvent(LifecycleOwner lifecycleOwnerCompat, Lifecycle.Event event, boolean anyEvent, LifecycleContext lifecycleContext);
}
