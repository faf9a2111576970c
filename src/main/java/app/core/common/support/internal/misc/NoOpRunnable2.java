/*
 * A shared action whose run reads DealRepository.TAG into a local and does nothing else.
 */
package app.core.common.support.internal.misc;

public final class NoOpRunnable2 implements SimpleAction {
    public static final NoOpRunnable2 INSTANCE = new NoOpRunnable2();

    @Override
    public final void run() {
        String str = DealRepository.TAG;
    }
}
