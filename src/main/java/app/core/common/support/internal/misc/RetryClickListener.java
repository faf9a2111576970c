/*
 * On a tap, dismisses the fragment's current snackbar and then calls retryCheckout.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The retry text of the checkout's error bar: the bar closes and the checkout starts again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final CheckOutFragment fragment;

    public RetryClickListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The bar is dismissed before the retry, so a new bar shown by the retry is not closed by
        // this tap.
        fragment.snackbar.dismiss();
        fragment.retryCheckout();
    }
}
