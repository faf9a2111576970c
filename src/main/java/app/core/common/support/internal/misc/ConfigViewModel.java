/*
 * Drives the location screens. It registers a chosen store with the server, loads pickup locations
 * from the local database, geocodes coordinates, looks up nearby stores, filters stores by
 * service, and logs many analytics events. Most requests build a new holder per call.
 * registerStore and loadPickupLocations also detach the previous holder from their mediator before
 * attaching the new one, so only the latest request reaches observers. Settings are read from
 * AppPreferences, whose language flag chooses between the plain keys and the _AR keys. Network
 * replies come back through callback classes, which write into those holders.
 */
package app.core.common.support.internal.misc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.RoomSQLiteQuery;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.CountryAlert;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.StoreRegisterRequest;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.api.ApiClient;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.SwitchCountryModel;
import com.sydevan.me.data.model.UserModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Backs the address, pickup and store selection screens. Preferences, API calls, database access
 * and the cart all go through the shared component, and results reach views through the LiveData
 * fields below.
 */
public class ConfigViewModel extends SettingsViewModel {

    public static final int NO_VALUE = 0;

    public MediatorLiveData<Address> selectedAddress = new MediatorLiveData<>();
    public MutableLiveData<Event<Integer>> switchToDeliveryEvent = new MutableLiveData<>();
    public MediatorLiveData<Event<List<PickupLocation>>> pickupLocations = new MediatorLiveData<>();
    public MediatorLiveData<Address> currentAddress = new MediatorLiveData<>();
    /**
     * Fed by the current addressResult through AddressSaveObserver. clearAddressSelection resets
     * it to null.
     */
    public MediatorLiveData<Event<Address>> addressEvent = new MediatorLiveData<>();
    public MutableLiveData<Event<List<Store>>> storesEvent = new MutableLiveData<>();
    public MutableLiveData<String> errorText = new MutableLiveData<>();
    public MutableLiveData<Event<ValidationError>> cityError = new MutableLiveData<>(),
            streetError = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> validationEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Intent>> intentEvent = new MutableLiveData<>();
    public MutableLiveData<String> messageText = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingStatus = new MutableLiveData<>();
    public final PickupLocationViewModel component;
    /**
     * Holds the latest store registration and stays null until registerStore first runs. It is
     * kept so that the next call can detach it from addressEvent.
     */
    public MutableLiveData<Result<Address>> addressResult;

    /**
     * Holds the latest pickup query result and stays null until loadPickupLocations first runs. It
     * is kept so that the next load can detach it from pickupLocations.
     */
    public MutableLiveData<Result<List<PickupLocation>>> pickupLocationsResult;
    public MutableLiveData<Event<FailureResponse>> failureEvent = new MutableLiveData<>();
    public MediatorLiveData<Address> registerAddressResult = new MediatorLiveData<>();
    public MediatorLiveData<Address> editAddressResult = new MediatorLiveData<>();
    /** The configuration, whose order types make the tabs of the location screens. */
    public LiveData<ConfigResource> addressTypeLiveData = AppComponent.getInstance().configRepository.configLiveData;
    /** The store serving the saved delivery address, once loadStoreDetails has found it. */
    public MutableLiveData<Store> storeDetailsLiveData = new MutableLiveData<>();
    /** The localized name of the order type whose tab is selected. */
    public MutableLiveData<String> selectedAddressType = new MutableLiveData<>();
    /** The order shown on the home track-order card. */
    public MutableLiveData<OrderHistoryList> orderStatus = new MutableLiveData<>();
    /** Set when the location screen's place is to be shown again; the screen then sets up its map. */
    public MutableLiveData<Boolean> locationRefresh = new MutableLiveData<>();
    /**
     * The cart rows come from a Room LiveData query that is set once in the constructor, so cart
     * changes reach observers without a reload.
     */
    public LiveData<List<CartTable>> cartItemsLiveData;
    /**
     * Stays null until setCurrentStore is called.
     */
    public Store currentStore;

