/*
 * Reacts to Event updates for the home activity by passing the event's string payload to the menu
 * fragment and the search fragment. Each fragment is looked up in the activity's fragment manager
 * by a tag equal to its class's simple name, and only the ones present get the payload.
 */
package app.core.common.support.internal.misc;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.search.SearchItemFragment;

import java.util.Objects;

public final class EventObserver implements Observer {
    public final HomeActivity activity;

    public EventObserver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeActivity homeActivity = this.activity;
        Event event = (Event) obj;
        // Throws a NullPointerException at once if the observer was built without an activity.
        Objects.requireNonNull(homeActivity);
        // Null events and events already reported as handled are ignored. The payload must be a
        // String, or the cast throws.
        if (event != null && !event.isAlreadyHandled()) {
            String str = (String) event.getData();
            Fragment menuFragment = homeActivity.getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getSimpleName());
            Fragment searchFragment = homeActivity.getSupportFragmentManager().findFragmentByTag(SearchItemFragment.class.getSimpleName());
            // Both fragments may be present, and each one found gets the same payload. A fragment
            // that is missing or of another type is skipped.
            if (menuFragment instanceof MenuFragment) {
                ((MenuFragment) menuFragment).loadProductImage(str);
            }
            if (searchFragment instanceof SearchItemFragment) {
                ((SearchItemFragment) searchFragment).loadProductImage(str);
            }
        }
    }
}
