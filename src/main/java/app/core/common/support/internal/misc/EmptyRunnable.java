/*
 * Provides a shared ThrowingRunnable whose run does nothing.
 */
package app.core.common.support.internal.misc;

public final class EmptyRunnable implements ThrowingRunnable {
  public static final EmptyRunnable INSTANCE = new EmptyRunnable();

  @Override
  public final void run() {
  }
}
