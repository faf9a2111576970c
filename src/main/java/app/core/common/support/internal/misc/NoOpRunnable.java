/*
 * Provides a shared ThrowingRunnable whose run only reads CustomizationPresenter.TAG and returns.
 */
package app.core.common.support.internal.misc;

public final class NoOpRunnable implements ThrowingRunnable {
  public static final NoOpRunnable INSTANCE = new NoOpRunnable();
  @Override
  public final void run() {
    String str = CustomizationPresenter.TAG;
  }
}
