/*
 * Handles the advance-order sheet. On confirm, the shared selected date-time becomes the
 * fragment's future order time: the "later" option is checked, the formatted time is shown,
 * payment methods are refreshed, and the choice is tracked. On dismiss without confirming, the
 * radio buttons go back to "now" unless a future time was already chosen.
 */
package app.core.common.support.internal.misc;


import com.ph.egypt.R;
import com.sydevan.me.App;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import common.AdvanceOrderSelection;
import common.DateTimeFormatUtils;

/**
 * The advance-order sheet's answer: a confirmed day and time become the order's scheduled time,
 * shown under "later"; a sheet closed without confirming leaves the order for now.
 */
public final class AdvanceOrderCallback {
    public final CheckOutFragment fragment;
    /**
     * onConfirm sets this before dismissing the sheet, so a dismissal that follows a confirm does
     * not reset the radio buttons. onDismiss clears it again for the next time the sheet opens.
     */
    public boolean confirmed;

    public AdvanceOrderCallback(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    public void onConfirm(AppBottomSheet sheet) {
        confirmed = true;
        sheet.dismiss();
        // The flag stays set even on this early return. Nothing is applied when the view is gone
        // or no date-time has been selected.
        if (fragment.getView() == null || StringUtils.isEmpty(AdvanceOrderSelection.selectedDateTime)) {
            return;
        }
        fragment.futureOrderTime = AdvanceOrderSelection.selectedDateTime;
        fragment.rbDeliverNow.setChecked(false);
        fragment.rbFutureOrder.setChecked(true);
        // The stored value is kept in yyyy-MM-dd HH:mm form; only the label shows it as dd MMM,
        // hh:mm a.
        fragment.tvSelectTimeLabel.setText(DateTimeFormatUtils.convert(fragment.futureOrderTime, "yyyy-MM-dd HH:mm", "dd MMM, hh:mm a"));
        fragment.tvSelectTimeLabel.setTextColor(ThemeColors.INSTANCE.forContext(App.context).color(R.color.black));
        // Payment methods are refreshed after the time is set, so the refresh sees the future
        // order.
        fragment.refreshPaymentMethods();
        fragment.viewModel.trackDeliveryChoice("Later", fragment.orderTypeName);
    }

    public void onDismiss() {
        // The buttons are reset only when nothing was confirmed and no future time already exists,
        // so an earlier chosen time survives closing the sheet.
        if (!confirmed && fragment.getView() != null && StringUtils.isEmpty(fragment.futureOrderTime)) {
            fragment.rbFutureOrder.setChecked(false);
            // If "deliver now" is disabled, it is not checked, and neither option ends up
            // selected.
            if (fragment.rbDeliverNow.isEnabled()) {
                fragment.rbDeliverNow.setChecked(true);
            }
        }
        confirmed = false;
    }
}
