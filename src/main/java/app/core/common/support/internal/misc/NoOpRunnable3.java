/*
 * Runnable that does nothing, shared through the EMPTY instance.
 */
package app.core.common.support.internal.misc;

public final class NoOpRunnable3 implements Runnable {
    public static final Runnable EMPTY = new NoOpRunnable3();
    @Override
    public final void run() {}
}
