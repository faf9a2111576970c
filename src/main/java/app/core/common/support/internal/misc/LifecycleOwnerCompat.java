package app.core.common.support.internal.misc;

import androidx.lifecycle.LifecycleOwner;

/**
 * Something with a lifecycle that live values can be observed for.
 */
public interface LifecycleOwnerCompat extends LifecycleOwner {
}
