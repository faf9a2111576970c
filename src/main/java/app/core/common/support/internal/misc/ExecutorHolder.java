/*
 * Holds two shared executors. MAIN_THREAD posts each command to the main looper's queue, so it
 * runs later on the UI thread. DIRECT runs it at once on the calling thread, before execute
 * returns.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorHolder {

  public static final Executor MAIN_THREAD = new Executor() {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
      handler.post(command);
    }
  };

  public static final Executor DIRECT = new Executor() {
    @Override
    public void execute(Runnable command) {
      command.run();
    }
  };
}
