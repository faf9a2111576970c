/*
 * Repository of the order status screen; it adds two stop calls to the checkout presenter.
 */
package app.core.lib.shared.common.support;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.CheckoutPresenter;

/**
 * Repository of the order status screen: the order and status calls of the tracking screens.
 */
public class OrderStatusRepository extends CheckoutPresenter {

    public OrderStatusRepository(AppComponent appComponent) {
        super(appComponent);
    }

    /** Stops the status polling when the screen leaves. */
    public void dispose() {
        cancel();
    }

    /**
     * Same effect as dispose; both only call cancel.
     */
    public void clear() {
        cancel();
    }
}
