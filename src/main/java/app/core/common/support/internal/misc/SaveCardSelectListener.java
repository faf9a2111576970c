/*
 * Reacts to a saved card being picked in the payment sheet. It records the card and switches the
 * chosen payment method to the available method whose id matches the stored card payment id. It
 * then restyles the continue button and clears the default mark across the other payment options
 * list. Results go into slot 0 of one-element arrays passed in by the caller, so the caller sees
 * the new card and method after the callback returns.
 */
package app.core.common.support.internal.misc;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;

import soup.neumorphism.NeumorphButton;

public class SaveCardSelectListener implements SaveCardsAdapter.CardSelectionListener {
    public final SavedCard[] cards;
    public final PaymentOption option;
    public final MethodsData[] methods;
    public final NeumorphButton button;
    public final PaymentOptionAdapter[] adapters;
    public final AppBottomSheet paymentState;
    public final DialogFactory.ConfirmMarker paymentCallbacks;
    public final AppCompatCheckBox checkBox;

    public SaveCardSelectListener(SavedCard[] cards, PaymentOption option, MethodsData[] methods, NeumorphButton continueBtn, PaymentOptionAdapter[] adapter, AppBottomSheet paymentBottomSheetHost, DialogFactory.ConfirmMarker confirmMarker, AppCompatCheckBox saveCardCheckbox) {
        this.cards = cards;
        this.option = option;
        this.methods = methods;
        button = continueBtn;
        this.adapters = adapter;
        paymentState = paymentBottomSheetHost;
        paymentCallbacks = confirmMarker;
        checkBox = saveCardCheckbox;
    }

    @Override
    public void onCardSelected(SavedCard card) {
        // Writing slot 0 rather than replacing the array lets the code that created this listener
        // read the selection through its own reference.
        cards[0] = card;
        // Only the first method with a matching id is taken. If none matches, methods[0] keeps its
        // previous value and the button is not restyled.
        for (int i = 0; i < option.getAvailableMethods().size(); i++) {
            if (((MethodsData) option.getAvailableMethods().get(i)).getId().intValue() == AppPreferences.getInstance().getCardPaymentId()) {
                methods[0] = (MethodsData) option.getAvailableMethods().get(i);
                DialogFactory.applyButtonStyle(methods, button);
                break;
            }
        }
        PaymentOptionAdapter[] currentAdapters = adapters;
        // The adapter slot may still be empty if the options list has not been built, in which
        // case only the card and method are updated.
        if (currentAdapters[0] != null) {
            // Clear the default selection of the other payment options
            PaymentOptionAdapter adapter = currentAdapters[0];
            // Every item's default value is set to 0 and the whole list is redrawn, so no other
            // payment option stays marked next to the chosen card.
            for (int i = 0; i < adapter.items.size(); i++) {
                adapter.items.get(i).setDefaultValue(0);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
