/*
 * Shared error consumer that logs a failed customization load as a debug error; the received
 * object must be a Throwable.
 */
package app.core.common.support.internal.misc;

public final class CustomizationErrorHandler implements ErrorConsumer {
	public static final CustomizationErrorHandler INSTANCE = new CustomizationErrorHandler();

	@Override
	public final void accept(Object obj) {
		ViewUtils.logDebugError("getCustomization: ", (Throwable) obj, CustomizationLogTags.TAG);
	}
}
