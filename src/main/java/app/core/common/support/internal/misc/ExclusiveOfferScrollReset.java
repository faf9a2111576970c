package app.core.common.support.internal.misc;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydevan.me.ui.home.viewholders.HomeExclusiveOfferAdapter;

/**
 * Scrolls the offer list back to its first item.
 */
public final class ExclusiveOfferScrollReset implements Runnable {
    public final HomeExclusiveOfferAdapter adapter;

    public ExclusiveOfferScrollReset(HomeExclusiveOfferAdapter homeExclusiveOfferAdapter) {
        this.adapter = homeExclusiveOfferAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeExclusiveOfferAdapter homeExclusiveOfferAdapter = this.adapter;
        LinearLayoutManager layoutManager = homeExclusiveOfferAdapter.layoutManager;
        // Nothing happens until both the layout manager and the RecyclerView are set.
        if (layoutManager != null && homeExclusiveOfferAdapter.rv != null) {
            layoutManager.C = 0;
            layoutManager.D = 0;
            LinearLayoutManager.SavedState pendingState = layoutManager.E;
            if (pendingState != null) {
                // A pending saved position is invalidated here so it does not override the scroll
                // to item 0.
                pendingState.c = -1;
            }
            layoutManager.V0();
            homeExclusiveOfferAdapter.rv.l0(0);
        }
    }
}
