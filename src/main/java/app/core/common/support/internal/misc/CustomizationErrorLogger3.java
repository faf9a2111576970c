/*
 * Stateless shared error callback that casts what it receives to Throwable and logs it, with a
 * getCustomization prefix, under the customization repository's tag.
 */
package app.core.common.support.internal.misc;

public final class CustomizationErrorLogger3 implements ErrorConsumer {
    public static final CustomizationErrorLogger3 INSTANCE = new CustomizationErrorLogger3();

    @Override // app.core.common.support.internal.misc.ErrorConsumer
    public final void accept(Object obj) {
        AppUtils.logError("getCustomization: ", (Throwable) obj, CustomizationRepository.TAG);
    }
}
