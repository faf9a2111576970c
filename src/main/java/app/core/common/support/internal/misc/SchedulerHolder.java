/*
 * Static schedulers where IO is the io pool and background is the computation pool. This differs
 * from RxSchedulers, whose background is io.
 */
package app.core.common.support.internal.misc;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers background work of the menu and the location screens runs on.
 */
public final class SchedulerHolder {
    public static final Scheduler IO = Schedulers.io();
    public static final Scheduler background = Schedulers.computation();

    private SchedulerHolder() {
    }
}
