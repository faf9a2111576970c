/*
 * Runs submitted tasks on the main thread by posting them to its looper, so they always queue,
 * even when submitted from the main thread.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }


}
