/*
 * Releases a resource at once, or defers the release to the main looper when dispatch is called
 * from inside a running release.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ReleaseDispatcher {
    public final Handler handler;
    public boolean dispatching;

    public ReleaseDispatcher() {
        handler = new Handler(Looper.getMainLooper(), new DispatchCallback());
    }

    // A release requested while another one is running is posted to the main thread instead.
    public synchronized void dispatch(final Releasable<?> resource) {
        // The method is synchronized, so only a re-entrant call from inside resource.release() on
        // the same thread sees this true.
        if (this.dispatching) {
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            this.dispatching = true;
            resource.release();
            this.dispatching = false;
        }
    }

    public static final class DispatchCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // Other message codes return false and are left to the Handler's default handling.
            if (message.what == 1) {
                ((Releasable<?>) message.obj).release();
                return true;
            }
            return false;
        }
    }
}
