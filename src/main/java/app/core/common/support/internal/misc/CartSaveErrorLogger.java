/*
 * Logs a save-cart throwable through ViewUtils under the cart DAO's tag, and any other object
 * fails the cast.
 */
package app.core.common.support.internal.misc;

public final class CartSaveErrorLogger implements ValueConsumer {
    public static final CartSaveErrorLogger instance = new CartSaveErrorLogger();

    @Override
    public final void accept(Object obj) {
        ViewUtils.logError("saveCart: ", (Throwable) obj, CartItemDaoWrapper.TAG);
    }
}
