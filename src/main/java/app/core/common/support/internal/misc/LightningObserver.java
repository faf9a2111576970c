/*
 * Watches menu sync progress for checkout; once progress is no longer true while a refresh is
 * pending, it runs that refresh.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The menu download that held back a checkout refresh finished: the refresh it owed runs now.
 */
public final class LightningObserver implements Observer<HomeMenuSyncProgressModel> {
    public final CheckOutFragment fragment;

    public LightningObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(HomeMenuSyncProgressModel progress) {
        if (progress != null && !Boolean.TRUE.equals(progress.getProgress()) && fragment.isRefreshPending) {
            // The flag is cleared before refreshing, so later progress updates do not refresh
            // again.
            fragment.isRefreshPending = false;
            fragment.refreshCheckout();
        }
    }
}
