/*
 * A stateless error callback, shared through INSTANCE.
 */
package app.core.data.common.shared.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Adding the product to the cart failed: the cart stays as it was, and the failure is logged.
 */
public final class AddErrorConsumer implements Consumer<Throwable> {
    public static final AddErrorConsumer INSTANCE = new AddErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        // Logs at error level under the tag ProductDetail, with the stack trace; the error is not
        // rethrown.
        Log.e("ProductDetail", "add failed", throwable);
    }
}
