/*
 * Runnable that asks the search fragment's listener to close the search screen.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * Closes the search screen, once the keyboard has started to go.
 */
public final class CloseSearchRunnable implements Runnable {
    public final SearchItemFragment fragment;

    public CloseSearchRunnable(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted work may run after the fragment is detached or has lost its listener; in either
        // case nothing happens.
        if (fragment.getActivity() != null && fragment.listener != null) {
            fragment.listener.closeSearch();
        }
    }
}
