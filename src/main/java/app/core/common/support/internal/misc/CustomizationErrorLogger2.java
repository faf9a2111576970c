/*
 * Shared error consumer that casts the received object to Throwable and logs it under the
 * customization tag with a "getCustomization: " prefix.
 */
package app.core.common.support.internal.misc;

/**
 * Error consumer that logs failures of the customization request.
 */
public final class CustomizationErrorLogger2 implements ErrorConsumer {

    public static final CustomizationErrorLogger2 INSTANCE =
            new CustomizationErrorLogger2();

    @Override
    public void accept(Object throwable) {
        final Throwable th = (Throwable) throwable;
        ViewUtils.logDebugError("getCustomization: ", th, CustomizationLogTags.TAG);
    }
}
