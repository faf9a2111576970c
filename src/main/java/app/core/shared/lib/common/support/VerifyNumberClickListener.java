/*
 * Click handler bound to one row of a profile list. It stores the row's country on the fragment,
 * sets the fragment's auth mode to OTP, shows the loader, and asks the fragment's view model to
 * send a code to that row's phone. The list and index are fixed when the listener is made, so the
 * row it reads is whatever sits at that index at click time.
 */
package app.core.shared.lib.common.support;

import android.view.View;

import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.ui.home.profile.ProfileFragment;

import java.util.List;
import java.util.Objects;

/**
 * Requests an OTP for the profile at a fixed position in the list.
 */
public final class VerifyNumberClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final List vacancies;
    public final int position;

    @Override
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        List vacancies = this.vacancies;
        int position = this.position;
        Objects.requireNonNull(fragment);
        // position must be a valid index into the list. The item is read again for each field.
        fragment.selectedCountryName = ((MultiProfileData) vacancies.get(position)).getCountryName();
        // authMode is set before the request, so the fragment stores the same value that is sent.
        fragment.authMode = "OTP";
        fragment.showLoader();
        fragment.profileViewModel.requestOtp(((MultiProfileData) vacancies.get(position)).getCountryName(),
                ((MultiProfileData) vacancies.get(position)).getCountryCode(),
                ((MultiProfileData) vacancies.get(position)).getPhoneNumber(), "PHONE", fragment.authMode);
    }

    /**
     * The list is raw, and its items must be MultiProfileData or the casts in onClick throw
     * ClassCastException.
     */
    public VerifyNumberClickListener(ProfileFragment profileFragment, List list, int i) {
        this.fragment = profileFragment;
        this.vacancies = list;
        this.position = i;
    }
}
