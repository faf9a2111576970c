/*
 * Shared ErrorConsumer that discards errors; its cast throws ClassCastException for any argument
 * that is not a Throwable.
 */
package app.core.common.support.internal.misc;

public final class NoOpErrorConsumer implements ErrorConsumer {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void accept(final Object obj) {
        final Throwable throwable = (Throwable)obj;
    }
}
