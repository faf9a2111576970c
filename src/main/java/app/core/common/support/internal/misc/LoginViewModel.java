/*
 * Holds the state and requests behind phone-OTP, social and guest login. Each request method gets
 * a LiveData for its call, either a fresh MediatorLiveData that a UserResponseCallback fills or
 * the one the presenter's requestOtp returns. It adds that LiveData as a source of a long-lived
 * result LiveData, paired with an observer object given this view model, so results reach the
 * screens through otpResult, otpResendResult, verifyOtpResult, socialLoginResult, guestLoginResult
 * or stateResult. Before the OTP and social calls, the shared failureResponse is tagged with a
 * code. user keeps the number and e-mail of the last OTP request that passed validation.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.OTPVerificationRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;
import com.torlevex.sociallogin.model.SocialLoginRequest;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

public class LoginViewModel extends SettingsViewModel {
    public MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    public UserModel user;
    public FailureResponse failureResponse;
    public boolean isSocialLoginPending;
    public boolean isPhoneLogin;
    public boolean isGuestSession;
    /**
     * Receives EMPTY_DATA or INCORRECT_LENGTH from requestOtp when the number fails the checks; no
     * request is sent then.
     */
    public MutableLiveData<ValidationError> validationError;
    public MediatorLiveData<Event<Result<OtpResponseData>>> otpResult;
    public MediatorLiveData<Event<String>> otpResendResult;
    public MediatorLiveData<Event<UserModel>> verifyOtpResult;
    public MediatorLiveData<Event<UserModel>> socialLoginResult;

    public MediatorLiveData<UserModel> guestLoginResult;
    /**
     * repository3 and repository are both the constructor's presenter; the methods here go through
     * repository3.
     */
    public SignUpPresenter repository3;
    public SignUpPresenter repository;
    public DataManager dataManager;
    /** The OTP requests' results as the code screen sees them: the same values as otpResult. */
    public MediatorLiveData<Event<Result<OtpResponseData>>> otpRequestResult;
    /** Results of the sign-up OTP that the e-mail step requests. */
    public MediatorLiveData<Event<Result<OtpResponseData>>> stateResult;
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public boolean countryChanged;
    public boolean emailLogin;
    public boolean isEmailOtp;
    public boolean loginScreen;
    public boolean hasResultData;
    public String screenName = "";

    /**
     * Points the presenter's failureLiveData at the one this view model inherits, so both share
     * one failure LiveData; otpRequestResult is then set to the same object as otpResult.
     */
    public LoginViewModel(SignUpPresenter repository2) {
        super(repository2);
        repository3=repository2;
        repository = repository2;
        dataManager = repository2.dataManager;
        repository2.failureLiveData = failureLiveData;
        otpResult = new MediatorLiveData<>();
        otpResendResult = new MediatorLiveData<>();
        verifyOtpResult = new MediatorLiveData<>();
        socialLoginResult = new MediatorLiveData<>();
        guestLoginResult=new MediatorLiveData<>();
        otpRequestResult = otpResult;
        stateResult = new MediatorLiveData<>();
        user = new UserModel();
        failureResponse = new FailureResponse();
        validationError = new MutableLiveData<>();
    }



    /**
     * A null token does nothing; otherwise the token goes to setCountryName, the presenter reloads
     * its config, and the home menu is synced.
     */
    public void saveLogin(String token, boolean isSocialLogin) {
        if (token != null) {
            AppComponent.getInstance().preferences.setCountryName( token);
            repository3.refreshConfig();
            syncHomeMenu(isSocialLogin);


        }


    }
    /**
     * For social logins, session data is cleared first; then the sync is marked as running on
     * menuSyncProgress when that LiveData exists.
     */
    public final void syncHomeMenu(boolean isSocialLogin) {
        if (isSocialLogin) {
            repository3.clearSessionData();
        }

        BaseRepository repository = repository3;
        int menuId = AppComponent.getInstance().preferences.getMenuId();
        if (isSocialLogin) {
            repository.clearSessionData();
        }

        androidx.lifecycle.MutableLiveData<HomeMenuSyncProgressModel> progressModelMutableLiveData = AppComponent.getInstance().menuSyncProgress;
        if (progressModelMutableLiveData != null) {
            // LiveData.setValue must run on the main thread, so this method must be called there.
            progressModelMutableLiveData.setValue(new HomeMenuSyncProgressModel(true, ""));
        }
        // Loads the menu in the background and applies the result on the main thread.
        CacheCheckCallable menuFetchCallable = new CacheCheckCallable(repository3, menuId);
        // Errors in the fetch or in the callback are only printed.
        Observable.fromCallable(menuFetchCallable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeMenuSyncCallback(repository3, menuId), throwable -> ((Throwable) throwable).printStackTrace());
    }


    /**
     * Only records FB as the login mode, marks login as not completed and logs SocialLoginClick;
     * it does not start any sign-in itself.
     */
    public void loginWithFacebook() {
        AppPreferences.getInstance().setLoginMode("FB");
        AppPreferences.getInstance().setLoginCompleted(false);
        Bundle bundle = new Bundle();
        bundle.putString("method", "FB");
        App.firebaseAnalytics.logEvent("SocialLoginClick", bundle);
    }



    /**
     * Same as loginWithFacebook, with GOOGLE as mode and method.
     */
    public void loginWithGoogle() {
        AppPreferences.getInstance().setLoginMode("GOOGLE");
        AppPreferences.getInstance().setLoginCompleted(false);
        Bundle bundle = new Bundle();
        bundle.putString("method", "GOOGLE");
        App.firebaseAnalytics.logEvent("SocialLoginClick", bundle);
    }

    /**
     * Any value other than EMPTY_DATA, null included, gets the invalid-phone message.
     */
    public String getValidationMessage(ValidationError validationError) {
        return validationError == ValidationError.EMPTY_DATA
                ? repository3.dataManager.preferences.getEmptyPhoneMessage()
                : repository3.dataManager.preferences.getInvalidPhoneMessage();
    }

    public void loginAsGuest() {
        Bundle bundle = new Bundle();
        App.firebaseAnalytics.logEvent("skip_login", bundle);

        // Every call adds its own new source, so addSource never sees a repeated source with a
        // different observer, which MediatorLiveData would reject.
        MediatorLiveData liveData = new MediatorLiveData<>();
        ApiService.getInstance().api.guestLogin().enqueue(new UserResponseCallback(repository3, liveData));
        guestLoginResult.addSource(liveData, new GuestLoginResultObserver(this));




    }


    public void refreshPhoneNumber() {
        repository3.dataManager.preferences.getCountryCode();
        // The phone field starts out holding only the stored country code.
        phoneNumber.setValue(repository3.dataManager.preferences.getCountryCode());
    }


    public void socialLogin(SocialLoginRequest request) {
        // 103 tags a failure as coming from social login, as 100 does for the OTP request and 101
        // for the resend.
        failureResponse.setCode(103);
        MediatorLiveData liveData = new MediatorLiveData<>();
        ApiService.getInstance().api.hitSocialLoginAPI(request).enqueue(new UserResponseCallback(repository3, liveData));
        socialLoginResult.addSource(liveData, new SocialLoginResultObserver(this, request));


    }

    public final void verifyOtp(OTPVerificationRequestModel verificationRequestModel, boolean isSocialLogin, boolean isCod, boolean isEmailChanged, boolean shouldSyncMenu) {
        MediatorLiveData liveData = new MediatorLiveData<>();
        ApiService.getInstance().api.verifyOtp(verificationRequestModel).enqueue(new UserResponseCallback(repository3, liveData));
        // OtpLoginObserver takes the flags in a different order from this method: isSocialLogin,
        // shouldSyncMenu, isEmailChanged, isCod. Keep that order when editing.
        verifyOtpResult.addSource(liveData, new OtpLoginObserver(this, isSocialLogin, shouldSyncMenu, isEmailChanged, isCod));
    }

    public void resendOtp(OTPRequestModel requestModel) {
        Bundle bundle = new Bundle();
        App.firebaseAnalytics.logEvent("ResendClicked", bundle);
        failureResponse.setCode(101);
        // The resend result goes through ResendOtpResultObserver to otpResendResult, separate from
        // the first request's otpResult.
        otpResendResult.addSource(repository3.requestOtp(requestModel), new ResendOtpResultObserver(this));
    }

    public void requestOtp(OTPRequestModel otpRequestModel, boolean isEmailChange) {
        // An e-mail change skips setting the OTP login mode and the login-attempt tracking.
        if (!isEmailChange) {
            AppPreferences.getInstance().setLoginMode("OTP");
            AppPreferences.getInstance().setLoginCompleted(false);
            AnalyticsTracker.trackLoginAttempt("PhoneLogin", repository3.dataManager.preferences.getCountryCode());
        }

        // An empty number gives EMPTY_DATA; otherwise the whole number must match the stored
        // regex, e.g. with \d{10} the input 12345 gives INCORRECT_LENGTH.
        ValidationError error = null;
        String phoneRegex = repository3.dataManager.preferences.getPhoneRegex();
        String phnNo = otpRequestModel.getPhnNo();
        Pattern pattern = Pattern.compile(phoneRegex);
        if (StringUtils.isEmpty(phnNo))
            error = ValidationError.EMPTY_DATA;
        else if (!pattern.matcher(phnNo).matches())
            error = ValidationError.INCORRECT_LENGTH;
        if (error != null)
            validationError.setValue(error);
        if (error == null) {
            // user is only updated once the number passes, so it holds the last number actually
            // sent for an OTP.
            user.setcCode(otpRequestModel.getcCode());
            user.setPhnNo(otpRequestModel.getPhnNo());
            user.setEmail(otpRequestModel.getEmail());
            failureResponse.setCode(100);
            otpResult.addSource(repository3.requestOtp(otpRequestModel), new OtpRequestResultObserver(this));
        }
    }

    /**
     * Logs the screen the view model now serves.
     */
    public void attach(Activity activity, String screenName) {
        // screenName is set before logging and is later used as EventCategory by trackEvent; until
        // attach or setScreenName runs, it stays empty.
        this.screenName = screenName;
        logScreenView(activity, screenName);
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void trackEvent(String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", screenName);
        bundle.putString("EventAction", action);
        bundle.putString("EventLabel", label);
        App.firebaseAnalytics.logEvent(action, bundle);
    }

    public String getSource() {
        // Reads the language code from dataManager, the presenter's data manager captured in the
        // constructor.
        return dataManager.getLanguageCode();
    }

    /**
     * Requests the sign-up code by e-mail; the result arrives on stateResult.
     */
    public void sendSignUpOtp(OTPRequestModel otpRequestModel, boolean isEmailChange) {
        failureResponse.setCode(100);
        // Unlike requestOtp, this does no phone validation and leaves user untouched.
        stateResult.addSource(repository3.requestOtp(otpRequestModel), new OtpRequestResultObserver(this, stateResult));
    }
}
