/*
 * Shared stateless error handler; it logs with DealRepository's tag and swallows the error, and it
 * retries nothing.
 */
package app.core.common.support.internal.misc;

/**
 * Logs errors from storeCategoryState.
 */
public final class StoreCategoryStateFailed implements ErrorConsumer {

    public static final StoreCategoryStateFailed INSTANCE = new StoreCategoryStateFailed();

    @Override
    public final void accept(Object o) {
        // The value must be a Throwable, or the cast throws.
        ViewUtils.logDebugError("storeCategoryState: ", (Throwable) o, DealRepository.TAG);
    }
}
