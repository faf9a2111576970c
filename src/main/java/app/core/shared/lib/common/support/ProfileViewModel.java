/*
 * Holds the profile screen's LiveData streams and the work that feeds them. That work covers
 * validating the edited name and e-mail, deciding whether another number may be added, and
 * requesting a verification code. Streams that must be acted on once (errors, the edit result, the
 * sent code) carry Event wrappers, while loading and validity carry plain values. Observers in
 * other classes also write into these streams, for example clearing loading or posting
 * editProfileResult, which is why the fields are public.
 */
package app.core.shared.lib.common.support;

import android.app.Activity;

import androidx.lifecycle.LiveData;

import com.ph.egypt.R;
import com.sydevan.me.App;
import com.sydevan.me.data.model.AddNumberRequest;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import java.util.List;
import java.util.regex.Pattern;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import androidx.lifecycle.MediatorLiveData;
import app.core.common.support.internal.misc.SettingsViewModel;

/**
 * State of the profile screen: the stored profile and its reload, the checks of the edited name
 * and e-mail, the result of an edit, and the code sent to verify one of the user's numbers.
 */
public class ProfileViewModel extends SettingsViewModel {

    /** The e-mail form the app accepts everywhere it asks for an address. */
    public static final Pattern EMAIL = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,100})$");

    /**
     * This is the same object passed to the superclass, kept with its own type so the code here
     * can reach dataManager and appComponents.
     */
    public final ProfileRepository repository;
    /**
     * Request callbacks and the fetch observer clear this flag; nothing in this class sets it to
     * true.
     */
    public final MediatorLiveData<Boolean> loading = new MediatorLiveData<>();
    public final MediatorLiveData<Event<FailureResponse>> error = new MediatorLiveData<>();
    /**
     * This field is not final, and assigning a new LiveData to it does not move observers already
     * attached to the old one.
     */
    public LiveData<List<UserModel>> profileResult = new MediatorLiveData<>();
    public final MediatorLiveData<Event<UserModel>> editProfileResult = new MediatorLiveData<>();
    /**
     * True only when the last validateProfile call found neither a name error nor an e-mail error;
     * it stays unset until the first call.
     */
    public final MediatorLiveData<Boolean> nameValid = new MediatorLiveData<>();
    public final MediatorLiveData<Event<String>> nameError = new MediatorLiveData<>();
    public final MediatorLiveData<Event<String>> emailError = new MediatorLiveData<>();
    /** The number a verification code was sent to, once the server has sent it. */
    public final MediatorLiveData<Event<AddNumberRequest>> profileState = new MediatorLiveData<>();
    public final MediatorLiveData<List<String>> numberList = new MediatorLiveData<>();
    /** Code of the request in progress, as the error observer reads it. */
    public final FailureResponse requestState = new FailureResponse();

    public ProfileViewModel(ProfileRepository repository) {
        super(repository);
        this.repository = repository;
    }

    /**
     * Screen logging and screen naming are passed straight through to SettingsViewModel.
     */
    public void setup(Activity activity, String screenName) {
        logScreenView(activity, screenName);
    }

    public void trackScreen(String screenName) {
        setScreenName(screenName);
    }

    /**
     * A number may be added while the user has fewer numbers than the countries the app serves.
     */
    public boolean canAddNumber() {
        // This stays null until the countries data has loaded, which makes canAddNumber return
        // false.
        List<CountrySpecificValidation> validations = null;
        AppComponent component = repository.appComponents;
        if (component.countries.getValue() != null && component.countries.getValue().data != null) {
            validations = component.countries.getValue().data.getCountrySpecificValidation();
        }
        List<MultiProfileData> numbers = repository.dataManager.preferences.getMultiProfiles();
        // With 3 served countries and 2 saved numbers, 2 < 3 gives true. With no saved profiles
        // (null), any loaded country list allows adding, and an unloaded list always refuses.
        return validations != null && (numbers == null || numbers.size() < validations.size());
    }

    /**
     * The name must not be blank and the e-mail must be an address of the app's form; each field
     * gets its error (null when it is fine) and Save is allowed only when both pass.
     */
    public void validateProfile(String name, String email) {
        // The name is trimmed before the blank check, so "   " gets the required message. The text
        // is read from App.appContext, not from the screen.
        String nameMessage = name == null || name.trim().isEmpty()
                ? AppComponent.Companion.getInstance(App.appContext).getString(R.string.name_required) : null;
        String emailMessage = null;
        // Unlike the name, the e-mail is not trimmed here. " " only counts as empty if the caller
        // trims it; otherwise it fails the pattern and gets the invalid message.
        if (email == null || email.isEmpty()) {
            emailMessage = AppPreferences.getInstance().getEmailEmptyMessage();
        } else if (!EMAIL.matcher(email).matches()) {
            emailMessage = AppPreferences.getInstance().getEmailInvalidMessage();
        }
        // Both errors are posted on every call, nulls included, so a field that has become valid
        // gets its error hidden.
        nameError.setValue(new Event<>(nameMessage));
        emailError.setValue(new Event<>(emailMessage));
        nameValid.setValue(nameMessage == null && emailMessage == null);
    }

    /**
     * Sends a verification code to one of the user's numbers; profileState then carries the
     * number, or error the refusal.
     */
    public void requestOtp(String countryName, String countryCode, String phoneNumber, String otpVia, String sendOtpVia) {
        // The callback captures this request and, on success, posts it unchanged in profileState.
        final AddNumberRequest request = new AddNumberRequest(countryCode, phoneNumber, countryName);
        request.setOtpVia(otpVia);
        request.setSendOtpVia(sendOtpVia);
        // LiveData's setValue must run on the main thread, so the callback below relies on
        // NetworkCallback delivering onResponse there.
        repository.appComponents.apiService.apiClient.addNumber(request).enqueue(new NetworkCallback<OtpResponseData>() {
            @Override
            public void onResponse(Result<OtpResponseData> result) {
                // Loading is cleared on every response before branching, so neither outcome leaves
                // the loader showing.
                loading.setValue(Boolean.FALSE);
                if (result.isSuccessful()) {
                    profileState.setValue(new Event<>(request));
                } else if (result.getFailureResponse() != null) {
                    // A failure with no failure response posts nothing beyond clearing loading.
                    error.setValue(new Event<>(result.getFailureResponse()));
                }
            }
        });
    }
}
