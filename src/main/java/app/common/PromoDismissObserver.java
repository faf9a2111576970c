/*
 * Observer that receives an Event on behalf of the home screen and reads the event's data.
 */
package app.common;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.Objects;

import androidx.lifecycle.Observer;

public final class PromoDismissObserver implements Observer {
    public final HomeFragment fragment;

    public PromoDismissObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        Event event = (Event) obj;
        // Throws NullPointerException if the fragment is null.
        Objects.requireNonNull(homeFragment);
        // The event must not be null, because getData is called on it without a check.
        String data = "" + event.getData();
    }
}
