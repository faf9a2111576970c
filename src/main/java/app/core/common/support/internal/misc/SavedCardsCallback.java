/*
 * Handles the outcome of a saved-card dialog. An ENABLE action, matched ignoring case, updates
 * that card's status. Any other action, or a dismissal, refreshes the card at the stored position.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;

public class SavedCardsCallback implements DialogFactory.LightningPayListener {
    public final SavedCardsFragment fragment;
    public final int position;
    public final String cardId;

    public SavedCardsCallback(SavedCardsFragment fragment, int position, String cardId) {
        this.fragment = fragment;
        this.position = position;
        this.cardId = cardId;
    }

    @Override
    public void onDismiss() {
        SavedCardsFragment.refreshCard(this.fragment, this.position, this.cardId);
    }

    @Override
    public void onAction(String act) {
        // A null action throws NullPointerException here, because equalsIgnoreCase is called on
        // it.
        if (act.equalsIgnoreCase("ENABLE")) {
            SavedCardsFragment fragment = this.fragment;
            int i = this.position;
            String str = this.cardId;
            int defaultValue = SavedCardsFragment.DEFAULT_VALUE;
            fragment.updateLightningPayStatus(i, str);
        } else {
            SavedCardsFragment.refreshCard(this.fragment, this.position, this.cardId);
        }
    }
}
