/*
 * Stateless error consumer that serves as the shared failure step for saving a product.
 */
package app.common;

import app.core.common.support.internal.misc.ErrorConsumer;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * Logs a failure of the product step.
 */
public final class ProductErrorHandler implements ErrorConsumer {
    /**
     * It holds no state, so one instance serves every caller.
     */
    public static final ProductErrorHandler INSTANCE = new ProductErrorHandler();

    @Override
    public final void accept(Object error) {
        // The error must be a Throwable, or the cast throws.
        ViewUtils.logError("saveProduct: ", (Throwable) error, "HomeRepo");
    }
}
