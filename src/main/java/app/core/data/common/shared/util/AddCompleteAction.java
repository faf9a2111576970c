/*
 * A stateless completion callback for the add-to-cart stream that does nothing; the single
 * INSTANCE is shared.
 */
package app.core.data.common.shared.util;

import io.reactivex.functions.Action;

/**
 * Adding the product to the cart has ended; the screens follow the cart through its live data, so nothing more
 * is done here.
 */
public final class AddCompleteAction implements Action {
    public static final AddCompleteAction INSTANCE = new AddCompleteAction();

    @Override
    public void run() {
    }
}
