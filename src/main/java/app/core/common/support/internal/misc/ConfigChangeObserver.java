/*
 * Reacts to new configuration data by copying blob-storage URL fields and a token into shared
 * preferences, then refreshing the holder and publishing the data. Holding the holder's lock, it
 * writes each non-empty field under its own key; the home URL is stored twice, under two keys.
 * After the writes it calls applyPreferences, publishes the data to configMediator, caches it in
 * config, and passes the model to the app component together with the current store data. A null
 * value does nothing.
 */
package app.core.common.support.internal.misc;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.ConfigModel;

import java.util.Objects;

public final class ConfigChangeObserver implements Observer {
    public final HomeDataCache viewModel;

    public ConfigChangeObserver(HomeDataCache homeViewModel2) {
        this.viewModel = homeViewModel2;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeDataCache homeViewModel2 = this.viewModel;
        ConfigData configData = (ConfigData) obj;
        // Throws NullPointerException right away if the observer was built without a holder.
        Objects.requireNonNull(homeViewModel2);
        if (configData != null) {
            ConfigModel configModel = configData.configModel;
            // Synchronizing on the holder serializes these writes with any other code that locks
            // the same instance.
            synchronized (homeViewModel2) {
                // Each block repeats the null chain, so a missing model or blob section skips that
                // key, and an empty string also skips it, leaving any earlier stored value in
                // place.
                if (!(configModel == null || configModel.getBlobBaseUrl() == null || TextUtils.isEmpty(configModel.getBlobBaseUrl().getProductBaseUrl()))) {
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    String productBaseUrl = configModel.getBlobBaseUrl().getProductBaseUrl();
                    Objects.requireNonNull(appPreferences);
                    // The image base URL is stored with a trailing slash
                    String imageBaseUrl = !productBaseUrl.endsWith("/") ? productBaseUrl + "/" : productBaseUrl;
                    // A value without a trailing slash gets one appended and a value that already
                    // has one is stored as is. SharedPreferences.apply updates memory at once and
                    // writes to disk later, so the reads that follow see the new value.
                    appPreferences.sharedPreferences.edit().putString("imageBaseUrl", imageBaseUrl).apply();
                }
                if (!(configModel == null || configModel.getBlobBaseUrl() == null || TextUtils.isEmpty(configModel.getBlobBaseUrl().getHomeBaseUrl()))) {
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    String homeBaseUrl = configModel.getBlobBaseUrl().getHomeBaseUrl();
                    appPreferences.sharedPreferences.edit().putString("home_image_url", homeBaseUrl).apply();
                }
                if (!(configModel == null || configModel.getBlobBaseUrl() == null || TextUtils.isEmpty(configModel.getBlobBaseUrl().getJsonBaseUrl()))) {
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    String jsonBaseUrl = configModel.getBlobBaseUrl().getJsonBaseUrl();
                    synchronized (appPreferences) {
                        appPreferences.sharedPreferences.edit().putString("blob_storage_api", jsonBaseUrl).apply();
                    }
                }
                // Same source field as the home_image_url block, stored again under a second key.
                if (!(configModel == null || configModel.getBlobBaseUrl() == null || TextUtils.isEmpty(configModel.getBlobBaseUrl().getHomeBaseUrl()))) {
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    String homeBaseUrl = configModel.getBlobBaseUrl().getHomeBaseUrl();
                    appPreferences.sharedPreferences.edit().putString("home_storage_api", homeBaseUrl).apply();
                }
                if (!(configModel == null || configModel.getBlobBaseUrl() == null || TextUtils.isEmpty(configModel.getBlobBaseUrl().getSasToken()))) {
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    String sasToken = configModel.getBlobBaseUrl().getSasToken();
                    appPreferences.sharedPreferences.edit().putString("blob_sas_token", sasToken).apply();
                }
            }
            // Must come after the writes above so the holder picks up the values just stored.
            homeViewModel2.applyPreferences();
            homeViewModel2.configMediator.setValue(configData);
            homeViewModel2.config = configData;
            // The app component is updated only when the data carries a model.
            if (configData.configModel != null) {
                AppComponent.getComponent().setConfig(configData.configModel, AppPreferences.getInstance().getStoreData(), false);
            }
        }
    }
}
