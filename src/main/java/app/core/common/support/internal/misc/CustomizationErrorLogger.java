/*
 * Shared consumer that logs a Throwable as a debug error, prefixed "getCustomization: ", under the
 * product log tag.
 */
package app.core.common.support.internal.misc;

public final class CustomizationErrorLogger implements ErrorConsumer {
    public static final CustomizationErrorLogger INSTANCE = new CustomizationErrorLogger();

    @Override
    public final void accept(Object obj) {
        ViewUtils.logDebugError("getCustomization: ", (Throwable) obj, ProductLogTags.TAG);
    }
}
