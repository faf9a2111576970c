package app.core.common.support.internal.misc;

import androidx.lifecycle.LifecycleOwner;

/**
 * The lifecycle owner a topping group observes its rows' choices with.
 */
public interface he extends LifecycleOwner {
}
