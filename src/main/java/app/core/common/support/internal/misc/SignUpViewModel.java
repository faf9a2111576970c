/*
 * Extends SettingsViewModel with a profile-creation call whose answer flows from a network
 * callback into a per-call LiveData and from there, through UserVerificationObserver, into
 * successResult.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.ProfileRequest;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

/**
 * View model of profile creation: sends the new profile and hands on the created user, or the
 * failure.
 */
public class SignUpViewModel extends SettingsViewModel {
    public final SignUpPresenter host;
    public final MediatorLiveData<Event<Result<UserModel>>> successResult = new MediatorLiveData<>();
    public final FailureResponse failureResult = new FailureResponse();
    public final MutableLiveData<Event<FailureResponse>> errorEvent = new MutableLiveData<>();

    public SignUpViewModel(SignUpPresenter host) {
        super(host);
        this.host = host;
    }

    /**
     * The created user arrives on successResult; a refusal arrives on errorEvent.
     */
    public void createProfile(ProfileRequest request) {
        // A fresh holder per call keeps each response separate; UserResponseCallback fills it when
        // the request finishes.
        MutableLiveData<Result<UserModel>> response = new MutableLiveData<>();
        ApiService.getInstance().api.hitCreateProfileAPI(request).enqueue(new UserResponseCallback(host, response));
        // Each call adds one more source and none is removed. MediatorLiveData forwards a source
        // only while successResult has an active observer, and then delivers the source's latest
        // value.
        successResult.addSource(response, new UserVerificationObserver(this));
    }
}
