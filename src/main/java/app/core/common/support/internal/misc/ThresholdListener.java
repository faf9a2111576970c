/*
 * Callbacks for the over-limit dialog on checkout, acting directly on the CheckOutFragment's
 * fields.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The answers to "the total is over the fast-pay limit": pay the usual way, or stay.
 */
public final class ThresholdListener {
    public final CheckOutFragment fragment;

    public ThresholdListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    public void onPositive() {
        // Cleared before proceedToPayment so the payment no longer takes the fast path.
        fragment.isLightningPay = false;
        fragment.proceedToPayment();
    }

    public void onNegative() {
        // Makes the payment button tappable again.
        fragment.tvMakePayment.setClickable(true);
    }
}
