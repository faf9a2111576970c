package app.core.common.support.internal.misc;

import android.view.View;

/**
 * The close button of the payment-method sheet: the sheet closes and nothing is chosen.
 */
public final class SheetCancelListener implements View.OnClickListener {
    public final AppBottomSheet sheet;

    public SheetCancelListener(AppBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
