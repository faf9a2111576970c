/*
 * Repository behind the splash view model, built on LoginOwner over the app component. It keeps
 * the current screen name, which every analytics event it logs carries, and reads the language
 * from the component's preferences. It refreshes config through the inherited refreshConfig. It
 * resolves an opening link by saving the URL to preferences and then posting the server's answer
 * into a LiveData that the caller supplies.
 */
package common;

import android.os.Bundle;

import com.sydevan.me.App;
import com.sydevan.me.data.model.DeeplinkAction;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import androidx.lifecycle.MutableLiveData;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.LoginOwner;

/**
 * Data of the splash screens: the app component, the screen name for analytics, the language and
 * the config that is loaded for it, and the links the app is opened with.
 */
public class SplashRepository extends LoginOwner {
    public final AppComponent appComponent;
    /**
     * Empty until the view model sets it, so events logged before then carry an empty ScreenName.
     */
    public String screenName = "";

    public SplashRepository(AppComponent appComponent) {
        super(appComponent);
        this.appComponent = appComponent;
    }

    /**
     * Loads the config of the stored country in the current language, which the splash screens
     * read (countries, phone rules, messages).
     */
    public void prepareSplash() {
        refreshConfig();
    }

    public String getAppLanguage() {
        return appComponent.appPreferences.getAppLanguage();
    }

    public String getScreenName() {
        return screenName;
    }

    /**
     * Asks the server what a link opens and posts the answer.
     */
    public void fetchDeeplinkAction(String deeplinkUrl, MutableLiveData<Result<DeeplinkAction>> result) {
        // The URL is stored under DEEPLINK_URL before the request goes out, so it is kept even if
        // the call never answers; apply updates memory at once and writes to disk in the
        // background.
        AppPreferences.getInstance().prefs.edit().putString("DEEPLINK_URL", deeplinkUrl).apply();
        appComponent.apiService.apiClient.getDeeplinkAction(deeplinkUrl).enqueue(new NetworkCallback<DeeplinkAction>() {
            @Override
            public void onResponse(Result<DeeplinkAction> response) {
                // LiveData.setValue must run on the main thread, so this depends on the callback
                // being delivered there.
                result.setValue(response);
            }
        });
    }

    public void trackEvent(String event, String category, String action, String label, String value, boolean nonInteraction) {
        logAnalyticsEvent(event, category, action, label, value, nonInteraction);
    }

    /**
     * Logs an analytics event with its category, action, label and value; empty parts are left
     * out.
     */
    public void logAnalyticsEvent(String event, String category, String action, String label, String value, boolean nonInteraction) {
        Bundle bundle = new Bundle();
        putIfPresent(bundle, "EventCategory", category);
        putIfPresent(bundle, "EventAction", action);
        putIfPresent(bundle, "EventLabel", label);
        putIfPresent(bundle, "EventValue", value);
        // ScreenName and NonInteraction are always added, even when the screen name is still
        // empty.
        bundle.putString("ScreenName", screenName);
        bundle.putBoolean("NonInteraction", nonInteraction);
        App.firebaseAnalytics.logEvent(event, bundle);
    }

    private static void putIfPresent(Bundle bundle, String key, String value) {
        // Null and empty values are skipped; for example, a null label leaves EventLabel out of
        // the bundle.
        if (value != null && value.length() > 0) {
            bundle.putString(key, value);
        }
    }
}
