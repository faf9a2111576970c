/*
 * Accepts a reported error and casts it to Throwable without using it further; a non-Throwable
 * argument throws ClassCastException.
 */
package app.core.common.support.internal.misc;

public final class ErrorLogger2 implements ErrorConsumer {
    public static final ErrorLogger2 INSTANCE = new ErrorLogger2();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
