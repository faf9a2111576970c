/*
 * Passes the observed notification count to the host listener as subtitle text.
 */
package app.common;

import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Hands the count of unread notifications to the host.
 */
public final class NotificationCountObserver implements Observer {
    public final HomeFragment fragment;

    public NotificationCountObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null count or a missing host listener skips the update instead of throwing.
        if (obj != null && fragment.hostListener != null) {
            // String.valueOf turns any value into text, so a count of 3 becomes "3".
            fragment.hostListener.setSubtitle(String.valueOf(obj));
        }
    }
}
