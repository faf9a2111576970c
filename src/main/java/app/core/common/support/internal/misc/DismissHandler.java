/*
 * Dismiss listener that tells the advance-order callback the sheet has closed.
 */
package app.core.common.support.internal.misc;

import android.content.DialogInterface;

/**
 * The advance-order sheet closed (by its confirm button or otherwise).
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final AdvanceOrderCallback callback;

    public DismissHandler(AdvanceOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on every dismissal, whatever its cause, so the callback cannot tell a confirm
        // from a cancel here.
        callback.onDismiss();
    }
}
