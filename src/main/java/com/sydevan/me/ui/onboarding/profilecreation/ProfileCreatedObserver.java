/*
 * Hides the fragment's loading indicator on every profile-creation event. It passes the created
 * user to the fragment's listener only when the event carries a non-null, successful result;
 * otherwise it only stops the loading.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

/**
 * Ends the onboarding with the user the new profile created.
 */
public final class ProfileCreatedObserver implements Observer<Event<Result<UserModel>>> {
    public final CreateProfileFragment fragment;

    public ProfileCreatedObserver(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<UserModel>> event) {
        Result<UserModel> result = event.getData();
        fragment.hideLoading();
        if (result != null && result.isSuccessful()) {
            fragment.listener.onUserReady(result.getData());
        }
    }
}
