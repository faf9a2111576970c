/*
 * Keeps one LiveData of the configuration in force and exposes it under several field names that
 * all point at the same object, so a post through update or a refresh reaches observers of any of
 * them. All the config getters read that one current value. It is null until the first posted
 * update has been delivered on the main thread. Country, currency, language and flag base are read
 * from the preferences on every call and are not cached here. getInstance hands out the holder
 * kept by the app component.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.ConfigModel;

import java.util.HashMap;

/**
 * Holds the configuration in force and the menu's category names, and tells observers when the
 * configuration (and so the country) changes. Country and currency come from the preferences.
 */
public class DataManager {

    public final AppPreferences preferences;
    /**
     * The single LiveData behind every config alias; observers of any alias receive the same
     * ConfigResource instances.
     */
    public final MutableLiveData<ConfigResource> configLiveData = new MutableLiveData<>();
    // The same live value under the names the screens observe it by.
    public final MutableLiveData<ConfigResource> countryConfigLiveData = configLiveData;
    public final MutableLiveData<ConfigResource> countryLiveData = configLiveData;
    public final MutableLiveData<ConfigResource> changeLiveData = configLiveData;
    /** The country code another screen switched the account to (the home screen resets for it). */
    public final MutableLiveData<com.sydevan.me.data.model.Event<String>> countryChangeEvent = new MutableLiveData<>();
    /** This holder under the name some screens reach it by. */
    public final DataManager configRepository = this;
    /** Category id to name, filled when the menu is read. */
    public HashMap<Integer, String> categoryNames = new HashMap<>();

    public static DataManager getInstance() {
        // Returns the dataManager field of the app component's instance rather than building a new
        // holder.
        return AppComponent.getInstance().dataManager;
    }

    public DataManager(AppPreferences preferences) {
        this.preferences = preferences;
    }

    /** Makes the configuration the one in force; callable from any thread. */
    public void update(ConfigModel model) {
        // postValue defers delivery to the main thread, so a getConfig call right after this may
        // still return the previous value. If several posts land before delivery, observers see
        // only the last.
        configLiveData.postValue(new ConfigResource(model));
    }

    public ConfigResource getConfig() {
        return configLiveData.getValue();
    }

    public ConfigResource getCountryConfig() {
        return getConfig();
    }

    public ConfigResource getCountryResponse() {
        return getConfig();
    }

    public ConfigResource getConfigResponse() {
        return getConfig();
    }

    public ConfigResource getGlobalConfig() {
        return getConfig();
    }

    /** Tells the observers again about the configuration in force. */
    public void refresh() {
        // setValue must run on the main thread. Setting the same object again still notifies every
        // active observer, which makes a refresh possible without a new model.
        configLiveData.setValue(configLiveData.getValue());
    }

    public String getCurrency() {
        return preferences.getCurrency();
    }

    public String getCurrencySymbol() {
        // Reads the same preference as getCurrency, so both return the stored currency string.
        return preferences.getCurrency();
    }

    public String getSelectedCountry() {
        return preferences.getCountryName();
    }

    public String getLanguageCode() {
        return preferences.getLanguage();
    }

    public String getFlagBaseUrl() {
        return preferences.getFlagBaseUrl();
    }

    /**
     * One session per holder, created with it; startTime stays 0 until startSession is called.
     */
    public final SessionManager sessionManager = new SessionManager();

    /** The app's run as the user sees it: started when the splash shows. */
    public static final class SessionManager {
        public long startTime;

        public void startSession() {
            // Wall-clock milliseconds since the epoch, so changing the device clock shifts any
            // duration measured from this value.
            startTime = System.currentTimeMillis();
        }
    }
}
