/*
 * Expands a bottom sheet dialog as soon as it shows.
 */
package app.core.common.support.shared.util;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet opens fully expanded, so all its fields show above the keyboard.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Holds no state, so this one instance can serve every dialog.
     */
    public static final DialogShowListener INSTANCE = new DialogShowListener();

    @Override
    public void onShow(DialogInterface dialog) {
        // Other kinds of dialog are left untouched.
        if (!(dialog instanceof BottomSheetDialog)) {
            return;
        }
        // design_bottom_sheet is the material library's container id; if the layout lacks it,
        // nothing changes.
        View sheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
