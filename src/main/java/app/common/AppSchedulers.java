/*
 * Shares one I/O scheduler and one computation scheduler from RxJava's Schedulers. The field
 * background is the same instance as BACKGROUND.
 */
package app.common;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the home screen, the menu rows and the home view model run background work on.
 */
public final class AppSchedulers {
    public static final Scheduler IO = Schedulers.io();
    public static final Scheduler BACKGROUND = Schedulers.computation();
    public static final Scheduler background = BACKGROUND;

    private AppSchedulers() {
    }
}
