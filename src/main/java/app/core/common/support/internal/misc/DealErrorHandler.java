/*
 * Casts the accepted object to Throwable and logs it with a "getCustomization: " prefix under
 * DealRepository's tag.
 */
package app.core.common.support.internal.misc;

/**
 * Logs errors from getCustomization.
 */
public final class DealErrorHandler implements ErrorConsumer {

    public static final DealErrorHandler INSTANCE = new DealErrorHandler();

    @Override
    public final void accept(Object o) {
        ViewUtils.logDebugError("getCustomization: ", (Throwable) o, DealRepository.TAG);
    }
}
