/*
 * Runnable that asks the home fragment's host listener for a home refresh; hostListener is read
 * when the task runs, not when it is created.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.HomeFragment;

public final class HomeDelayedTask implements Runnable {

    public final HomeFragment fragment;

    public HomeDelayedTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.hostListener.onHomeRefreshRequested();
    }
}
