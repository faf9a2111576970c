/*
 * When run, focuses etSearch only if the fragment still has a view and the field is set, so a run
 * after the view is gone does nothing.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * Puts the cursor in the search field once the screen has settled.
 */
public final class RequestFocusRunnable implements Runnable {
    public final SearchItemFragment fragment;

    public RequestFocusRunnable(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null && fragment.etSearch != null) {
            fragment.etSearch.requestFocus();
        }
    }
}
