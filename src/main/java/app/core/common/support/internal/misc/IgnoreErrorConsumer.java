/*
 * Shared error consumer that casts what it receives to Throwable and then discards it.
 */
package app.core.common.support.internal.misc;

public final class IgnoreErrorConsumer implements ErrorConsumer {

    public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
