/*
 * Stateless completion callback for the background update of an edited cart line.
 */
package app.core.data.common.shared.util;

import io.reactivex.functions.Action;

/**
 * Updating the edited cart line has ended; the screens follow the cart through its live data, so nothing more
 * is done here.
 */
public final class UpdateCompleteAction implements Action {
    /**
     * One shared instance is enough because the action holds no state.
     */
    public static final UpdateCompleteAction INSTANCE = new UpdateCompleteAction();

    @Override
    public void run() {
    }
}
