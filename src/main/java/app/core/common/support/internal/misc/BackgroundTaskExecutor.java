/*
 * Lazily builds one shared executor whose handler is bound to a dedicated background thread, and
 * runs submitted callables so that each result is exposed as a Task. getInstance creates the
 * thread and the instance while holding a static lock, so concurrent first calls still start only
 * one thread. submitTask does not go through the handler: it pairs the callable with a completion
 * source in a CallableTaskRunnable and hands that runnable to zzh.INSTANCE.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.sdkinternal.zzh;

import java.util.concurrent.Callable;

@KeepForSdk
public class BackgroundTaskExecutor {
    public static final Object lock = new Object();
    public static BackgroundTaskExecutor instance;
    public Handler handler;

    public BackgroundTaskExecutor(Looper looper) {
        this.handler = new zza(looper);
    }

    @RecentlyNonNull
    @KeepForSdk
    public static BackgroundTaskExecutor getInstance() {
        synchronized (lock) {
            if (instance == null) {
                // The second argument is the thread priority that HandlerThread applies to the new
                // thread.
                HandlerThread thread = new HandlerThread("MLHandler", 9);
                thread.start();
                // getLooper blocks until the started thread has prepared its looper, so start()
                // has to come first.
                Looper looper = thread.getLooper();
                instance = new BackgroundTaskExecutor(looper);
            }
            return instance;
        }
    }

    @KeepForSdk
    @RecentlyNonNull
    public <ResultT> Task<ResultT> submitTask(@RecentlyNonNull Callable<ResultT> callable) {
        TaskCompletionSource<ResultT> source = new TaskCompletionSource();
        zzh.INSTANCE.execute(new CallableTaskRunnable(callable, source));
        // The Task is returned to the caller before the callable has necessarily run.
        return source.getTask();
    }
}
