/*
 * Shared stateless consumer that casts each received value to Throwable and logs it under the
 * HomeRepo tag.
 */
package app.core.common.support.internal.misc;

public final class LogErrorConsumer implements ErrorConsumer {
    public static final LogErrorConsumer INSTANCE;

    @Override
    public final void accept(final Object o) {
        final Throwable error = (Throwable)o;
        ViewUtils.logError("getSubCatCustomization: ", error, "HomeRepo");
    }

    static {
        INSTANCE = new LogErrorConsumer();
    }
}
