/*
 * Forwards a cancel of the Android dialog to the held WebDialog by calling its own cancel method.
 */
package app.core.common.support.internal.misc;

import android.content.DialogInterface;

import com.facebook.internal.WebDialog;

public final class WebDialogCancelListener implements DialogInterface.OnCancelListener {
    public final WebDialog dialog;

    public WebDialogCancelListener(WebDialog webDialog) {
        this.dialog = webDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        WebDialog webDialog = this.dialog;
        Intrinsics.checkNotNullParameter(webDialog, "this$0");
        webDialog.cancel();
    }
}
