/*
 * Editor action handler for the search field. Whatever the action id, it sets the fragment's
 * search method to NORMAL and runs its input handling.
 */
package app.core.common.support.internal.misc;

import android.view.KeyEvent;
import android.widget.TextView;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * The keyboard's search key searches for the text typed, with the keyboard hidden.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchItemFragment fragment;

    public SearchEditorActionListener(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        fragment.searchMethod = "NORMAL";
        fragment.handleSearchInput(true);
        // Returning true consumes the action, so the view's default action handling does not run.
        return true;
    }
}
