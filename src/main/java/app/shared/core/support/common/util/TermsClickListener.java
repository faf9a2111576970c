/*
 * Closes the coupon-not-applicable dialog first and then calls CouponNotAppliedListener.onTerms,
 * so the terms are handled after the dialog is gone; the clicked view is not read.
 */
package app.shared.core.support.common.util;

import android.app.Dialog;
import android.view.View;

/**
 * The terms button of the coupon-not-applicable dialog.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final CouponNotAppliedListener listener;
    public final Dialog dialog;

    public TermsClickListener(CouponNotAppliedListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onTerms();
    }
}
