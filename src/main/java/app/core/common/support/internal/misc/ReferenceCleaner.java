/*
 * Drains a reference queue while the tracked set is non-empty. Each dequeued reference is removed
 * from its own set, and only when that removal succeeds is it cleared and its cleanup task run, so
 * each task runs at most once.
 */
package app.core.common.support.internal.misc;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleaner implements Runnable {

    public final ReferenceQueue queue;
    public final Set references;

    public ReferenceCleaner(ReferenceQueue queue, Set references) {
        this.queue = queue;
        this.references = references;
    }

    @Override
    public final void run() {
        final ReferenceQueue localQueue = queue;
        final Set localReferences = references;
        // remove() blocks until a reference is enqueued; interrupts are swallowed and the loop
        // carries on.
        while (!localReferences.isEmpty()) {
            try {
                TrackedReference reference = (TrackedReference) localQueue.remove();
                if (reference.references.remove(reference)) {
                    reference.clear();
                    reference.cleanupTask.run();
                }
            } catch (InterruptedException e) {
                // ignore
            }
        }
    }
}
