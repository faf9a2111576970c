/*
 * Casts the accepted object to Throwable and logs it with a "saveCart: " prefix under
 * CartRepository's tag.
 */
package app.core.common.support.internal.misc;

/**
 * Logs errors from saveCart.
 */
public final class CartSaveErrorConsumer implements ErrorConsumer {

    public static final CartSaveErrorConsumer INSTANCE = new CartSaveErrorConsumer();

    @Override
    public final void accept(Object o) {
        ViewUtils.logDebugError("saveCart: ", (Throwable) o, CartRepository.TAG);
    }
}
