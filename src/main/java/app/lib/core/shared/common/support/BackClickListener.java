/*
 * Click handler that asks the saved-cards fragment's host to go back, using the fragment fixed at
 * construction.
 */
package app.lib.core.shared.common.support;

import android.view.View;

import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;

/**
 * The back button of the saved-cards screen closes it.
 */
public final class BackClickListener implements View.OnClickListener {
    public final SavedCardsFragment fragment;

    public BackClickListener(SavedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.host.goBack();
    }
}
