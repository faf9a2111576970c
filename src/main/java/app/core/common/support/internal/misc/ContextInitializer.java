package app.core.common.support.internal.misc;

import android.content.Context;

/**
 * Contract for code that needs a Context in order to set itself up.
 */
public interface ContextInitializer {
  void initialize(final Context context);
}
