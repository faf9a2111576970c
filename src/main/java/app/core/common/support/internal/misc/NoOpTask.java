/*
 * A shared action whose run reads DealRepository.TAG into a local and has no other effect.
 */
package app.core.common.support.internal.misc;

public final class NoOpTask implements SimpleAction {
    public static final NoOpTask INSTANCE = new NoOpTask();

    @Override
    public final void run() {
        String str = DealRepository.TAG;
    }
}
