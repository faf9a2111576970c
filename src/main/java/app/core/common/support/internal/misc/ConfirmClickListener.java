/*
 * Connects the advance-order sheet's confirm button to its callback: each click hands the sheet
 * captured at construction to onConfirm, and the clicked view is not read.
 */
package app.core.common.support.internal.misc;

import android.view.View;

/**
 * The confirm button of the advance-order sheet: the day and time picked in it are taken.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final AdvanceOrderCallback callback;
    public final AppBottomSheet sheet;

    public ConfirmClickListener(AdvanceOrderCallback callback, AppBottomSheet sheet) {
        this.callback = callback;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        callback.onConfirm(sheet);
    }
}
