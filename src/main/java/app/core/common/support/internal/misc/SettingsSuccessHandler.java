/*
 * Success continuation that ignores the previous task's result and chains the task from
 * settingsLoader.loadSettings(), so settings load only after that task succeeds.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class SettingsSuccessHandler
    implements SuccessContinuation<Void, Void> {

    public final SettingsLoader settingsLoader;

    public SettingsSuccessHandler(
        CrashReportingCore crashReportingCore,
        SettingsLoader settingsLoader
    ) {
        this.settingsLoader = settingsLoader;
    }

    @Override
    public Task<Void> then(Void ignored) throws Exception {
        return this.settingsLoader.loadSettings();
    }
}
