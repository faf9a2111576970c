/*
 * Builds on AppRepository with home-screen calls. It reads the language, country and menu key from
 * the preferences, works out the saved order mode, and loads home widgets into the shared
 * HomeDataCache. Home loading merges a success stream and a failure stream into one event stream.
 * The disposables field holds subscriptions, to be disposed of together.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The home screen's repository: AppRepository's home widgets, menu products and stores, with the
 * home calls of the REST client and the work the home view model starts (kept in disposables
 * until the view model is cleared).
 */
public class ApiRepositoryHolder extends AppRepository {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public ApiRepositoryHolder(AppComponent appComponent) {
        super(appComponent);
    }

    public String getLanguageCode() {
        return appComponents.appPreferences.getLanguage();
    }

    public String getCountryId() {
        return appComponents.appPreferences.getCountryId();
    }

    /** The menu cluster of the store in force, which picks the menu the home widgets show. */
    public String getStoreId() {
        return appComponents.appPreferences.getMenuKey();
    }

    /** How long, in minutes, a saved order address stays good before it is asked for again. */
    public long getAddressLifetime() {
        // The value from getAddressShownTime is multiplied by 60; for example, 2 gives 120.
        return getAddressShownTime() * 60;
    }

    public long getLocationTtl() {
        return getAddressLifetime();
    }

    /** A saved dine-in store is kept only while dine-in is offered. */
    public boolean hasValidStore() {
        SavedAddress savedAddress = getSavedAddress();
        // All three must hold. A saved delivery address without a store never counts here.
        return savedAddress != null && savedAddress.getStore() != null && isDineInEnabled();
    }

    /** Forgets the saved order address (store or delivery address). */
    public void resetData() {
        appComponents.appPreferences.clearSavedAddress();
    }

    /**
     * The order mode the saved address is for (DELIVERY, STORE, DINEIN, DRIVETHRU, CARHOP...);
     * empty when none is saved.
     */
    public String getSelectedDeliveryType() {
        // Returns an empty string rather than null for no saved address, so callers can compare
        // strings directly.
        SavedAddress savedAddress = getSavedAddress();
        if (savedAddress == null) {
            return "";
        }
        if (savedAddress.getStore() != null) {
            // A store's subtype wins over its type. For example, a store with no subtype and type
            // "STORE" yields "STORE".
            String type = savedAddress.getStore().getAddressSubType() != null
                    ? savedAddress.getStore().getAddressSubType() : savedAddress.getStore().getAddressType();
            return type != null ? type : "";
        }
        // Without a store, a saved delivery address means "DELIVERY"; with neither, the result is
        // empty.
        return savedAddress.getAddress() != null ? "DELIVERY" : "";
    }

    /**
     * Loads the home widgets for the menu in force. The answer comes as an event; a failed load
     * comes as an event whose response carries the error and no widgets. A country switch drops
     * the widgets kept from the old country first.
     */
    public MediatorLiveData<Event<HomeWidgetsResponse>> loadHome(boolean isSwitchCountry) {
        if (isSwitchCountry) {
            // The cache is cleared before the request, so widgets from the old country are never
            // shown alongside the new country's data.
            clearCache();
        }
        MediatorLiveData<Event<HomeWidgetsResponse>> home = new MediatorLiveData<>();
        MutableLiveData<Event<HomeWidgetsResponse>> widgets = new MutableLiveData<>();
        MutableLiveData<Event<FailureResponse>> failure = new MutableLiveData<>();
        // Successful widgets are copied into the cache and stamped with the current time. A
        // response with null widgets leaves the cache as it was but is still passed on.
        home.addSource(widgets, event -> {
            HomeDataCache cache = appComponents.homeViewModel;
            HomeWidgetsResponse response = event.peekContent();
            if (response != null && response.getWidgets() != null) {
                cache.widgets = new ArrayList<>(response.getWidgets());
                cache.lastUpdate = System.currentTimeMillis();
            }
            home.setValue(event);
        });
        // A failure is turned into a response that carries only the error. That lets observers
        // handle one stream of HomeWidgetsResponse events.
        home.addSource(failure, event -> {
            HomeWidgetsResponse response = new HomeWidgetsResponse();
            response.error = event.peekContent();
            home.setValue(new Event<>(response));
        });
        // The call is asynchronous. The returned live value stays empty until HomeWidgetsCallback
        // sets one of the two sources.
        appComponents.apiService.apiClient.getHomeWidgetData(getLanguageCode(), "PHD", getCountryId(), "app", "v3", getStoreId())
                .enqueue(new HomeWidgetsCallback(this, widgets, failure));
        return home;
    }

    /** Drops what is kept of the home data (widgets and menu products), as after a country change. */
    public void clearCache() {
        HomeDataCache cache = appComponents.homeViewModel;
        // A new list is assigned instead of clearing the old one, so any reference already handed
        // out keeps its contents.
        cache.widgets = new ArrayList<>();
        cache.lastUpdate = 0;
        cache.clearProductCache();
    }

    /**
     * Fetches the user's profiles again, showing the loading state meanwhile; null when they could
     * not be had.
     */
    public MediatorLiveData<List<UserModel>> loadUsers(MediatorLiveData<Boolean> loading) {
        MediatorLiveData<List<UserModel>> users = new MediatorLiveData<>();
        // Loading is set to true before the fetch starts. It is cleared on the first profiles
        // value, which may be null.
        loading.setValue(true);
        users.addSource(fetchProfile(new MediatorLiveData<>()), profiles -> {
            loading.setValue(false);
            users.setValue(profiles);
        });
        return users;
    }
}
