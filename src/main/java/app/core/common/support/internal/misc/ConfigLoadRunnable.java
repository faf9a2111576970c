package app.core.common.support.internal.misc;

/**
 * A shared stateless instance whose run only touches a static field of ConfigLoader.
 */
public final class ConfigLoadRunnable implements ThrowingRunnable {
  public static final ConfigLoadRunnable INSTANCE = new ConfigLoadRunnable();

  @Override
  public final void run() {
    // Only reads the static field; the value is not used.
    String tag = ConfigLoader.TAG;
  }
}
