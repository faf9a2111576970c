/*
 * Shared error callback for cart saves that logs the Throwable as a debug error, prefixed
 * "saveCart: ", under DealRepository.TAG.
 */
package app.core.common.support.internal.misc;

public final class CartSaveErrorHandler implements ErrorConsumer {

    public static final CartSaveErrorHandler instance = new CartSaveErrorHandler();

    @Override
    public final void accept(Object obj) {
        ViewUtils.logDebugError("saveCart: ", (Throwable) obj, DealRepository.TAG);
    }
}
