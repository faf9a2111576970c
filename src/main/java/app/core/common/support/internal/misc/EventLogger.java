/*
 * Contract for logging a named event together with a Bundle of parameters.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String str, Bundle bundle);
}
