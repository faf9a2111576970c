/*
 * Shared stateless error consumer that logs the throwable with a "deleteCart: " prefix under the
 * cart saver tag; any other argument type throws ClassCastException.
 */
package app.core.common.support.internal.misc;

public final class DeleteCartErrorHandler implements ErrorConsumer {
   public static final DeleteCartErrorHandler INSTANCE = new DeleteCartErrorHandler();

   public final void accept(Object error) {
      ViewUtils.logError("deleteCart: ", (Throwable)error, CartSaver.TAG);
   }
}
