/*
 * Stateless failure callback for starting the SMS Retriever, shared through INSTANCE; it only
 * writes a debug log with the exception and changes no state.
 */
package app.common.core.shared.support.util;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Notes that the SMS Retriever could not start; the code is then typed by hand.
 */
public final class SmsStartFailureListener implements OnFailureListener {
    public static final SmsStartFailureListener INSTANCE = new SmsStartFailureListener();

    @Override
    public void onFailure(Exception e) {
        Log.d("SmsRetriever", "not started", e);
    }
}
