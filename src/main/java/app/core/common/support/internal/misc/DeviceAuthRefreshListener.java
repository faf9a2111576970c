/*
 * Dialog button handler that swaps a new content view into the owning DeviceAuthDialog and, when
 * that dialog holds a login request, passes the request to it.
 */
package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginClient;

public final class DeviceAuthRefreshListener implements DialogInterface.OnClickListener {
    public final DeviceAuthDialog deviceAuthDialog;

    public DeviceAuthRefreshListener(DeviceAuthDialog deviceAuthDialog) {
        this.deviceAuthDialog = deviceAuthDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DeviceAuthDialog deviceAuthDialog = this.deviceAuthDialog;
        DeviceAuthDialog.a companion = DeviceAuthDialog.n;
        // The view returned by E0(false) replaces the dialog's content only while getDialog()
        // returns a dialog; with no dialog, the content is not set.
        View contentView = deviceAuthDialog.E0(false);
        Dialog dialog = deviceAuthDialog.getDialog();
        if (dialog != null) {
            dialog.setContentView(contentView);
        }
        LoginClient.Request request = deviceAuthDialog.m;
        // When m holds no request, L0 is not called.
        if (request != null) {
            deviceAuthDialog.L0(request);
        }
    }
}
