/*
 * Runnable that hands its lock object to the callback entry's target for dispatch, after briefly
 * taking and releasing that same lock.
 */
package app.core.common.support.internal.misc;

import java.util.Objects;

public final class CallbackDispatchTask implements Runnable {
  public final CallbackRegistry.CallbackEntry callback;
  public final Dispatchable dispatchLock;

  public CallbackDispatchTask(CallbackRegistry.CallbackEntry callback, Dispatchable dispatchLock) {
    this.callback = callback;
    this.dispatchLock = dispatchLock;
  }

  @Override
  public final void run() {
    // Fails fast with NullPointerException when built with a null entry, before the lock is
    // touched.
    Objects.requireNonNull(callback);
    // Waits until no other thread holds the lock before dispatching.
    synchronized (dispatchLock) {}
    callback.target.dispatch(dispatchLock);
  }
}
