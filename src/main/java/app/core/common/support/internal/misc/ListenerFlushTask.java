/*
 * Singleton task that works on ListenerRegistry's static listener collection and its shared
 * flushing flag.
 */
package app.core.common.support.internal.misc;

/**
 * Flushes every registered listener, then clears the registry's flushing flag.
 */
public final class ListenerFlushTask implements Runnable {
 public static final ListenerFlushTask INSTANCE = new ListenerFlushTask();

 @Override
 public final void run() {
  ListenerRegistry registry = ListenerRegistry.instance;
  try {
   for (ListenerRegistry.Listener next : ListenerRegistry.listeners) {
    next.flush(true);
   }
   ListenerRegistry.flushing.set(false);
  } catch (Throwable th) {
   ListenerRegistry.flushing.set(false);
   throw th;
  }
 }
}
