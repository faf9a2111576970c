/*
 * Closes the dialog and then calls ItemWiseCouponListener.onReview, which only forgets the dialog
 * on the cart screen, so the cart stays open for review; the clicked view is not read.
 */
package app.shared.core.support.common.util;

import android.app.Dialog;
import android.view.View;

/**
 * The review-cart button of the offer-on-selected-items dialog.
 */
public final class ItemReviewClickListener implements View.OnClickListener {
    public final ItemWiseCouponListener listener;
    public final Dialog dialog;

    public ItemReviewClickListener(ItemWiseCouponListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onReview();
    }
}
