/*
 * A callable that starts background setup for an app's report handling. It checks the app handle,
 * reads the app id, and chains two continuations onto the data-collection readiness task. Both
 * continuations run on the background executor, and the second runs only if the first succeeds.
 * When sendUnsentReports is set, it also queues a BackgroundInitCallable on the report manager's
 * own executor. Nothing is awaited, so call() returns null as soon as the work is queued.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FilenameFilter;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class BackgroundReportTask implements Callable {
    public final OnboardingFlow crashlyticsCore;
    public final ExecutorService backgroundExecutor;
    public final SettingsProvider settingsProvider;
    public final boolean sendUnsentReports;
    public final ReportManager reportManager;


    public BackgroundReportTask(OnboardingFlow crashlyticsCore2, ExecutorService backgroundExecutor2, SettingsProvider settingsProvider2, boolean sendUnsentReports2, ReportManager reportManager2) {
        this.crashlyticsCore = crashlyticsCore2;
        this.backgroundExecutor = backgroundExecutor2;
        this.settingsProvider = settingsProvider2;
        this.sendUnsentReports = sendUnsentReports2;
        this.reportManager = reportManager2;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        // Runs before the options are read, so the availability check comes ahead of any use of
        // the app id.
        this.crashlyticsCore.app.checkAvailable();
        String appIdentifier = this.crashlyticsCore.app.options.appId;
        // onSuccessTask runs its continuation only when the previous task succeeds, so a failure
        // in readiness or in the first continuation skips the automatic configuration step; the
        // resulting task is not kept or waited on.
        this.crashlyticsCore.dataCollection.awaitReady().onSuccessTask(this.backgroundExecutor, new TaskChainContinuation(this.crashlyticsCore, this.settingsProvider)).onSuccessTask(this.backgroundExecutor, new AutoConfigContinuation(this.crashlyticsCore, appIdentifier,
                this.settingsProvider, this.backgroundExecutor));
        // The unsent-report work is queued only when the flag was set at construction; otherwise
        // only the chain above is started.
        if (this.sendUnsentReports) {
            ReportManager reportManager = this.reportManager;
            SettingsProvider settingsProvider = this.settingsProvider;
            Executor executor = reportManager.executor;
            BackgroundInitCallable initCallable = new BackgroundInitCallable(reportManager, settingsProvider);
            FilenameFilter fileFilter = TaskUtils.FILE_FILTER;
            TaskCompletionSource source = new TaskCompletionSource<>();
            // The callable runs on the report manager's executor, not the background executor, and
            // the completion source is handed to the runnable along with it.
            executor.execute(new TaskCallRunnable(initCallable, source));
            source.getTask();
            return null;
        }
        return null;
    }
}
