/*
 * Closes the dialog and then calls onExploreMenu, in the same order DismissClickListener uses for
 * its button.
 */
package app.shared.core.support.common.util;

import android.app.Dialog;
import android.view.View;

/**
 * The explore-menu button of the minimum-amount dialog.
 */
public final class ExploreMenuClickListener implements View.OnClickListener {
    public final MinimumAmountListener listener;
    public final Dialog dialog;

    public ExploreMenuClickListener(MinimumAmountListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onExploreMenu();
    }
}
