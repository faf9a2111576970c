/*
 * Records a suppressed exception by attaching it to the primary throwable with
 * Throwable.addSuppressed.
 */
package app.core.common.support.internal.misc;

public class SuppressedExceptionStrategy extends PlatformSupport
{
    @Override
    public void reportSuppressed(final Throwable cause, final Throwable exception) {
        cause.addSuppressed(exception);
    }
}
