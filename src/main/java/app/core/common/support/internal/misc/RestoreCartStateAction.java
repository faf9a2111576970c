/*
 * Makes a single database call, dropTable on the previous-order DAO reached through the holder's
 * app component, with no result and nothing read first.
 */
package app.core.common.support.internal.misc;

import app.core.data.local.repository.user.UserLoginHolder;
import io.reactivex.functions.Action;

/**
 * Drops the previously ordered product marks: they belong to the user who was signed in, and are
 * fetched again for the current one.
 */
public final class RestoreCartStateAction implements Action {

    public final UserLoginHolder holder;

    public RestoreCartStateAction(UserLoginHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.appComponents.database.getPreviousOrderDao().dropTable();
    }
}
