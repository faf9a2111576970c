/*
 * Editor-action listener for the search field that hides the keyboard on any action.
 */
package app.core.common.support.internal.misc;

import android.view.KeyEvent;
import android.widget.TextView;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * A keyboard action on the search field before the screen is set up only hides the keyboard.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SearchItemFragment fragment;

    public EditorActionListener(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        fragment.hideKeyboard();
        // Returning false leaves the action unconsumed, so the field's default handling still runs
        // after the keyboard hides.
        return false;
    }
}
