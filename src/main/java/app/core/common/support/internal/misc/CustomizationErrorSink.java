/*
 * Shared consumer that logs a Throwable as a debug error, prefixed "getCustomization: ", under the
 * deal repository tag.
 */
package app.core.common.support.internal.misc;

public final class CustomizationErrorSink implements ErrorConsumer {
    public static final CustomizationErrorSink INSTANCE = new CustomizationErrorSink();

    @Override
    public final void accept(Object obj) {
        ViewUtils.logDebugError("getCustomization: ", (Throwable) obj, DealRepository.TAG);
    }
}
