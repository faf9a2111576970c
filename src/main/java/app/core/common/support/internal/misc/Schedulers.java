/*
 * Aliases for RxSchedulers. All four fields are the same io instance, and io() and computation()
 * return the RxSchedulers constants. Inside this package the class name shadows RxJava's
 * Schedulers unless that class is imported by name.
 */
package app.core.common.support.internal.misc;

import io.reactivex.Scheduler;

/**
 * The worker threads of background jobs under the names the repositories use (fields and methods).
 */
public final class Schedulers {

    public static final Scheduler io = RxSchedulers.io;
    public static final Scheduler IO = RxSchedulers.io;
    public static final Scheduler BACKGROUND = RxSchedulers.io;
    public static final Scheduler b = RxSchedulers.io;

    private Schedulers() {
    }

    public static Scheduler io() {
        return RxSchedulers.io;
    }

    public static Scheduler computation() {
        return RxSchedulers.computation;
    }
}
