/*
 * View model shared by the splash activity and its video fragment, extending SettingsViewModel
 * over a SplashRepository. It reads login state, language and country from the preferences, and it
 * writes the screen name into the repository so that the repository's events carry it. It holds
 * the LiveData the splash observers watch, and storeDeeplink fills stateLiveData.
 */
package common;

import android.os.Bundle;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.App;
import com.sydevan.me.data.model.DeeplinkAction;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.SettingsViewModel;

/**
 * View model of the splash activity and its video fragment: who the user is, the language and
 * country, the link the app was opened with, and whether the welcome intro is showing.
 */
public class SplashViewModel extends SettingsViewModel {
    public final SplashRepository repository;
    /** The server's answer about the link the app was opened with. */
    public final MutableLiveData<Result<DeeplinkAction>> stateLiveData = new MutableLiveData<>();
    /** The user a guest login produced; null when it failed. */
    public final MediatorLiveData<UserModel> userLiveData = new MediatorLiveData<>();
    /** True once the welcome intro (login, guest, language and country choices) is showing. */
    public final MutableLiveData<Boolean> splashLiveData = new MutableLiveData<>();

    public SplashViewModel(SplashRepository repository) {
        super(repository);
        this.repository = repository;
    }

    public void setScreenName(String screenName) {
        repository.screenName = screenName;
    }

    /**
     * Sets the repository's screen name first, so later events carry it, then logs
     * screen_view_custom with the name as both screen_name and screen_class.
     */
    public void trackScreen(String screenName) {
        setScreenName(screenName);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", screenName);
        App.firebaseAnalytics.logEvent("screen_view_custom", bundle);
    }

    /**
     * True once a login (phone, social or guest) has finished on this device.
     */
    public boolean isLoggedIn() {
        // Defaults to false when IS_LOGGED_IN has never been written.
        return AppPreferences.getInstance().prefs.getBoolean("IS_LOGGED_IN", false);
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    /**
     * True once the last login started on the onboarding screens was completed.
     */
    public boolean isOnboardingComplete() {
        return AppPreferences.getInstance().isLoginCompleted();
    }

    /**
     * Reads the AppPreferences singleton directly, while getLanguage below reads through the
     * repository's app component.
     */
    public String getSelectedLanguage() {
        return AppPreferences.getInstance().getAppLanguage();
    }

    public String getLanguage() {
        return repository.getAppLanguage();
    }

    public String getCurrentCountry() {
        return AppPreferences.getInstance().getCountryName();
    }

    /**
     * Keeps the link the app was opened with (without its scheme) and asks the server what it
     * opens; the answer arrives on stateLiveData.
     */
    public void storeDeeplink(String deeplinkUrl) {
        // Each call starts a new request; when several are in flight, stateLiveData ends up
        // holding whichever answer arrives last.
        repository.fetchDeeplinkAction(deeplinkUrl, stateLiveData);
    }
}
