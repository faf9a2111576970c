/*
 * Confirm-dialog callback holding a saved-cards fragment and a list position. Confirming deletes
 * the card at that position; dismissing does nothing.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;

/**
 * Dialog callback that deletes the saved card at the captured position on confirm; cancel does
 * nothing.
 */
public class DeleteCardConfirmCallback implements DialogFactory.DialogActionListener {

    public final SavedCardsFragment fragment;
    public final int position;

    /**
     * The position is captured here, when the dialog is built, not when it is confirmed.
     */
    public DeleteCardConfirmCallback(SavedCardsFragment savedCardsFragment, int position) {
        fragment = savedCardsFragment;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        int defaultValue = SavedCardsFragment.DEFAULT_VALUE;
        // The position is fixed when the dialog opens; the list must not change while the dialog
        // is shown, or a different card could be removed.
        fragment.deleteCard(position);
    }

    /**
     * Left empty, so a dismissed dialog leaves the card list untouched.
     */
    @Override
    public void onDismiss() {

    }
}
