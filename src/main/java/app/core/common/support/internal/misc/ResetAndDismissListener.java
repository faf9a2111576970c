/*
 * Click handler that first reports a quantity of zero to the listener and then dismisses the
 * bottom sheet. Because of this order, the listener runs while the sheet is still showing.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public final class ResetAndDismissListener implements View.OnClickListener {

    public final DialogFactory.QuantityListener selector;
    public final AppBottomSheet dialog;

    @Override
    public final void onClick(View it) {

        this.selector.onQuantitySelected(0);
        AppBottomSheet bottomSheet = this.dialog;

        bottomSheet.dismiss();
    }

    public ResetAndDismissListener(DialogFactory.QuantityListener selector, AppBottomSheet dialog) {
        this.selector = selector;
        this.dialog = dialog;
    }
}
