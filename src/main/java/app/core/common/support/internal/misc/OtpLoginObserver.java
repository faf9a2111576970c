/*
 * Reacts to an OTP verification result on behalf of a login view model. The four flags given at
 * construction pick which analytics events and repository callbacks run. On success it logs
 * analytics and, for a user whose profile step is 1, saves the session and user. It also records
 * the user's country in the stored list of profiles. On failure it reports through the matching
 * path and copies the failure details into the view model's shared failure object. Both outcomes
 * end by posting an Event to a LiveData on the view model (verifyOtpResult or failureLiveData),
 * which observers of those fields receive.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class OtpLoginObserver implements Observer {
    public final LoginViewModel viewModel;
    /**
     * Fixed per observer; checkout, cod and verify together mark the cash-on-delivery verification
     * flow, and emailOtp marks an OTP sent by email.
     */
    public final boolean checkout, cod, verify, emailOtp;

    public OtpLoginObserver(LoginViewModel viewModel, boolean checkout, boolean cod, boolean verify, boolean emailOtp) {
        this.viewModel = viewModel;
        this.checkout = checkout;
        this.cod = cod;
        this.verify = verify;
        this.emailOtp = emailOtp;
    }

    @Override
    public final void onChanged(Object obj) {
        List<MultiProfileData> profiles;
        LoginViewModel viewModel = this.viewModel;
        boolean checkout = this.checkout;
        boolean cod = this.cod;
        boolean verify = this.verify;
        boolean emailOtp = this.emailOtp;
        Result result = (Result) obj;
        // Position reached in the saved profile list while looking for the user's country.
        int index = 0;
        if (result.isSuccessful()) {
            FirebaseAnalytics firebaseAnalytics = App.firebaseAnalytics;
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent("OtpSuccess", bundle);
            viewModel.user = (UserModel) result.getData();
            // Session saving, analytics and profile bookkeeping run only when profile step is 1;
            // other users get just the result event posted below.
            if (viewModel.user != null && viewModel.user.getProfileStep() == 1) {
                StringUtils.saveUserSession(viewModel.user, true);
                // The user is saved only when their country equals the current country path,
                // ignoring case, or during checkout.
                if (viewModel.repository3.presenter.appPreferences.getCountryPath().equalsIgnoreCase(viewModel.user.getCountry()) || checkout) {
                    viewModel.repository3.presenter.appPreferences.saveUser(viewModel.user);
                }
                // During sign-up, the repository's login state is cleared. onProfileCreated runs
                // unless checkout, cod and verify are all true; in that case only the COD success
                // event is logged.
                if (viewModel.repository3.presenter.appPreferences.prefs.getBoolean("IS_SIGN_UP_IN_PROGRESS", false)) {
                    viewModel.repository3.setLoginState(false);
                    if (!checkout || !cod || !verify) {
                        viewModel.repository3.onProfileCreated(viewModel.user);
                    } else {
                        Bundle codBundle = ViewUtils.createBundle("page_type", "checkout");
                        App.firebaseAnalytics.logEvent("Verify_COD_Success", codBundle);
                    }
                } else if (emailOtp) {
                    AnalyticsTracker.trackLoginSuccess("OTP_via_Email", viewModel.repository3.getContactInfo());
                } else {
                    AnalyticsTracker.trackLoginSuccess("PhoneLogin", viewModel.repository3.presenter.appPreferences.getPhoneNumber());
                    App.firebaseAnalytics.setUserProperty("country", viewModel.repository3.presenter.appPreferences.getCountryPath());
                    EventBus.trackEvent(new AnalyticsEvent("2kox69"));
                }
                if (viewModel.repository3.presenter.appPreferences.getCountryPath().equalsIgnoreCase(viewModel.user.getCountry()) || checkout) {
                    viewModel.repository3.presenter.appPreferences.saveUser(viewModel.user);
                }
                // Checkout marks the profile status as "failure" and deletes the stored
                // MULTI_PROFILE_DATA entry.
                if (checkout) {
                    viewModel.repository3.presenter.appPreferences.setProfileStatus("failure");
                    ViewUtils.removePreference(viewModel.repository3.presenter.appPreferences.prefs, "MULTI_PROFILE_DATA");
                }
                AppPreferences appPreferences = viewModel.repository3.presenter.appPreferences;
                List<MultiProfileData> multiProfiles = AppPreferences.getInstance().getMultiProfiles();
                UserModel userModel = viewModel.user;
                if (userModel != null) {
                    // No stored list yet is treated as an empty one, so the first profile is
                    // simply appended.
                    if (multiProfiles == null) {
                        profiles = new ArrayList<>();
                    } else {
                        profiles = multiProfiles;
                    }
                    // Store this country's profile only if no saved profile has the same country yet
                    while (true) {
                        // Example: saved countries "AE" and "SA" with user country "sa" match at
                        // index 1, so nothing is saved. With user country "EG", index reaches 2,
                        // equal to the size, so EG is appended and the whole list is written back
                        // as JSON.
                        if (index >= profiles.size()) {
                            profiles.add(new MultiProfileData(userModel.getcCode(), userModel.getCountry(), userModel.getNumber(), userModel.getPhnVerified()));
                            // The type token keeps the list's element type for Gson, so the JSON
                            // can be read back as MultiProfileData objects.
                            Type type = new MultiProfileTypeToken(appPreferences).getType();
                            String json = new Gson().toJson(profiles, type);
                            ViewUtils.savePreference(appPreferences.prefs, "MULTI_PROFILE_DATA", json);
                            break;
                        } else if (((MultiProfileData) profiles.get(index)).getCountryName().equalsIgnoreCase(userModel.getCountry())) {
                            break;
                        } else {
                            index++;
                        }
                    }
                }
            }
            // Posted for every successful result, whatever the profile step, carrying the same
            // data that was just handled.
            viewModel.verifyOtpResult.setValue(new Event((UserModel) result.getData()));
        } else {
            if (viewModel.repository3.presenter.appPreferences.prefs.getBoolean("IS_SIGN_UP_IN_PROGRESS", false)) {
                // Same flag test as on success: a full COD verification only logs its failure
                // event, and any other sign-up forwards the code and message to the repository.
                if (!checkout || !cod || !verify) {
                    if (result.getFailureResponse() != null) {
                        viewModel.repository3.onSignUpFailure(result.getFailureResponse().getCode(), result.getFailureResponse().getMessage());
                    }
                } else {
                    Bundle codBundle = new Bundle();
                    codBundle.putString("page_type", "checkout");
                    App.firebaseAnalytics.logEvent("Verify_COD_Failure", codBundle);
                }
            } else if (emailOtp) {
                String failureCode;
                if (result.getFailureResponse() != null) {
                    // The failure code becomes text; when no failure response is present, an empty
                    // string is reported instead.
                    failureCode = ViewUtils.newStringBuilder("").append(result.getFailureResponse().getCode()).toString();
                } else {
                    failureCode = "";
                }
                AnalyticsTracker.trackLoginFailure("OTP_via_Email", viewModel.repository3.getContactInfo(), failureCode, "");
            } else if (result.getFailureResponse() != null) {
                viewModel.repository3.trackLogin(String.valueOf(result.getFailureResponse().getCode()), result.getFailureResponse().getMessage());
            }
            // Like the branches above, this reads the failure response only when the failed result
            // carries one.
            Bundle failureBundle = ViewUtils.createBundle("EventLabel", result.getFailureResponse() != null ? result.getFailureResponse().getMessage() : "");
            App.firebaseAnalytics.logEvent("OtpFailure", failureBundle);
            if (result.getFailureResponse() != null) {
                // The view model reuses one failure object, so when no failure response is present
                // it keeps whatever values an earlier failure left in it before being posted.
                ViewUtils.copyFailureMessage(result, viewModel.failureResponse);
                viewModel.failureResponse.setCode(result.getFailureResponse().getCode());
                viewModel.failureResponse.setStatus(result.getFailureResponse().getStatus());
            }
            viewModel.failureLiveData.setValue(new Event(viewModel.failureResponse));
        }
    }
}
