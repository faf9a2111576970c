/*
 * A task success continuation that casts the previous task's result to SettingsData and hands it,
 * with the stored controller, session id, settings provider and executor, to
 * CrashReportingCore.performAutoConfiguration with a true flag.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class AutoConfigContinuation implements SuccessContinuation {

    public final CrashReportingCore controller;
    public final String sessionId;
    public final SettingsProvider settings;
    public final Executor executor;

    public AutoConfigContinuation(CrashReportingCore controller, String sessionId, SettingsProvider settings, Executor executor) {
        this.controller = controller;
        this.sessionId = sessionId;
        this.settings = settings;
        this.executor = executor;
    }

    @Override
    public Task then(Object result) throws Exception {
        // The cast sits outside the try, so a result of another type fails the chain without the
        // error log below.
        SettingsData data = (SettingsData) result;
        try {
            CrashReportingCore.performAutoConfiguration(controller, data, sessionId, settings, executor, true);
        } catch (Exception e) {
            // Level 6 is android.util.Log.ERROR.
            if (CrashLog.instance.isLoggable(6)) {
                Log.e("FirebaseCrashlytics", "Error performing auto configuration.", e);
            }
            // Rethrowing makes the continuation's task fail with the same exception instead of
            // hiding it.
            throw e;
        }
        return null;
    }
}
