/*
 * Sends the add-number request through the app component's API client and delivers the answer,
 * success or failure, into the live data the caller passes in.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.AddNumberRequest;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import app.core.common.support.internal.misc.AppComponent;
import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.model.Event;

/**
 * The add-number screen's server call: a verification code sent to the new number.
 */
public class AddNumberRepository {
    public final AppComponent appComponent;

    public AddNumberRepository(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public void addNumber(AddNumberRequest request, final MediatorLiveData<Event<Result<OtpResponseData>>> result) {
        // The call is queued, so this method returns at once and the result arrives later through
        // the callback.
        appComponent.apiService.apiClient.addNumber(request).enqueue(new NetworkCallback<OtpResponseData>() {
            @Override
            public void onResponse(Result<OtpResponseData> response) {
                // Each answer is wrapped in a new Event, so its observers read it only once.
                result.setValue(new Event<>(response));
            }
        });
    }
}
