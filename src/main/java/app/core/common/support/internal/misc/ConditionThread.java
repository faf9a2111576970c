/*
 * Named thread that holds the SharedStore's monitor while it opens the condition, initializes the
 * store and checks its evictor. Opening the condition first wakes a waiting thread at once. Even
 * so, any code synchronized on the same store still waits until initialization ends.
 */
package app.core.common.support.internal.misc;

import android.os.ConditionVariable;

import java.util.Objects;

public class ConditionThread extends Thread {

    public final ConditionVariable condition;
    public final SharedStore owner;

    public ConditionThread(SharedStore sharedStore, String str, ConditionVariable conditionVariable) {
        super(str);
        this.owner = sharedStore;
        this.condition = conditionVariable;
    }

    @Override
    public void run() {
        synchronized (this.owner) {
            this.condition.open();
            SharedStore.initialize(this.owner);
            // The cast throws if the evictor has another type, and requireNonNull throws if it is
            // null.
            Objects.requireNonNull((LeastRecentlyUsedEvictor) this.owner.evictor);
        }
    }
}
