/*
 * A plain platform dialog that also implements DismissableDialog, like AppBottomSheet.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

/**
 * A plain dialog whose content view the caller sets.
 */
public class AlertDialogHolder extends android.app.Dialog implements DismissableDialog {

    public AlertDialogHolder(Context context) {
        super(context);
    }
}