    public ConfigViewModel(PickupLocationViewModel component) {
        super(component);
        this.component = component;
        // Obtained once per view model instance, so every observer of this model shares the same
        // cart query.
        this.cartItemsLiveData = DbHelper.getInstance2().getCartTableDao().getCartsLiveData();
    }


    /**
     * Logs only when the stored PREVIOUS_MODE differs from the current order mode, compared
     * ignoring case. Store details are added only when a store is given.
     */
    public void logOrderModeSwitch(Store store) {
        // An absent PREVIOUS_MODE reads as "". For example, stored "" and current "delivery"
        // differ, so the event is logged with switch_from "". Stored "pickup" and current "PICKUP"
        // log nothing. This method never writes PREVIOUS_MODE, so repeated calls keep logging
        // until something else updates it.
        if (!AppPreferences.getInstance().prefs.getString("PREVIOUS_MODE", "")
                .equalsIgnoreCase(AppPreferences.getInstance().getCurrentMode())) {
            Bundle bundle = new Bundle();
            bundle.putString("switch_from", AppPreferences.getInstance().prefs.getString("PREVIOUS_MODE", ""));
            bundle.putString("switch_to", AppPreferences.getInstance().getCurrentMode());
            if (store != null) {
                bundle.putString("store_name", store.getLocalizedName());
                bundle.putString("store_id", store.getId());
                bundle.putString("area_id", String.valueOf(store.getAreaId()));
            }
            App.firebaseAnalytics.logEvent("order_mode_switch", bundle);
        }
    }

    /**
     * The category and action are fixed. Only the two country values and the label change from
     * call to call.
     */
    public void logChangeCountry(String fromCountry, String toCountry, String event) {
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", "GuidetoChangeCountry");
        bundle.putString("EventAction", "MapLocationOutsideCountry");
        bundle.putString("DefaultCountry", fromCountry);
        bundle.putString("EventLabel", event);
        bundle.putString("DetectedCountry", toCountry);
        App.firebaseAnalytics.logEvent("ChangeCountry", bundle);
    }

