/*
 * A shared stateless instance writes each failure as a debug error under DealRepository.TAG.
 */
package app.core.common.support.internal.misc;

/**
 * Logs errors from insertCartItem.
 */
public final class InsertCartItemFailed implements ErrorConsumer {

    public static final InsertCartItemFailed INSTANCE = new InsertCartItemFailed();

    @Override
    public final void accept(Object o) {
        // The value must be a Throwable, or the cast throws.
        ViewUtils.logDebugError("insertCartItem: ", (Throwable) o, DealRepository.TAG);
    }
}
