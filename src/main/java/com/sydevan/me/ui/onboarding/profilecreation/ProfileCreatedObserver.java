package com.sydevan.me.ui.onboarding.profilecreation;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

/**
 * Ends the onboarding with the user the new profile created.
 */
public final class ProfileCreatedObserver implements Observer<Result<UserModel>> {
    public final CreateProfileFragment fragment;

    public ProfileCreatedObserver(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<UserModel> result) {
        fragment.hideLoading();
        if (result != null && result.isSuccessful()) {
            fragment.listener.onUserReady(result.getData());
        }
    }
}