    /**
     * Logs nothing unless b is true and toAddress is non-null. A missing source address is logged
     * as "NA" with menu id "0". Menu ids are "menuId_menuTemplateId", so 12 and 3 give "12_3".
     */
    public void logSelectDeliveryAddress(SavedAddress fromAddress, Address toAddress, boolean b) {
        if (b) {
            String fromLoc = "NA";
            String fromMenuId = "0";
            String toMenuId;
            String toLoc;
            String latitude;
            String longitude;
            // Both the saved address and its inner address must exist; otherwise the "NA" and "0"
            // defaults stay.
            if (fromAddress != null && fromAddress.getAddress() != null) {
                fromLoc = fromAddress.getAddress().description;
                fromMenuId = fromAddress.getAddress().menuId + "_" + fromAddress.getAddress().menuTemplateId;
            }
            if (toAddress != null) {
                toLoc = toAddress.description;
                toMenuId = toAddress.menuId + "_" + toAddress.menuTemplateId;
                // Coordinates are logged through String.valueOf on the doubles, so 30.0 becomes
                // "30.0".
                latitude = String.valueOf(toAddress.latitude);
                longitude = String.valueOf(toAddress.longitude);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("previous_location", fromLoc);
                    bundle.putString("current_location", toLoc);
                    bundle.putString("menu_id_from", fromMenuId);
                    bundle.putString("menu_id_to", toMenuId);
                    bundle.putString("latitude", latitude);
                    bundle.putString("longitude", longitude);
                    // Any exception while building or sending the event is swallowed, so logging
                    // never interrupts address selection.
                    App.firebaseAnalytics.logEvent("select_delivery_address", bundle);
                } catch (Exception e) {
                }
            }
        }
    }

    public String getCountryCode2() {
        return AppPreferences.getInstance().getCountryIsoCode();
    }

    public String getCurrencyCode() {
        return AppPreferences.getInstance().getCurrency();
    }





    public String getComingSoonText() {
        AppPreferences preferences = AppPreferences.getInstance();
        // The key depends on the app language. The bundled string resource is used when the
        // preference is absent.
        return preferences.prefs.getString(preferences.isArabic() ? "COMING_SOON_TEXT_AR" : "COMING_SOON_TEXT",
                App.appContext.getString(R.string.coming_soon));
    }

    /**
     * If b is true, the single stored alert is returned. Otherwise the language-specific JSON is
     * parsed, and the result is null when that key is absent.
     */
    public CountryAlert getCountryChangeAlert(boolean b) {
        CountryAlert alert;
        if (b) {
            // The language-specific keys are only read on the other branch.
            alert = AppPreferences.getInstance().getSingleChangeCountryAlert();
        } else {
            AppPreferences preferences = AppPreferences.getInstance();
            Gson gson = new Gson();
            String json = preferences.prefs.getString(
                    preferences.isArabic() ? "MULTI_CHANGE_COUNTRY_ALERT_AR" : "MULTI_CHANGE_COUNTRY_ALERT", null);
            // Gson throws on malformed JSON, and nothing here catches it, so the exception reaches
            // the caller.
            alert = json == null ? null : gson.fromJson(json, CountryAlert.class);
        }
        return alert;
    }

    /**
     * Keeps only stores whose flag is exactly 1. The list and each store's services must be
     * non-null. Order is kept, and a new list is always returned, empty if nothing matches.
     */
    public List<Store> filterCarHopStores(List<Store> s) {
        ArrayList<Store> result = new ArrayList<>();
        for (Store store : s) {
            if (store.getServices().getCarHop() == 1) {
                result.add(store);
            }
        }
        return result;
    }

    /**
     * Same rule as filterCarHopStores, but it tests the dine-in flag. For example, flags 1, 0 and
     * 2 keep only the first store.
     */
    public List<Store> filterDineInStores(List<Store> s) {
        ArrayList<Store> result = new ArrayList<>();
        for (Store store : s) {
            if (store.getServices().getDin() == 1) {
                result.add(store);
            }
        }
        return result;
    }

    /**
     * Same rule as filterCarHopStores, but it tests the drive-thru flag, so a store with flag 2 is
     * dropped.
     */
    public List<Store> filterDriveThruStores(List<Store> s) {
        ArrayList<Store> result = new ArrayList<>();
        for (Store store : s) {
            if (store.getServices().getDriveThru() == 1) {
                result.add(store);
            }
        }
        return result;
    }

    public String getHowToReachNote() {
        AppPreferences preferences = AppPreferences.getInstance();
        // The text is server-driven and keyed by app language, with the bundled string as a
        // fallback.
        return preferences.prefs.getString(preferences.isArabic() ? "HOW_TO_REACH_NOTE_AR" : "HOW_TO_REACH_NOTE",
                App.appContext.getString(R.string.how_to_reach_note));
    }

    public String getHowToReachHint() {
        AppPreferences preferences = AppPreferences.getInstance();
        // Uses the same key-and-fallback pattern as getHowToReachNote, with the hint keys.
        return preferences.prefs.getString(preferences.isArabic() ? "HOW_TO_REACH_TEXT_HINT_AR" : "HOW_TO_REACH_TEXT_HINT",
                App.appContext.getString(R.string.how_to_reach_text_hint));
    }


    /**
     * Returns the holder at once and fills it on the background scheduler. Errors are only
     * printed, so the holder may never receive a value.
     */
    public MutableLiveData<Event<List<Medium>>> fetchMediumList(String imagePath) {
        // A new holder is made per call, so callers must observe the returned instance; no field
        // of this view model receives the list.
        MutableLiveData<Event<List<Medium>>> mediumList = new MutableLiveData<>();
        MediumListTask task = new MediumListTask(component, imagePath, mediumList);
        Completable.fromAction(task).subscribeOn(Schedulers.computation())
                .subscribe(() -> { }, Throwable::printStackTrace);
        return mediumList;
    }

    public String getNonServiceableCountryError() {
        // Returns an empty string when the key is absent, so callers can test the result with
        // isEmpty.
        return AppPreferences.getInstance().prefs.getString("NON_SERVICABLE_COUNTRY_ERROR", "");
    }

    public SavedAddress getSavedAddress() {
        // Read straight from preferences on each call; the view model caches nothing.
        return AppPreferences.getInstance().getSavedAddress();
    }

    /**
     * The three failure pop-up loggers (view, dismiss and select store) send the same fields under
     * different event names. In all three, user_type comes from AnalyticsTracker.
     */
    public void logStoreFailurePopupDismiss(String areaName, String storeName, String typeText) {
        Bundle bundle = new Bundle();
        bundle.putString("pre_selected", storeName);
        bundle.putString("area", areaName);
        bundle.putString("selection_method", typeText);
        bundle.putString("user_type", AnalyticsTracker.userType());
        App.firebaseAnalytics.logEvent("store_failure_pop_up_dismiss", bundle);
    }

    public void logStoreFailurePopupSelectStore(String areaName, String storeName, String typeText) {
        Bundle bundle = new Bundle();
        bundle.putString("pre_selected", storeName);
        bundle.putString("area", areaName);
        bundle.putString("selection_method", typeText);
        bundle.putString("user_type", AnalyticsTracker.userType());
        App.firebaseAnalytics.logEvent("store_failure_pop_up_select_store", bundle);
    }

    public boolean isScanQrEnabledOnLocation() {
        // Defaults to enabled when the key is absent.
        return AppPreferences.getInstance().prefs.getBoolean("scanQrEnableOnLocation", true);
    }

    /**
     * Field errors are posted only for an empty street or city, whatever valid is. Area and
     * strClsNo affect only the returned result.
     */
    public final boolean validateAddress(boolean valid, String areaName, String cityName, String streetName, String strClsNo) {
        // Validate fields
        if (TextUtils.isEmpty(streetName)) {
            // A new Event is posted on every call with an empty street, so the screen gets the
            // error again on each attempt.
            streetError.setValue(new Event<>(ValidationError.EMPTY_DATA));
        }

        if (TextUtils.isEmpty(cityName)) {
            cityError.setValue(new Event<>(ValidationError.EMPTY_DATA));
        }

        // For example, valid true, area "Giza", city "Giza", street "" and strClsNo "12" return
        // false and post only streetError. An empty area alone also returns false, but posts
        // nothing.
        return valid && !TextUtils.isEmpty(areaName)
                && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(streetName) && !TextUtils.isEmpty(strClsNo);
    }

    public void logSelectCityForPickup() {
        FirebaseAnalytics analytics = App.firebaseAnalytics;
        Bundle bundle = new Bundle();
        // Sent with an empty bundle, so only the event name carries meaning.
        analytics.logEvent("SelectCityForPickup", bundle);
    }

    public void logPickupToDelivery() {
        FirebaseAnalytics analytics = App.firebaseAnalytics;
        Bundle bundle = new Bundle();
        analytics.logEvent("PickupToDelivery", bundle);
        // After the log, a value of 1 is posted so the screen can switch to delivery.
        switchToDeliveryEvent.setValue(new Event<>(1));
    }

    public void logSelectStoreForPickup() {
        FirebaseAnalytics analytics = App.firebaseAnalytics;
        Bundle bundle = new Bundle();
        analytics.logEvent("SelectStoreForPickup", bundle);
    }

    /**
     * Any side without a store is logged as "NA", id "0", menu "0" and coordinates "0". The whole
     * event is skipped silently on any exception.
     */
    public void logStoreSelectionAttempt(SavedAddress savedAddress, Store store, String areaName, String typeText) {
        String storeNameTo = "NA";
        String storeIdTo = "0";
        try {
            String storeNameFrom;
            String storeIdFrom;
            String menuIdFrom;
            // Both the saved address and its store must exist to fill the from side. A saved
            // address without a store still logs "NA".
            if (savedAddress != null && savedAddress.getStore() != null) {
                storeNameFrom = savedAddress.getStore().getLocalizedName();
                storeIdFrom = String.valueOf(savedAddress.getStore().getStoreId());
                menuIdFrom = savedAddress.getStore().getMenuId() + "_" + savedAddress.getStore().getMenuTempId();
            } else {
                storeNameFrom = "NA";
                storeIdFrom = "0";
                menuIdFrom = "0";
            }
            String menuIdTo;
            String longitude;
            String latitude;
            if (store != null) {
                storeNameTo = store.getLocalizedName();
                storeIdTo = String.valueOf(store.getStoreId());
                // Menu ids join with an underscore, so menu 12 and template 3 give "12_3".
                menuIdTo = store.getMenuId() + "_" + store.getMenuTempId();
                // A store without a location logs "0" coordinates instead of failing.
                if (store.getLocation() != null) {
                    latitude = String.valueOf(store.getLocation().getLatitude());
                    longitude = String.valueOf(store.getLocation().getLongitude());
                } else {
                    longitude = "0";
                    latitude = "0";
                }
            } else {
                menuIdTo = "0";
                latitude = "0";
                longitude = "0";
            }
            // The store's localized address is used as area, or its name when the address is
            // empty. Without a store, area is "".
            String area = store != null
                    ? TextUtils.isEmpty(store.getLocalizedAddress()) ? store.getLocalizedName() : store.getLocalizedAddress() : "";
            Bundle bundle = new Bundle();
            bundle.putString("store_id_from", storeIdFrom);
            bundle.putString("store_id_to", storeIdTo);
            bundle.putString("store_name_from", storeNameFrom);
            bundle.putString("store_name_to", storeNameTo);
            bundle.putString("menu_id_from", menuIdFrom);
            bundle.putString("menu_id_to", menuIdTo);
            bundle.putString("latitude", latitude);
            bundle.putString("longitude", longitude);
            bundle.putString("user_type", AnalyticsTracker.userType());
            bundle.putString("area", area);
            // selection_method takes the areaName argument, while the area key is the value
            // derived from the store above.
            bundle.putString("selection_method", areaName);
            // True whenever a saved address exists, even if it has no store.
            bundle.putBoolean("pre_selected", savedAddress != null);
            // typeText is passed through AnalyticsTracker.normalizeOrderType before it is logged.
            bundle.putString("order_type", AnalyticsTracker.normalizeOrderType(typeText));
            App.firebaseAnalytics.logEvent("store_selection_attempt", bundle);
        } catch (Exception e) {
        }
    }

    public void saveStoreSelection(Store store, String messaage, String orderType, int errorCode, String currentStoreId, boolean isSavedAddres) {
        // Only delegates to AnalyticsTracker, so no state in this view model changes.
        AnalyticsTracker.trackStoreSelectionFailure(store, messaage, orderType, errorCode, null, isSavedAddres);
    }


    public void applyStoreSelection(Store store, String err, String orderType, boolean isSavedAddres) {
        // Only records the success through AnalyticsTracker; this method saves nothing.
        AnalyticsTracker.trackStoreSelectionSuccess(store, err, orderType, isSavedAddres);
    }

    public void logOrderModeSelection(String storeDelivery, Store selectedStore) {
        Bundle bundle = new Bundle();
        bundle.putString("order_mode", storeDelivery);
        // As in logOrderModeSwitch, store fields are added only when a store is given.
        if (selectedStore != null) {
            bundle.putString("store_name", selectedStore.getLocalizedName());
            bundle.putString("store_id", selectedStore.getId());
            bundle.putString("area_id", String.valueOf(selectedStore.getAreaId()));
        }
        App.firebaseAnalytics.logEvent("order_mode_selection", bundle);
    }

    /**
     * selectedStore must be non-null. Its id, address type and subtype, and area id form the
     * request.
     */
    public void registerStore(Store selectedStore, int fromType, String errorMsg, boolean isSavedStoreUsed) {
        // Only the latest registration feeds addressEvent. A reply to an earlier request still
        // fills its own holder, but no longer reaches observers.
        if (addressResult != null) {
            // The previous holder is handed to o before addressResult is overwritten below.
            // Reversing the order would lose the last reference to it.
            addressEvent.removeSource(addressResult);
        }
        // A fresh holder is made per request. It goes to the callback and is then tracked in
        // addressResult.
        MutableLiveData result = new MutableLiveData<>();
        ApiClient apiClient = component.api();
        StoreRegisterRequest request = new StoreRegisterRequest(selectedStore.getStoreId(), selectedStore.getAddressType(),
                selectedStore.getAddressSubType(), selectedStore.getAreaId());
        // The reply arrives asynchronously through ConfigStoreRegisterCallback. That callback
        // saves the store on success and then sets result in every case.
        apiClient.registerStore(request).enqueue(new ConfigStoreRegisterCallback(component, selectedStore, fromType, result));
        addressResult = result;
        // AddressSaveObserver gets every reply posted to result, together with the store, the
        // saved-store flag, fromType and errorMsg.
        addressEvent.addSource(result, new AddressSaveObserver(this, selectedStore, isSavedStoreUsed, fromType, errorMsg));
    }

    /**
     * Returns the first (location, store) pair whose store id, turned into a string, equals
     * strClsNo. For example, id 1042 matches "1042" but not "01042". Returns null for an empty id
     * or no match. Every location must have a non-null store list.
     */
    public Pair findPickupLocationForStore(String strClsNo, List pickupLocationList) {
        if (TextUtils.isEmpty(strClsNo)) {
            return null;
        }
        // This is an unchecked cast, so an element that is not a PickupLocation throws
        // ClassCastException when it is read.
        for (PickupLocation pl : (List<PickupLocation>) pickupLocationList) {
            List<Store> sl = pl.getStores();
            for (Store str : sl) {
                if ((String.valueOf(str.getStoreId())).equals(strClsNo)) {
                    // When a store id appears under several locations, the earlier location wins.
                    return new Pair(pl, str);
                }
            }
        }
        return null;
    }

    public void logStoreFailurePopupView(String areaName, String storeName, String typeText) {
        Bundle bundle = new Bundle();
        bundle.putString("pre_selected", storeName);
        bundle.putString("area", areaName);
        bundle.putString("selection_method", typeText);
        bundle.putString("user_type", AnalyticsTracker.userType());
        App.firebaseAnalytics.logEvent("store_failure_pop_up_view", bundle);
    }

    public void prepareStoreList(List<Store> stores, int storeType, String locationString) {
        // A null list fails here, before any background work starts.
        Objects.requireNonNull(stores, "source is null");
        // Each item is tested by StoreTypeFilter, which also receives the whole list and
        // storeType. Kept stores then pass through StoreLocationMapper with locationString.
        Observable.fromIterable(stores).filter(new StoreTypeFilter(stores, storeType))
                .map(new StoreLocationMapper(locationString))
                .toList()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListLiveDataConsumer(this), Throwable::printStackTrace);

    }

    public MutableLiveData<List<Address>> getRegisteredAddresses() {
        // Each call asks the component for its holder; the view model keeps no copy.
        return component.registeredAddresses(true);
    }

    public void setLoading(boolean show) {
        if (loadingStatus != null)
            loadingStatus.setValue(show);
    }

    @Override
    public int getCartItemCount() {
        // Cart counts come from the home view model reachable through the component, not from
        // cartItemsLiveData.
        return component.appComponents.homeViewModel.getCartItemCount();
    }

    @Override
    public int getCartTotalCount() {
        return component.appComponents.homeViewModel.getCartTotalCount();
    }

    public void refreshStores() {
        // A store refresh is a full reload of pickup locations, including the source swap.
        loadPickupLocations();
    }

    public void refreshLocation() {
        // Always posts true, and nothing in this class resets it to false.
        locationRefresh.setValue(true);
    }

    public void clearAddressSelection() {
        // This posts null rather than an Event, so observers of addressEvent must accept null.
        addressEvent.setValue(null);
    }

    public MutableLiveData<Event<Result<NearestStore>>> fetchNearestStores(double latitude, double longitude) {
        // A new holder is made per call, and the reply reaches it through NearestStoreCallback.
        MutableLiveData<Event<Result<NearestStore>>> nearestStores = new MutableLiveData<>();
        component.api().getNearestStore(latitude, longitude)
                .enqueue(new NearestStoreCallback(component, nearestStores));
        return nearestStores;
    }

    /**
     * Old sources are released before the new query is built: first the previous result from
     * pickupLocations, then the previous database source from the mediator.
     */
    public void loadPickupLocations() {
        if (pickupLocationsResult != null) {
            pickupLocations.removeSource(pickupLocationsResult);
        }
        MutableLiveData result = new MutableLiveData<>();
        // pickupData lives on the component, so the database source is replaced there and not only
        // in this view model.
        LiveData<PickupCache> previousSource = component.pickupData;
        if (previousSource != null) {
            component.pickupMutable.removeSource(previousSource);
        }
        MenuCallback dao = component.database.pickupLocationDao();
        // Rows are matched on the upper-cased country code.
        String country = AppPreferences.getInstance().getCountryCode().toUpperCase();
        PickupLocationDaoImpl daoImpl = (PickupLocationDaoImpl) dao;
        // Acquired from Room's query pool with one bind argument, the country.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_pick_up_location WHERE country=?", 1);
        if (country == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, country);
        }
        // Registering the table name makes the query re-run whenever t_pick_up_location changes.
        LiveData data = component.pickupData = daoImpl.__db.getInvalidationTracker()
                .createLiveData(new String[]{"t_pick_up_location"}, true, new PickupLocationQuery(daoImpl, query));
        // The database source feeds pickupMutable through PickupLocationSourceObserver, which
        // writes into result.
        component.pickupMutable.addSource(data, new PickupLocationSourceObserver(component, result));
        // observeForever keeps pickupMutable active, so its sources go on emitting even with no
        // screen observer. The observer itself does nothing.
        component.pickupMutable.observeForever(ObserverNoOp.INSTANCE);
        pickupLocationsResult = result;
        // Data path: table change, then PickupLocationQuery, then pickupMutable, then result, then
        // PickupLocationsConsumer, and finally pickupLocations.
        pickupLocations.addSource(result, new PickupLocationsConsumer(this));

    }

    public void logLocationAccessDenied(String eventCategory, String eventAction) {
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", eventCategory);
        bundle.putString("EventAction", eventAction);
        bundle.putString("LocationAccess", "NotAllowed");
        // Logged under the fixed event name LOCATION, with the category and action as parameters.
        App.firebaseAnalytics.logEvent("LOCATION", bundle);
    }

    public void fetchAddressFromLatLng(int googlePlus, String s, boolean b, LatLng latLng) {
        // The coordinates are sent as "lat,lng", so 30.04 and 31.23 become "30.04,31.23".
        component.api().getAddressFromLatLng(
                        String.format("%s,%s", String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)),
                        AppPreferences.getInstance().getGooglePlaceApiKey(), AppPreferences.getInstance().getAppLanguage())
                .enqueue(new ConfigGeocodeCallback(component, googlePlus, s, b, latLng));
    }

    /** The store the screen opened with, if the saved location has one. */
    public void setCurrentStore(Store store) {
        this.currentStore = store;
    }

    public int getMenuId() {
        // Both menu ids are read fresh from preferences on each call.
        return AppPreferences.getInstance().getMenuId();
    }

    public int getMenuTempId() {
        return AppPreferences.getInstance().getMenuTempId();
    }

    /**
     * The order mode and store the user is choosing, while the server is asked to take them: the
     * store becomes the saved order location only once the server has taken it
     * (ConfigStoreRegisterCallback), so a refused store changes nothing.
     */
    public void saveSelectedStore(String orderMode, Store store) {
    }

    /** Empties the cart kept on the device, off the main thread. */
    public void clearCart() {
        // dropTable runs on the io scheduler. Errors are only printed, and callers are not told
        // when the work finishes.
        Completable.fromAction(() -> DbHelper.getInstance2().getCartTableDao().dropTable())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    /**
     * Looks up the store that serves the saved delivery address (its opening hours tell whether it
     * is about to close); nothing comes when there is no delivery address or the store is refused.
     */
    public void loadStoreDetails() {
        SavedAddress saved = AppPreferences.getInstance().getSavedAddress();
        // A storeId of 0 is treated as no store, so no request is made.
        if (saved == null || saved.getAddress() == null || saved.getAddress().storeId == 0) {
            return;
        }
        // The id is sent as a string, with the DELIVERY mode.
        component.api().getStoreById(String.valueOf(saved.getAddress().storeId), "DELIVERY")
                .enqueue(new NetworkCallback<Store>() {
                    @Override
                    public void onResponse(Result<Store> result) {
                        // Failures and empty bodies leave storeDetailsLiveData unchanged, so
                        // observers keep the last store they received.
                        if (result.isSuccessful() && result.getData() != null) {
                            storeDetailsLiveData.setValue(result.getData());
                        }
                    }
                });
    }

    /** The cart kept on the device belongs to the old location: it is emptied. */
    public void clearLocalCart() {
        // Does the same work as clearCart.
        clearCart();
    }

    /** Latitude of the location the app orders for now, 0 when none is saved. */
    public double getLatitude() {
        SavedAddress saved = AppPreferences.getInstance().getSavedAddress();
        // With no saved address this returns 0.0 instead of failing.
        return saved == null || saved.getAddress() == null ? 0 : saved.getAddress().latitude;
    }

    /** Longitude of the location the app orders for now, 0 when none is saved. */
    public double getLongitude() {
        SavedAddress saved = AppPreferences.getInstance().getSavedAddress();
        // Same fallback as getLatitude.
        return saved == null || saved.getAddress() == null ? 0 : saved.getAddress().longitude;
    }

    /** Texts of the question asked before a new location empties the cart. */
    public String getDialogTitle() {
        return AppPreferences.getInstance().getCartDropTitle();
    }

    public String getDialogMessage() {
        return AppPreferences.getInstance().getCartDropMessage();
    }

    public String getPositiveText() {
        return AppPreferences.getInstance().getCartDropProceedText();
    }

    public String getNegativeText() {
        return AppPreferences.getInstance().getCartDropCancelText();
    }

    /** An analytics event for a tap on a screen of this view model. */
    public void trackEvent(String category, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", category);
        bundle.putString("EventAction", action);
        // The category is used both as the event name and as the EventCategory parameter.
        App.firebaseAnalytics.logEvent(category, bundle);
    }

    /**
     * Switches the account to another country. The user comes back, or null on a refusal.
     */
    public LiveData<UserModel> changeCountry(String countryCode) {
        // Delegates to switchCountry and returns its LiveData unchanged.
        return switchCountry(countryCode);
    }
}
