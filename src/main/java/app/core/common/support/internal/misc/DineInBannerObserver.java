/*
 * Observer that forwards every value it gets to a new DineInErrorObserver for the same fragment.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/**
 * A failure to take the chosen dine-in store is shown like the screen's other failures.
 */
public final class DineInBannerObserver implements Observer {
    public final DineInFragment fragment;

    public DineInBannerObserver(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A fresh delegate is built per value, so no state carries over between failures.
        new DineInErrorObserver(fragment).onChanged(obj);
    }
}
