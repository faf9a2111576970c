/*
 * Error handler for the cart-line update, shared as one instance. It writes the failure to the
 * debug log under DealRepository's tag and does nothing else.
 */
package app.core.common.support.internal.misc;

/**
 * Logs errors from updateCartItem.
 */
public final class UpdateCartItemFailed implements ErrorConsumer {

    /**
     * It holds no state, so every subscription reuses this instance.
     */
    public static final UpdateCartItemFailed INSTANCE = new UpdateCartItemFailed();

    @Override
    public final void accept(Object o) {
        // The value must be a Throwable, or the cast throws.
        ViewUtils.logDebugError("updateCartItem: ", (Throwable) o, DealRepository.TAG);
    }
}
