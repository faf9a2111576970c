/*
 * Observes cart count events for the home activity and passes the new count to whichever of the
 * menu, home and search fragments are present. The count is first stored on the activity, then
 * each fragment is looked up by the tag equal to its class's simple name and updated through its
 * own method.
 */
package app.core.common.support.internal.misc;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.search.SearchItemFragment;

public final class TabSelectionObserver implements Observer {
    public final HomeActivity activity;

    public TabSelectionObserver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeActivity homeActivity = this.activity;
        Event event = (Event) obj;
        if (event != null) {
            // An event already marked handled is skipped, so the same count is not applied again.
            if (!event.isAlreadyHandled()) {
                homeActivity.cartCount = (Integer) event.getData();
                // Fragments must be added with their simple class name as tag, or these lookups
                // return null.
                Fragment menuFragment = homeActivity.getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getSimpleName());
                Fragment homeFragment = homeActivity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
                Fragment searchFragment = homeActivity.getSupportFragmentManager().findFragmentByTag(SearchItemFragment.class.getSimpleName());
                // instanceof is false for null, so a fragment not currently added is skipped
                // without error.
                if (menuFragment instanceof MenuFragment) {
                    ((MenuFragment) menuFragment).updateCartItemCount(homeActivity.cartCount);
                }
                if (homeFragment instanceof HomeFragment) {
                    ((HomeFragment) homeFragment).setCartCount(homeActivity.cartCount);
                }
                if (searchFragment instanceof SearchItemFragment) {
                    ((SearchItemFragment) searchFragment).updateCartCount(homeActivity.cartCount);
                }
            }
        }
    }
}
