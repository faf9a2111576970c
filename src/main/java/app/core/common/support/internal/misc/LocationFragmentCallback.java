/*
 * Retry callback that forwards a retry to the fragment's host and does nothing on cancel.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

public class LocationFragmentCallback implements CartDialogManager.CarhopCallback {
    public final LocationFragment fragment;

    public LocationFragmentCallback(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        this.fragment.host.onRetry();
    }

    @Override
    public void onCancel() {
    }
}
