package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/** Click listener that sets the checkout fragment's snackbar state to 3. */
public final class SnackbarCancelListener implements View.OnClickListener {
    public final CheckOutFragment fragment;

    public SnackbarCancelListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CheckOutFragment checkOutFragment = this.fragment;
        // Writes state 3 on every click, whatever the current state or the clicked view.
        checkOutFragment.snackbar.setState(3);
    }
}
