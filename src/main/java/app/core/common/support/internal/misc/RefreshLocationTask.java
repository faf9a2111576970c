/*
 * Runnable that asks the location fragment's view model to refresh the location each time it runs.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

public final class RefreshLocationTask implements Runnable {
    public final LocationFragment fragment;

    @Override
    public final void run() {
        this.fragment.viewModel.refreshLocation();
    }

    public RefreshLocationTask(LocationFragment fragment) {
        this.fragment = fragment;
    }
}
