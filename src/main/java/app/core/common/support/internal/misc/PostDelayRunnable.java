package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * Sets up the delivery screen's map once the screen is shown; nothing happens when its view is
 * already gone.
 */
public final class PostDelayRunnable implements Runnable {
    public final LocationFragment fragment;

    @Override
    public final void run() {
        if (this.fragment.getView() != null) {
            this.fragment.setupMap();
        }
    }

    public PostDelayRunnable(LocationFragment fragment) {
        this.fragment = fragment;
    }
}
