// Stand-in for the payments library (play-services-wallet), which no registry serves here: hands a payment task's outcome to the activity as an activity result.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AutoResolveHelper {
    /** The result code of a payment that failed. */
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    /**
     * When the task completes, delivers to the activity's onActivityResult, on the main thread,
     * RESULT_OK with the payment data, or RESULT_ERROR with no data.
     */
    public static void resolveTask(Task<PaymentData> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, done -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (done.isSuccessful()) {
                Intent data = new Intent().putExtra(PaymentData.EXTRA, done.getResult().toJson());
                deliver(activity, requestCode, Activity.RESULT_OK, data);
            } else {
                deliver(activity, requestCode, RESULT_ERROR, null);
            }
        });
    }

    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
