/*
 * Once the feature check finishes, builds an error report from the stored input and saves it to a
 * file when the feature is enabled; when it is disabled nothing happens.
 */
package app.core.common.support.internal.misc;

import com.facebook.internal.FeatureManager;

public final class FeatureStateCallback implements FeatureManager.Callback {
    public final String input;

    @Override
    public final void onCompleted(boolean enabled) {
        String message = this.input;
        if (enabled) {
            try {
                ErrorReport report = new ErrorReport(message);
                // Only complete reports are written
                if (report.message != null && report.timestamp != null) {
                    // The report's fileName chooses the file and its toString() is the content.
                    ReportFiles.write(report.fileName, report.toString());
                }
            } catch (Exception e) {
                // Failures while saving the report are ignored
            }
        }
    }

    public FeatureStateCallback(String input) {
        this.input = input;
    }
}
