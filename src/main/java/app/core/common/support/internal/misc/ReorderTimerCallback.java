/*
 * Maps each outcome of the reorder countdown to a CheckOutFragment action: go on to payment, go
 * back, open the address change, or show the payment sheet.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The answers of the repeated order's countdown sheet: when it runs out the order is placed as
 * shown; the user may instead cancel, edit the items, change the address or the payment.
 */
public final class ReorderTimerCallback {
    public final CheckOutFragment fragment;

    public ReorderTimerCallback(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    public void onTimerFinished() {
        // The timer can end after the fragment's view is gone, so payment goes ahead only while
        // the view exists.
        if (fragment.getView() != null) {
            fragment.proceedToPayment();
        }
    }

    public void onCancel() {
        fragment.host.onBack();
    }

    /**
     * Editing the items goes back exactly as cancelling does.
     */
    public void onEditItems() {
        fragment.host.onBack();
    }

    public void onChangeAddress() {
        fragment.host.openChangeAddress(true, null);
    }

    public void onChangePayment() {
        fragment.showPaymentSheet(false);
    }
}
