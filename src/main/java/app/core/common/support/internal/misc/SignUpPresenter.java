/*
 * Supports sign-up and login on top of RepositoryBase: it reads the stored login mode, user id and
 * contact from AppPreferences to log Firebase Analytics events for sign-up failure, profile
 * creation and login failure. It also sends OTP requests through ApiService and returns the
 * outcome as LiveData. It reads or writes sign-up state and the access token through the
 * component's preferences, and posts sign-in failures to failureLiveData once the login view model
 * has set it.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

public class SignUpPresenter extends RepositoryBase {

    public AppComponent presenter;
    public DataManager dataManager;

    public SignUpPresenter(AppComponent presenter) {
        super(presenter);
        this.presenter = presenter;
        this.dataManager = presenter.dataManager;
    }

    public void onSignUpFailure(int statusCode, String errorMsg) {
        // user_id joins the bundle only when the stored id is non-empty; otherwise the event
        // carries just method, error_code and error_message.
        String loginMethod = AppPreferences.getInstance().getLoginMode();
        String userId = AppPreferences.getInstance().getUserId();
        Bundle argsFailure = ViewUtils.singleEntryBundle("method", loginMethod);
        if (!StringChecks.isEmpty(userId)) {
            argsFailure.putString("user_id", userId);
        }
        argsFailure.putString("error_code", String.valueOf(statusCode));
        argsFailure.putString("error_message", errorMsg);
        App.firebaseAnalytics.logEvent("sign_up_failure", argsFailure);
    }

    public void onProfileCreated(UserModel userDetails) {
        // Two Firebase events are logged, the first keyed by getLoginType() and the second by the
        // stored login mode plus the new user's id, followed by one EventBus event.
        String loginType = getLoginType();

        Bundle arg = ViewUtils.singleEntryBundle("method", loginType);
        App.firebaseAnalytics.logEvent("CreateProfileSuccess", arg);

        Bundle args = ViewUtils.twoEntryBundle("method", AppPreferences.getInstance().getLoginMode(), "user_id", userDetails.get_id());
        App.firebaseAnalytics.logEvent("sign_up_success", args);

        EventBus.trackEvent(new AnalyticsEvent("rrdwu9"));
    }

    public void trackLogin(String userId, String errorMessage) {
        // Modes are matched ignoring case: OTP and any unrecognised or missing mode are reported
        // as PhoneLogin, while GOOGLE and FB keep their own labels; a null mode falls through
        // because equalsIgnoreCase(null) is false.
        if ("OTP".equalsIgnoreCase(AppPreferences.getInstance().getLoginMode())) {
            AnalyticsTracker.trackLoginFailure("PhoneLogin", presenter.preferences.getTrackingData(), userId, errorMessage);
        } else if ("GOOGLE".equalsIgnoreCase(AppPreferences.getInstance().getLoginMode())) {
            AnalyticsTracker.trackLoginFailure("GOOGLE", presenter.preferences.getTrackingData(), userId, errorMessage);
        } else if ("FB".equalsIgnoreCase(AppPreferences.getInstance().getLoginMode())) {
            AnalyticsTracker.trackLoginFailure("FB", presenter.preferences.getTrackingData(), userId, errorMessage);
        }else {
            AnalyticsTracker.trackLoginFailure("PhoneLogin", presenter.preferences.getTrackingData(), userId, errorMessage);
        }
    }

    public LiveData<Result<OtpResponseData>> requestOtp(OTPRequestModel otpRequestModel){
        // The LiveData is returned at once and holds no value until the response callback sets the
        // Result, so observers must wait for that emission.
        MediatorLiveData<Result<OtpResponseData>> liveData = new MediatorLiveData<>();
        ApiService.getInstance().api.sendOTP(otpRequestModel)
                .enqueue(new NetworkCallback<OtpResponseData>() {
                    @Override
                    public void onResponse(Result<OtpResponseData> result) {
                        liveData.setValue(result);
                    }
                });
        return liveData;
    }

    public void setLoginState(boolean success) {
        presenter.preferences.setSignUpInProgress(success);
    }

    public String getToken() {
        // A missing token comes back as the empty-string default.
        return presenter.preferences.prefs.getString("access_token", "");
    }

    public AppComponent getComponent() {
        return presenter;
    }

    /**
     * The contact the current login uses: the stored e-mail, or the phone number when there is
     * none.
     */
    public String getContactInfo() {
        String email = AppPreferences.getInstance().getEmail();
        return StringChecks.isEmpty(email) ? AppPreferences.getInstance().getPhone() : email;
    }

    /** Set by the login view model: where failures of the login screens are posted. */
    public MutableLiveData<Event<FailureResponse>> failureLiveData;

    /**
     * Posts a failure of a sign-in step (such as Google or Facebook sign-in) with its code and
     * message to the login screens.
     */
    public void postError(String code, String message) {
        if (failureLiveData != null) {
            // The code must be a decimal integer, since Integer.parseInt otherwise throws
            // NumberFormatException; when failureLiveData is unset, the error is dropped.
            failureLiveData.setValue(new Event<>(new FailureResponse(Integer.parseInt(code), message, FailureResponse.Status.UNKNOWN_ERROR)));
        }
    }
}
