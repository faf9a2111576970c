/*
 * A shared, stateless Continuation whose then yields the boxed Integer 403 for any task, whatever
 * the task's outcome.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskContinuation implements Continuation {
    public static final Continuation INSTANCE = new TaskContinuation();

    @Override
    public final Object then(Task task) {
        Object value = bh3.c;
        return 403;
    }
}
