/*
 * Connects a saved card's switch to the checkout fragment through two casts: the adapter's
 * listener to SaveCardSelectListener, and that dialog's paymentCallbacks to FaqClickListener,
 * whose fragment holds the checkout state. Turning the switch on dismisses paymentState, stores
 * the card and a matching payment method in the dialog's one-slot arrays, then hands them to
 * handleCardPopup. Turning it off moves the checkout to a new step and sends the card's new state
 * to the view model. Both paths log the toggle first and leave cardSwitchStates holding only this
 * card's token, mapped to 1.
 */
package shared.app.base.core.common.util;

import android.widget.CompoundButton;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment.FaqClickListener;

import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.SaveCardSelectListener;

/**
 * Reacts to a saved card's switch in the adapter and records the card in the checkout flow.
 */
public class SaveCardSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SaveCardsAdapter adapter;
    public final SavedCard savedCard;

    public SaveCardSwitchListener(SaveCardsAdapter adapter, SavedCard savedCard) {
        this.adapter = adapter;
        this.savedCard = savedCard;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SaveCardsAdapter.CardSelectionListener listener = adapter.listener;
        SavedCard card = savedCard;
        // The adapter's listener must be a SaveCardSelectListener, or this cast throws
        // ClassCastException.
        SaveCardSelectListener dialog = (SaveCardSelectListener) listener;

        // The toggle is logged before either path runs and whatever the fragment checks decide.
        AnalyticsTracker.trackLightningPayToggle(isChecked, "Checkout");

        if (isChecked) {
            // paymentState is dismissed before the fragment check, so it closes even when the
            // fragment is no longer usable.
            dialog.paymentState.dismiss();
            // cards and methods are one-slot arrays on the dialog, written in place, so later
            // reads of index 0 see this card.
            dialog.cards[0] = card;

            // Picks the first available method whose id equals the stored card payment id. If none
            // matches, methods[0] and the button keep their previous state.
            for (int j = 0; j < dialog.option.getAvailableMethods().size(); j++) {
                if (dialog.option.getAvailableMethods().get(j).getId().intValue() == AppPreferences.getInstance().getCardPaymentId()) {
                    dialog.methods[0] = dialog.option.getAvailableMethods().get(j);
                    dialog.button.setEnabled(true);
                    break;
                }
            }

            DialogFactory.ConfirmMarker confirmMarker = dialog.paymentCallbacks;
            String token = card.getToken();
            MethodsData methodsData = dialog.methods[0];
            // isChecked1 is the dialog checkbox's state, not this switch's.
            boolean isChecked1 = dialog.checkBox.isChecked();
            SavedCard cardObj = dialog.cards[0];
            // This cast needs paymentCallbacks to be a FaqClickListener, or ClassCastException is
            // thrown.
            FaqClickListener faqClickListener = (FaqClickListener) confirmMarker;
            // The fragment is left untouched once its activity is gone or finishing, or its view
            // is destroyed.
            if (faqClickListener.fragment.getActivity() != null && !faqClickListener.fragment.getActivity().isFinishing() && faqClickListener.fragment.getView() != null) {
                // After clearing, only the toggled card's token is in the map, so at most one card
                // is marked.
                faqClickListener.fragment.cardSwitchStates.clear();
                faqClickListener.fragment.cardSwitchStates.put(token, 1);
                // handleCardPopup gets the card just placed in cards[0], with the mode
                // "SelectedCard".
                faqClickListener.fragment.handleCardPopup("SelectedCard", methodsData, isChecked1, cardObj);
            }
            return;
        }


        // Reached only when unchecked.
        DialogFactory.ConfirmMarker paymentCallbacks = dialog.paymentCallbacks;
        String token = card.getToken();
        FaqClickListener faqClickListener = (FaqClickListener) paymentCallbacks;
        // When this check fails, the unchecked path has done nothing beyond logging.
        if (faqClickListener.fragment.getActivity() != null && !faqClickListener.fragment.getActivity().isFinishing() && faqClickListener.fragment.getView() != null) {
            faqClickListener.fragment.cardSwitchStates.clear();
            // The unchecked card is also stored with 1, not 0, as the only entry.
            faqClickListener.fragment.cardSwitchStates.put(token, 1);
            // Step 24 is set before onCheckoutStepChanged so the callback sees the new step.
            faqClickListener.fragment.checkoutStep = 24;
            faqClickListener.fragment.onCheckoutStepChanged();
            // Always 0 here, because the checked path returned earlier.
            int value = isChecked ? 1 : 0;
            // The view model is updated after the step change, keyed by this card's token.
            faqClickListener.fragment.viewModel.updateSavedCardState(value, token);
        }
    }
}
