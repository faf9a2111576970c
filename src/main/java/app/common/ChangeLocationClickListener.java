/*
 * Click handler for the location sheet's change button. It dismisses the sheet first, then asks
 * the confirm listener to start the location change.
 */
package app.common;

import android.view.View;

import app.core.common.support.internal.misc.AppBottomSheet;

/**
 * Closes the location sheet and opens the address choice.
 */
public final class ChangeLocationClickListener implements View.OnClickListener {
    public final AppBottomSheet sheet;
    public final LocationConfirmListener listener;

    public ChangeLocationClickListener(AppBottomSheet sheet, LocationConfirmListener listener) {
        this.sheet = sheet;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
        listener.onChangeLocation();
    }
}
