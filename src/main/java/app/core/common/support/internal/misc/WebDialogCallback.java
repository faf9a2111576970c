/*
 * Completion listener for a web dialog that hands the result bundle and any error to the owner's
 * onDialogComplete.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.WebDialog;

public final class WebDialogCallback implements WebDialog.OnCompleteListener {
    public final ShareOwner owner;

    public WebDialogCallback(ShareOwner shareOwner) {
        this.owner = shareOwner;
    }

    @Override
    public final void onComplete(Bundle bundle, FacebookException facebookException) {
        ShareOwner shareOwner = this.owner;
        int i = ShareOwner.requestCode;
        // The owner is checked before the dialog result is delivered to it.
        RuntimeChecks.checkNotNullParameter(shareOwner, "");
        shareOwner.onDialogComplete(bundle, facebookException);
    }
}
