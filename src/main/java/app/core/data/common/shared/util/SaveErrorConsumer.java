/*
 * Stateless error callback for the background save of a product's choices; the failure is only
 * logged.
 */
package app.core.data.common.shared.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Keeping the product's last choices failed: the cart stays as it was, and the failure is logged.
 */
public final class SaveErrorConsumer implements Consumer<Throwable> {
    public static final SaveErrorConsumer INSTANCE = new SaveErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        // The tag is shared with UpdateErrorConsumer; the message tells the save failure from the
        // update failure.
        Log.e("ProductDetail", "save failed", throwable);
    }
}
