/*
 * Casts the accepted object to Throwable and logs it at error level under the literal tag "TAG"
 * with an "updateCart: " message.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

/**
 * Logs errors from updateCart.
 */
public final class UpdateCartErrorConsumer implements ErrorConsumer {

    public static final UpdateCartErrorConsumer INSTANCE = new UpdateCartErrorConsumer();

    @Override
    public final void accept(Object o) {
        Log.e("TAG", "updateCart: ", (Throwable) o);
    }
}
