/*
 * Shared stateless error handler that logs with DealRepository's tag and consumes the error; the
 * save is not attempted again here.
 */
package app.core.common.support.internal.misc;

/**
 * Logs errors from storeDealPrice.
 */
public final class StoreDealPriceFailed implements ErrorConsumer {

    public static final StoreDealPriceFailed INSTANCE = new StoreDealPriceFailed();

    @Override
    public final void accept(Object o) {
        // The value must be a Throwable, or the cast throws.
        ViewUtils.logDebugError("storeDealPrice: ", (Throwable) o, DealRepository.TAG);
    }
}
