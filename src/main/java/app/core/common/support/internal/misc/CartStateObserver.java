/*
 * Receives Event values holding a PaymentOption and applies them to the checkout fragment. The
 * progress indicator is hidden first on every call. Then, for a non-null event that is not yet
 * handled, the option becomes the selected one. A separate current option is built with new
 * MethodsData entries, and the fragment's methods list is pointed at the selected option's
 * methods. Finally the payment button is re-enabled and the list is refreshed.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import java.util.ArrayList;

public final class CartStateObserver implements Observer {
    public final CheckOutFragment checkoutFragment;

    @Override
    public final void onChanged(Object obj) {
        final CheckOutFragment fragment = this.checkoutFragment;
        final Event event = (Event) obj;

        // This runs before the null and handled checks, so a null or already-handled event still
        // hides the progress indicator.
        fragment.hideProgress();
        if (event != null && !event.isAlreadyHandled()) {
            // The event's data may be null, which is why both blocks below check
            // selectedPaymentOption first.
            fragment.selectedPaymentOption = (PaymentOption) event.getData();

            if (fragment.selectedPaymentOption != null) {
                // Each entry is a newly constructed MethodsData with its fields set from the
                // original, so changing an entry's fields in currentPaymentOption leaves the
                // selected option's entries unchanged.
                PaymentOption copy = new PaymentOption();
                fragment.currentPaymentOption = copy;

                copy.setUserCards(fragment.selectedPaymentOption.getUserCards());

                ArrayList<MethodsData> methodsList = new ArrayList<>();
                for (MethodsData m : fragment.selectedPaymentOption.getAvailableMethods()) {
                    MethodsData methodsCopy = new MethodsData();
                    methodsCopy.setActive(m.getActive());
                    methodsCopy.setDefaultValue(m.getDefaultValue());
                    methodsCopy.setId(m.getId());
                    methodsCopy.setGateway(m.getGateway());
                    methodsCopy.setGatewayMerchantId(m.getGatewayMerchantId());
                    methodsCopy.setImage(m.getImage());
                    methodsCopy.setMerchantId(m.getMerchantId());
                    methodsCopy.setMerchantOrigin(m.getMerchantOrigin());
                    methodsCopy.setName(m.getName());
                    methodsCopy.setOfferAr(m.getOfferAr());
                    methodsCopy.setOfferEn(m.getOfferEn());
                    methodsCopy.setTermsAr(m.getTermsAr());
                    methodsCopy.setTermsEn(m.getTermsEn());
                    methodsCopy.setTermsOpen(m.isTermsOpen());
                    methodsCopy.setOrderCategory(m.getOrderCategory());
                    methodsCopy.setType(m.getType());
                    methodsCopy.setMerchantName(m.getMerchantName());
                    methodsCopy.setPaymentModes(m.getPaymentModes());

                    methodsList.add(methodsCopy);
                }

                copy.setAvailableMethods(methodsList);
            }

            if (fragment.selectedPaymentOption != null) {
                // This points at the selected option's own list, not at the new entries built
                // above.
                fragment.methods = fragment.selectedPaymentOption.getAvailableMethods();
            }
            // The button becomes clickable even when the event carried no option.
            fragment.tvMakePayment.setClickable(true);
            fragment.refreshPaymentMethods();
        }
    }

    public CartStateObserver(CheckOutFragment checkOutFragment) {
        this.checkoutFragment = checkOutFragment;
    }
}
