/*
 * Error consumer that casts what it receives to Throwable and drops it; a single shared INSTANCE
 * is provided.
 */
package app.core.common.support.internal.misc;

public final class IgnoreErrorsConsumer implements ErrorConsumer {
    public static final IgnoreErrorsConsumer INSTANCE = new IgnoreErrorsConsumer();

    public IgnoreErrorsConsumer() {
    }

    // the error is received and deliberately ignored
    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
