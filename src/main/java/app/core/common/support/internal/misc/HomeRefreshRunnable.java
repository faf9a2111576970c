package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.HomeFragment;

public final class HomeRefreshRunnable implements Runnable {

    public final HomeFragment fragment;

    public HomeRefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.hostListener.onRefresh();
    }
}
