/*
 * Receives the OTP network result and passes it, unchanged, into a MediatorLiveData for observers
 * to read.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

public class OtpCallback extends NetworkCallback<OtpResponseData> {
    public final MediatorLiveData liveData;

    public OtpCallback(CartManager cartManager, MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<OtpResponseData> result) {
        // LiveData.setValue must run on the main thread, so this callback is expected to be
        // invoked there.
        this.liveData.setValue(result);
    }
}
