/*
 * A text watcher that uses only afterTextChanged; the other two callbacks are left empty.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * The search field was emptied: the screen goes back to its welcome state.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchItemFragment fragment;

    public SearchTextWatcher(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three conditions must hold: an empty field, a view that still exists, and no
        // selected tag. With a tag selected, clearing the text leaves the current results on
        // screen.
        if (s.length() == 0 && fragment.getView() != null && fragment.selectedTag == null) {
            fragment.showEmptyState();
        }
    }
}
