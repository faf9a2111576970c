/*
 * Shared RxJava schedulers held as static constants: io, IO and background are one and the same io
 * scheduler instance, and computation is the CPU-bound pool.
 */
package app.core.common.support.internal.misc;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The worker threads of background jobs: io for disk and network work.
 */
public final class RxSchedulers {

    public static final Scheduler io = Schedulers.io();
    public static final Scheduler IO = io;
    public static final Scheduler background = io;
    public static final Scheduler computation = Schedulers.computation();

    private RxSchedulers() {
    }
}
