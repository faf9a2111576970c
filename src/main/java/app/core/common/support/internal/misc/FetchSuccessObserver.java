/*
 * An Action run when the cart fetch completes: while the checkout fragment has a view it shows the
 * loader, refreshes the checkout and asks the view model to refresh.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import io.reactivex.functions.Action;

/**
 * The cart was read again for a retried checkout: it is priced and the payment methods loaded.
 */
public final class FetchSuccessObserver implements Action {
    public final CheckOutFragment fragment;

    public FetchSuccessObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Without a view the completion is dropped and no loader appears.
        if (fragment.getView() == null) {
            return;
        }
        fragment.showLoader();
        fragment.refreshCheckout();
        fragment.viewModel.refreshData();
    }
}
