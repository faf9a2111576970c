/*
 * Click listener for the payment sheet's pay button. It reads the one-element holders filled by
 * the sheet's selection listeners and closes the sheet. It then finds the CheckOutFragment through
 * the sheet's context and passes it the chosen method, the chosen card (possibly null) and whether
 * the save box is ticked.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The pay button of the payment sheet: the method (and saved card) chosen in the sheet becomes
 * the checkout's payment, kept as the preferred one when the box is ticked, and the sheet closes.
 */
public final class PaymentSubmitListener implements View.OnClickListener {
    public final MethodsData[] methods;
    public final DialogFactory.ConfirmMarker confirmMarker;
    public final AppCompatCheckBox savePayment;
    public final SavedCard[] cards;
    public final AppBottomSheet sheet;

    public PaymentSubmitListener(MethodsData[] methods, DialogFactory.ConfirmMarker confirmMarker, AppCompatCheckBox savePayment,
                                 SavedCard[] cards, AppBottomSheet sheet) {
        this.methods = methods;
        this.confirmMarker = confirmMarker;
        this.savePayment = savePayment;
        this.cards = cards;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // With no method chosen the click does nothing and the sheet stays open.
        if (methods[0] == null) {
            return;
        }
        // The sheet is dismissed before the lookup, and its context is still used for the lookup
        // afterwards.
        sheet.dismiss();
        CheckOutFragment fragment = findCheckout(sheet.getContext());
        // If no checkout fragment is found, the choice is dropped after the sheet has already
        // closed.
        if (fragment != null) {
            fragment.showSelectedPayment(methods[0], cards[0], savePayment != null && savePayment.isChecked());
        }
    }

    /** The checkout screen the sheet was opened from, in its activity. */
    public static CheckOutFragment findCheckout(Context context) {
        // Context wrappers, such as the themed context of a dialog, are unwrapped one layer at a
        // time until an activity is reached or the chain ends.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        // The lookup finds the fragment only if it was added with its simple class name as its
        // tag. Any other tag, or no fragment, gives null.
        Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentByTag(CheckOutFragment.class.getSimpleName());
        return fragment instanceof CheckOutFragment ? (CheckOutFragment) fragment : null;
    }
}
