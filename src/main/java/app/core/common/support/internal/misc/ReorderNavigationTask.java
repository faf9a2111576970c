/*
 * Runs only while the fragment is added and its activity implements HomeFragmentHost. It first
 * calls the fragment host's onBack and then the activity's openCart.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;

/**
 * After a re-order: leaves the order history and opens the cart with the re-ordered items.
 */
public final class ReorderNavigationTask implements Runnable {
    public final OrderHistoryFragment fragment;

    public ReorderNavigationTask(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The activity is cast and kept before onBack runs, so openCart still has its reference
        // even if going back detaches the fragment.
        if (fragment.getActivity() instanceof HomeFragment.HomeFragmentHost && fragment.isAdded()) {
            HomeFragment.HomeFragmentHost host = (HomeFragment.HomeFragmentHost) fragment.getActivity();
            fragment.host.onBack();
            host.openCart();
        }
    }
}
