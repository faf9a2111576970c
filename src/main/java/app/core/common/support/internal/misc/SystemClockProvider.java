/*
 * Time source backed by android.os.SystemClock. now() gives uptime in milliseconds, which stops
 * counting during deep sleep, while elapsedRealtime keeps counting through sleep. createHandler
 * wraps a Handler that runs on the given looper.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class SystemClockProvider implements TimeSource {
    @Override
    public Handler2 createHandler(Looper looper, Handler.Callback callback) {
        return new Handler2(new Handler(looper, callback));
    }

    @Override
    public long now() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
