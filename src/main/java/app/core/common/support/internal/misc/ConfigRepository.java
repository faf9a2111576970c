package app.core.common.support.internal.misc;

import android.os.Looper;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.model.ConfigModel;

/**
 * Holds the app configuration of the running app once it is loaded, and tells observers when it
 * or the selected country changes.
 */
public class ConfigRepository {
    public static ConfigRepository instance;
    public ConfigResponse config;
    public final MutableLiveData<ConfigResponse> configLiveData = new MutableLiveData<>();
    /** The code of the country the user orders in, each time it changes. */
    public final MutableLiveData<String> countryLiveData = new MutableLiveData<>();

    public static synchronized ConfigRepository getInstance() {
        if (instance == null) {
            instance = new ConfigRepository();
        }
        return instance;
    }

    public static synchronized ConfigRepository getInstance(DbHelper dbHelper) {
        return getInstance();
    }

    public ConfigResponse getConfig() {
        return config;
    }

    public ConfigResponse getCachedConfig() {
        return config;
    }

    public void setConfig(ConfigModel configModel) {
        config = configModel == null ? null : new ConfigResponse(configModel);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            configLiveData.setValue(config);
        } else {
            configLiveData.postValue(config);
        }
    }

    public void clear() {
        config = null;
    }
}
