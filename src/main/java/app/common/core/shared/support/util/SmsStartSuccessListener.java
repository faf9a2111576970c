/*
 * Stateless success callback for starting the SMS Retriever, shared through INSTANCE; it only
 * writes a debug log and changes nothing else.
 */
package app.common.core.shared.support.util;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Notes that the SMS Retriever is listening for the code's SMS.
 */
public final class SmsStartSuccessListener implements OnSuccessListener<Void> {
    public static final SmsStartSuccessListener INSTANCE = new SmsStartSuccessListener();

    @Override
    public void onSuccess(Void unused) {
        Log.d("SmsRetriever", "started");
    }
}
