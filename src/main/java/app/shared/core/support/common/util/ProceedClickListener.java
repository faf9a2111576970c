/*
 * Closes the coupon-not-applicable dialog and then calls CouponNotAppliedListener.onProceed, so
 * that step runs with the dialog already gone; the clicked view is not read.
 */
package app.shared.core.support.common.util;

import android.app.Dialog;
import android.view.View;

/**
 * The proceed button of the coupon-not-applicable dialog.
 */
public final class ProceedClickListener implements View.OnClickListener {
    public final CouponNotAppliedListener listener;
    public final Dialog dialog;

    public ProceedClickListener(CouponNotAppliedListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onProceed();
    }
}
