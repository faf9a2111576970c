/*
 * Stateless error callback for the background update of an edited cart line; the failure is only
 * logged.
 */
package app.core.data.common.shared.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Updating the edited cart line failed: the cart stays as it was, and the failure is logged.
 */
public final class UpdateErrorConsumer implements Consumer<Throwable> {
    public static final UpdateErrorConsumer INSTANCE = new UpdateErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        // Same tag as SaveErrorConsumer; the message marks this as the update failure.
        Log.e("ProductDetail", "update failed", throwable);
    }
}
