/*
 * When run, builds a ResetAddressStateAction for the same holder and runs it at once, passing on
 * any exception it throws.
 */
package app.core.common.support.internal.misc;

import app.core.data.local.repository.user.UserLoginHolder;
import io.reactivex.functions.Action;

/**
 * Clears the stored addresses before the fresh list is fetched and saved in their place.
 */
public final class LoadAddressesAction implements Action {

    public final UserLoginHolder holder;

    public LoadAddressesAction(UserLoginHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() throws Exception {
        new ResetAddressStateAction(holder).run();
    }
}
