/*
 * When run, scrolls the adapter's exclusive-offer list back to its first item. It does nothing
 * until both the adapter's layout manager and its recycler view are set.
 */
package app.core.common.support.internal.misc;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydevan.me.ui.home.viewholders.HomeExclusiveOfferAdapter;

public final class ExclusiveOfferScrollReset implements Runnable {
    public final HomeExclusiveOfferAdapter adapter;

    public ExclusiveOfferScrollReset(HomeExclusiveOfferAdapter homeExclusiveOfferAdapter) {
        this.adapter = homeExclusiveOfferAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeExclusiveOfferAdapter homeExclusiveOfferAdapter = this.adapter;
        LinearLayoutManager layoutManager = homeExclusiveOfferAdapter.layoutManager;
        // If either reference is still null, the run is a silent no-op and nothing retries it.
        if (layoutManager != null && homeExclusiveOfferAdapter.rv != null) {
            // Any pending saved position is dropped, so it does not override the scroll to item 0.
            layoutManager.scrollToPositionWithOffset(0, 0);
            homeExclusiveOfferAdapter.rv.scrollToPosition(0);
        }
    }
}
