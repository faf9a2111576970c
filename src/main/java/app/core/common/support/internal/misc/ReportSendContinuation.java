/*
 * Continuation that runs once crash settings are available and sends stored crash reports. With
 * null settings it logs a message and completes with a null result. Otherwise each listed report
 * file is prepared with the session settings and queued on the background worker for sending. The
 * returned task completes when both the pending-report send and the reporting coordinator's send
 * finish.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.DataTransportState;

import java.io.File;
import java.util.concurrent.Executor;

public class ReportSendContinuation implements SuccessContinuation {
    public final CrashReportTask controller;
    public final Executor executor;

    public ReportSendContinuation(CrashReportTask controller, Executor executor) {
        this.controller = controller;
        this.executor = executor;
    }

    @Override
    public Task then(Object value) throws Exception {
        CrashSettings settings = (CrashSettings) value;
        Task task;
        if (settings == null) {
            CrashLogger.INSTANCE.log("Received null app settings, cannot send reports at crash time.");
            task = Tasks.forResult(null);
        } else {
            CrashReportController reportController = this.controller.reportController;
            Context context = reportController.context;
            // App settings are derived once from the crash settings and shared by every queued
            // send.
            AppSettings appSettings = ((SettingsDataProvider) reportController.settingsProvider).getAppSettings(settings);
            for (File file : reportController.listReportFiles()) {
                CrashReportController.prepareReportFile(settings.sessionSettings, file);
                ReportFile reportFile = new ReportFile(file, CrashReportController.DEFAULT_ATTRIBUTES);
                BackgroundWorker worker = reportController.backgroundWorker;
                CrashReportController.SendReportRunnable sendTask = new CrashReportController.SendReportRunnable(context, reportFile, appSettings, true);
                worker.submit(new WorkerTask(worker, sendTask));
            }
            // Tasks.whenAll fails if either task fails, and it waits only for these two tasks, not
            // for the sends queued on the worker above.
            task = Tasks.whenAll(CrashReportController.sendPendingReports(this.controller.reportController), this.controller.reportController.reportingCoordinator.sendReports(this.executor, DataTransportState.getState(settings)));
        }
        return task;
    }
}
