/*
 * Event logger that drops every event and only writes a log line saying it was skipped.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

public class NoOpAnalyticsListener implements EventLogger {
    @Override
    public void logEvent(String eventName, Bundle extrasBundle) {
        CrashlyticsLogger.defaultLogger.log("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }
}
