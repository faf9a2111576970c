/*
 * Holds the sheet from construction and dismisses it on every click. The clicked view is ignored,
 * so one instance can serve several buttons.
 */
package app.core.common.support.internal.misc;

import android.view.View;

/**
 * Click handler whose only action is dismissing the given bottom sheet.
 */
public final class BottomSheetDismissClickListener implements View.OnClickListener {
    public final AppBottomSheet dialog;

    public BottomSheetDismissClickListener(AppBottomSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
