/*
 * Tracks whether the app is in the foreground using the Play services BackgroundDetector. The
 * constructor needs an active app instance, sets up a refresher for that app, and registers a
 * ForegroundListener that receives this tracker.
 */
package app.core.common.support.internal.misc;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class ForegroundTracker {
    /**
     * Starts false, and it is volatile so that a value written by the listener is seen on other
     * threads without locking.
     */
    public volatile boolean isForeground;
    public final BackgroundRefresher runnable;

    public ForegroundTracker(AppInstance appInstance) {
        appInstance.ensureActive();
        Context context = appInstance.applicationContext;
        this.runnable = new BackgroundRefresher(appInstance);
        this.isForeground = false;
        // The detector needs the Application object, so the application context is cast to it.
        BackgroundDetector.initialize((Application) context.getApplicationContext());
        BackgroundDetector.getInstance().addListener(new ForegroundListener(this));
    }
}
