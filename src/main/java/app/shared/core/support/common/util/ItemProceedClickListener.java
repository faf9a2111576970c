/*
 * Closes the dialog first and then passes the click to ItemWiseCouponListener.onProceed, so
 * checkout starts only after the dialog is dismissed; the clicked view is not read.
 */
package app.shared.core.support.common.util;

import android.app.Dialog;
import android.view.View;

/**
 * The proceed button of the offer-on-selected-items dialog.
 */
public final class ItemProceedClickListener implements View.OnClickListener {
    public final ItemWiseCouponListener listener;
    public final Dialog dialog;

    public ItemProceedClickListener(ItemWiseCouponListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onProceed();
    }
}
