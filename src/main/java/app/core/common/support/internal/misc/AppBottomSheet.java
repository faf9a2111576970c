/*
 * A material bottom sheet that also implements DismissableDialog, so it can be handled like
 * AlertDialogHolder.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The app's bottom sheet dialog (the material BottomSheetDialog).
 */
public class AppBottomSheet extends BottomSheetDialog implements DismissableDialog {

    public AppBottomSheet(Context context) {
        super(context);
    }

    /**
     * Takes a theme resource for the sheet's style.
     */
    public AppBottomSheet(Context context, int theme) {
        super(context, theme);
    }
}
