/*
 * Dialog click callback that carries values captured at construction (a user id, a
 * DeviceAuthDialog.b, an access token and two expiry dates) and hands them unchanged to the
 * dialog's C0 method on a click. The button index passed to onClick is ignored, so the same call
 * happens whichever button it is attached to.
 */
package app.core.common.support.internal.misc;

import android.content.DialogInterface;

import com.facebook.login.DeviceAuthDialog;

import java.util.Date;

public final class DeviceAuthConfirmListener implements DialogInterface.OnClickListener {
    public final DeviceAuthDialog dialog;
    public final String userId;
    public final DeviceAuthDialog.b permissions;
    public final String accessToken;
    public final Date expirationTime;
    public final Date dataAccessExpirationTime;

    /**
     * The references are stored as given, so changes made to the Date objects before the click
     * reach C0.
     */
    public DeviceAuthConfirmListener(DeviceAuthDialog deviceAuthDialog, String userId, DeviceAuthDialog.b permissions, String accessToken, Date expirationTime, Date dataAccessExpirationTime) {
        this.dialog = deviceAuthDialog;
        this.userId = userId;
        this.permissions = permissions;
        this.accessToken = accessToken;
        this.expirationTime = expirationTime;
        this.dataAccessExpirationTime = dataAccessExpirationTime;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.C0(userId, permissions, accessToken, expirationTime, dataAccessExpirationTime);
    }
}
