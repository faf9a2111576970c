/*
 * Lifecycle listener that is given each lifecycle event together with its owner.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleEventListener2 extends LifecycleListener {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
