/*
 * Listener for the payment-method list of the payment sheet. Its arrays are one-element holders
 * shared with the sheet's other listeners, so writing index 0 changes what PaymentSubmitListener
 * reads when the pay button is pressed.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;

import soup.neumorphism.NeumorphButton;

/**
 * A payment method chosen in the payment sheet: it takes the shared slot (a saved card chosen
 * before is let go) and the sheet's pay button shows it.
 */
public class PaymentSelectListener implements PaymentOptionAdapter.Listener {
    public final MethodsData[] methods;
    public final NeumorphButton button;
    public final SavedCard[] cards;
    public final SaveCardsAdapter[] cardAdapters;
    public final DialogFactory.ConfirmMarker confirmMarker;

    public PaymentSelectListener(MethodsData[] methods, NeumorphButton button, SavedCard[] cards,
                                 SaveCardsAdapter[] cardAdapters, DialogFactory.ConfirmMarker confirmMarker) {
        this.methods = methods;
        this.button = button;
        this.cards = cards;
        this.cardAdapters = cardAdapters;
        this.confirmMarker = confirmMarker;
    }

    @Override
    public void onMethodSelected(MethodsData method) {
        methods[0] = method;
        // Choosing a method clears the chosen saved card. Every card in the card adapter gets
        // default value 0, so none shows as selected after the refresh.
        cards[0] = null;
        if (cardAdapters[0] != null) {
            for (SavedCard card : cardAdapters[0].cards) {
                card.setDefaultValue(0);
            }
            cardAdapters[0].notifyDataSetChanged();
        }
        // The button's style is applied from methods after the new choice is stored.
        DialogFactory.applyButtonStyle(methods, button);
    }
}
