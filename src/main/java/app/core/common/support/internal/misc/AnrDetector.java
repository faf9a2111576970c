/*
 * Looks in the activity manager's error-state list for a not-responding entry of this process,
 * turns the main thread's stack into a JSON array string and reports it through InstrumentData
 * when a counted Facebook SDK frame is on that stack. The static lastStackTrace holds the last
 * reported trace, so a hang that stays at the same frames is reported once. checkForAnr does all
 * its work on the calling thread; the other static fields are shared by the whole class.
 */
package app.core.common.support.internal.misc;

import android.app.ActivityManager;
import android.os.Looper;

import com.facebook.internal.instrument.InstrumentData;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;

public final class AnrDetector {
    public static final AnrDetector INSTANCE = null;
    /**
     * Single-threaded scheduler shared by the class, so tasks given to it run one at a time.
     */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Changed only after a report is made, so polls that see the same hang again produce one
     * report.
     */
    public static String lastStackTrace = "";
    public static final Runnable reportTask = AnrCheckTask.INSTANCE;
    /**
     * Uid of this process, used to ignore error entries that belong to other apps.
     */
    public static final int uid = android.os.Process.myUid();

    public static final void checkForAnr(ActivityManager activityManager) {
        // A null list means no process is in an error state, and the method then does nothing.
        List<ActivityManager.ProcessErrorStateInfo> processesInErrorState = activityManager.getProcessesInErrorState();
        if (processesInErrorState != null) {
            for (ActivityManager.ProcessErrorStateInfo processErrorStateInfo : processesInErrorState) {
                // Condition 2 is ProcessErrorStateInfo.NOT_RESPONDING, so crashes and entries of
                // other uids are skipped.
                if (processErrorStateInfo.condition == 2 && processErrorStateInfo.uid == uid) {
                    Thread mainThread = Looper.getMainLooper().getThread();
                    Intrinsics.checkNotNullExpressionValue(mainThread, "getMainLooper().thread");
                    Intrinsics.checkNotNullParameter(mainThread, "thread");
                    StackTraceElement[] stackTrace = mainThread.getStackTrace();
                    // Each frame becomes one string element, so the JSON text serves both as the
                    // key for duplicate checks and as the payload sent.
                    JSONArray stackTraceArray = new JSONArray();
                    Intrinsics.checkNotNullExpressionValue(stackTrace, "stackTrace");
                    for (StackTraceElement element : stackTrace) {
                        stackTraceArray.put(element.toString());
                    }
                    String stackTraceWithSpacing = stackTraceArray.toString();
                    // A trace equal to the last reported one is dropped, which avoids repeated
                    // reports while the thread stays stuck at the same frames.
                    if (!Intrinsics.areEqual(stackTraceWithSpacing, lastStackTrace)) {
                        // Reported only when Facebook SDK code is on the stack outside its click and touch handlers.
                        boolean hasFacebook = false;
                        // The first com.facebook frame that is not an onClick, onItemClick or
                        // onTouch handler in the codeless or suggestedevents packages decides; for
                        // example codeless...onClick followed by com.facebook.GraphRequest.execute
                        // counts, because the scan moves on to the second frame.
                        for (StackTraceElement stackTraceElement : mainThread.getStackTrace()) {
                            String className = stackTraceElement.getClassName();
                            Intrinsics.checkNotNullExpressionValue(className, "element.className");
                            if (StringSearch.startsWith(className, "com.facebook", false, 2)) {
                                String className2 = stackTraceElement.getClassName();
                                Intrinsics.checkNotNullExpressionValue(className2, "element.className");
                                if (StringSearch.startsWith(className2, "com.facebook.appevents.codeless", false, 2) || StringSearch.startsWith(className2, "com.facebook.appevents.suggestedevents", false, 2)) {
                                    String methodName = stackTraceElement.getMethodName();
                                    Intrinsics.checkNotNullExpressionValue(methodName, "element.methodName");
                                    if (StringSearch.startsWith(methodName, "onClick", false, 2)) {
                                        continue;
                                    }
                                    String methodName2 = stackTraceElement.getMethodName();
                                    Intrinsics.checkNotNullExpressionValue(methodName2, "element.methodName");
                                    if (StringSearch.startsWith(methodName2, "onItemClick", false, 2)) {
                                        continue;
                                    }
                                    String methodName3 = stackTraceElement.getMethodName();
                                    Intrinsics.checkNotNullExpressionValue(methodName3, "element.methodName");
                                    if (StringSearch.startsWith(methodName3, "onTouch", false, 2)) {
                                        continue;
                                    }
                                }
                                hasFacebook = true;
                                break;
                            }
                        }
                        if (hasFacebook) {
                            // A trace without a counted frame leaves lastStackTrace unchanged, so
                            // it is checked again on the next call.
                            lastStackTrace = stackTraceWithSpacing;
                            new InstrumentData(processErrorStateInfo.shortMsg, stackTraceWithSpacing, null).c();
                        }
                    }
                }
            }
        }
    }
}
