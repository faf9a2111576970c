package app.core.common.support.internal.misc;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

/**
 * Pairs a crash report with a string.
 */
public abstract class ReportSnapshot {

    /**
     * Subclasses supply both values; nothing here checks either for null.
     */
    public abstract String getName();

    public abstract CrashlyticsReport getReport();
}
