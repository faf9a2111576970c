/*
 * Runnable that scrolls a menu page's list back to position 0.
 */
package app.core.common.shared.support.lib;

import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

/**
 * Brings a menu page back to its first product once its whole list is shown again.
 */
public final class ScrollRunnable implements Runnable {
    public final MenuListFragment fragment;

    public ScrollRunnable(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing once the page's view is gone or while the layout manager is null, so it can
        // run late without touching a torn-down page.
        if (fragment.getView() != null && fragment.layoutManager != null) {
            fragment.layoutManager.scrollToPosition(0);
        }
    }
}
