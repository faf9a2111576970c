/*
 * Stateless completion callback for the background save of a product's choices.
 */
package app.core.data.common.shared.util;

import io.reactivex.functions.Action;

/**
 * Keeping the product's last choices has ended; the screens follow the cart through its live data, so nothing more
 * is done here.
 */
public final class SaveCompleteAction implements Action {
    /**
     * One shared instance is enough because the action holds no state.
     */
    public static final SaveCompleteAction INSTANCE = new SaveCompleteAction();

    @Override
    public void run() {
    }
}
