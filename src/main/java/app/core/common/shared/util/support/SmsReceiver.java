/*
 * Broadcast receiver for the SMS Retriever API. It reads the delivered message from the intent
 * extras and publishes the first standalone four-digit number through smsLiveData.
 */
package app.core.common.shared.util.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS the SMS Retriever hands over and posts the 4-digit code found in it.
 */
public class SmsReceiver extends BroadcastReceiver {
    public final MutableLiveData<String> smsLiveData = new MutableLiveData<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || intent.getExtras() == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A status other than SUCCESS, such as a timeout, posts nothing.
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
            // \b on both sides requires a run of exactly four digits: "Code 1234" gives 1234, but
            // "123456" matches nothing. A null message is matched as empty.
            Matcher matcher = Pattern.compile("\\b(\\d{4})\\b").matcher(message != null ? message : "");
            if (matcher.find()) {
                // setValue must run on the main thread, which is where onReceive is called by
                // default.
                smsLiveData.setValue(matcher.group(1));
            }
        }
    }
}
