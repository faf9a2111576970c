/*
 * Dismisses the snackbar held by the checkout fragment when the bound view is clicked.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/** Click listener that dismisses the checkout fragment's snackbar. */
public final class SnackbarCancelListener implements View.OnClickListener {
    public final CheckOutFragment fragment;

    public SnackbarCancelListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CheckOutFragment checkOutFragment = this.fragment;
        // The fragment's snackbar must be set before this click, or dismiss throws
        // NullPointerException.
        checkOutFragment.snackbar.dismiss();
    }
}
