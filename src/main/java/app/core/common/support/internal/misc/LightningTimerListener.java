/*
 * Called when the countdown ends; it takes the subscription id from the chosen card and starts
 * payment, but only while the fragment still has a view.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The fast-pay countdown ran out without a cancel: the order is paid with the saved card.
 */
public final class LightningTimerListener {
    public final CheckOutFragment fragment;

    public LightningTimerListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    public void onTimerFinished() {
        if (fragment.getView() != null) {
            fragment.subscriptionId = fragment.selectedCard != null && fragment.selectedCard.getSubscription() != null
                    ? fragment.selectedCard.getSubscription().getIdentifier() : "";
            fragment.proceedToPayment();
        }
    }
}
