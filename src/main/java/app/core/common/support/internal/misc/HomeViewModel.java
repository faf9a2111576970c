/*
 * Backs the home screen with LiveData for widgets, product lists, addresses, stores and one-shot
 * Event values, and reaches the network and preferences through ApiRepositoryHolder. loadHomeData
 * enqueues the widget request and routes its result through widgetsSource to HomeWidgetsObserver.
 * bindBestSellers and bindWhatsNew pick product ids from widgets and rebind their mediators to a
 * fresh menu query, ordered by filterProductsById. Saved addresses are restored into addressData,
 * storeData or locationData by delivery type, and onCleared disposes the repository's
 * subscriptions.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.ActionTaskData;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.StoreRegisterRequest;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.geocoder.Location;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.homeresponse.Product;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeViewModel extends SettingsViewModel {
    /**
     * Both fields receive the constructor's repository, and the methods here read it through
     * repository2.
     */
    public ApiRepositoryHolder repository2;
    public ApiRepositoryHolder repository;

    public MediatorLiveData<Boolean> isLoggedIn = new MediatorLiveData<>();
    public MediatorLiveData<String> locationName = new MediatorLiveData<>();
    public MediatorLiveData<UserModel> userData = new MediatorLiveData<>();
    public MediatorLiveData<String> languageCode = new MediatorLiveData<>();
    public MediatorLiveData<List<UserModel>> usersList = new MediatorLiveData<>();
    /**
     * Holds the widget LiveData of the latest loadHomeData call so that the next call can detach
     * it from widgetsSource. It is null until the first call.
     */
    public MutableLiveData<Event<HomeWidgetsResponse>> homeWidgetsEvent;

    public static final int DEFAULT_VALUE = 0;
    public MediatorLiveData<String> countryCode = new MediatorLiveData<>();
    public MediatorLiveData<Event<Boolean>> refreshEvent = new MediatorLiveData<>();
    public MediatorLiveData<Event<MenuItem>> productEvent = new MediatorLiveData<>();
    public MediatorLiveData<Result<Store>> storeEvent = new MediatorLiveData<>();
    public MediatorLiveData<Result<Store>> storeResult = new MediatorLiveData<>();
    public androidx.lifecycle.MutableLiveData<Result<Store>> storeSource;
    public MediatorLiveData<String> customerCareString = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> countryEmpty = new MediatorLiveData<>();
    public MediatorLiveData<Event<String>> snackbarEvent = new MediatorLiveData<>();
    public MediatorLiveData<Event<Boolean>> progressEvent = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> loadingState = new MediatorLiveData<>();
    public MediatorLiveData<Integer> homeState = new MediatorLiveData<>();
    public boolean locationRequested;
    public MediatorLiveData<Event<HomeWidgetsResponse>> widgetsSource = new MediatorLiveData<>();


    public MediatorLiveData<Event<List<MenuItem>>> bestSellers = new MediatorLiveData<>();
    public MediatorLiveData<Event<List<MenuItem>>> whatsNew = new MediatorLiveData<>();

    public MediatorLiveData<Event<ActionTaskData>> actionEvent = new MediatorLiveData<>();

    public MediatorLiveData<Address> addressData = new MediatorLiveData<>();
    public MediatorLiveData<Store> storeData = new MediatorLiveData<>();
    public MediatorLiveData<String> areaName = new MediatorLiveData<>();
    public MediatorLiveData<Result<Address>> registerResult = new MediatorLiveData<>();
    public MediatorLiveData<Address> confirmedAddress = new MediatorLiveData<>();
    public MediatorLiveData<Location> locationData = new MediatorLiveData<>();
    /**
     * These are the current menu queries feeding bestSellers and whatsNew. Each bind replaces its
     * query after removing the old one from its mediator.
     */
    public LiveData<List<MenuItem>> bestSellersList = new MediatorLiveData<>();
    public LiveData<List<MenuItem>> whatsNewList = new MediatorLiveData<>();
    public LiveData<MenuItem> selectedProduct = new MediatorLiveData<>();

    public HomeViewModel(ApiRepositoryHolder repository) {
        super(repository);
        this.repository2 = repository;
        this.repository = repository;
    }

    /**
     * Sends the coordinates as one "lat,lng" string built with String.valueOf, so 30.0444 and
     * 31.2357 become "30.0444,31.2357". The place API key and the stored language go with them.
     * The mediator is returned at once with no value, and GeocodeCallback fills it when the
     * enqueued call completes.
     */
    public MediatorLiveData<GeocodeResponse> geocodeLatLng(double latitude, double longitude) {
        ApiRepositoryHolder repository = this.repository2;
        MediatorLiveData<GeocodeResponse> geocodeData = new MediatorLiveData<>();
        repository.appComponents.apiService.apiClient.getAddressFromLatLng(String.format("%s,%s", String.valueOf(latitude), String.valueOf(longitude)),
                repository.appComponents.appPreferences.getGooglePlaceApiKey(), repository.dataManager.preferences.getLanguage()).enqueue(new GeocodeCallback(repository, geocodeData));
        return geocodeData;
    }

    /**
     * Takes the products of the first widget whose type is BEST_SELLERS or
     * BEST_SELLERS_WITHOUT_PRICE, ignoring case; later matches are ignored. Products that are null
     * or have no action are skipped, so actions 12 and 9 give ids [12, 9]. With no matching
     * widget, bestSellers keeps its current source.
     */
    public void bindBestSellers(List<HomeWidgets> widgetsList) {
        List<Product> list = null;
        for (HomeWidgets widgets : widgetsList) {
            if (widgets.jsonData.getWidgetType().equalsIgnoreCase("BEST_SELLERS") || widgets.jsonData.getWidgetType().equalsIgnoreCase("BEST_SELLERS_WITHOUT_PRICE")) {
                list = widgets.jsonData.getProducts();
                break;
            }
        }
        if (list != null) {
            List<Integer> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i).getAction() != null) {
                    list1.add(list.get(i).getAction().getId());
                }
            }
            // Detaching the old query first keeps results of an earlier bind from still being
            // posted into bestSellers.
            bestSellers.removeSource(bestSellersList);
            bestSellersList = repository2.getProductMenuLiveData(list1);
            // keep the products in the order the widget lists them
            bestSellers.addSource(bestSellersList, (items) -> {
                bestSellers.setValue(new Event<>(filterProductsById(items, list1)));
            });
        }
    }

    @Override
    public void onCleared() {
        // The disposables belong to the repository, so this also ends lookups started by
        // fetchAddressFromLocation.
        if (!repository2.disposables.isDisposed()) {
            repository2.disposables.dispose();
        }
        super.onCleared();
    }

    public void refresh() {
        loadHomeData();
    }

    /**
     * Builds a new map of three parameters on each call: the stored language, a fixed brand value
     * and the country code from getCountryCode.
     */
    public Map<String, String> getCommonParams() {
        Map<String, String> options = new HashMap<>();
        options.put("language", repository2.dataManager.preferences.getLanguage());
        options.put("brand", "PHD");
        options.put("country", getCountryCode());
        return options;
    }

    /**
     * Each call builds fresh failure and widget LiveData and enqueues the widget request. The
     * request carries the repository's language, country and store id plus fixed brand, platform
     * and version values. Failures reach failureLiveData through the new source.
     */
    public void loadHomeData() {
        // Detaching the previous request's LiveData first keeps a late response to an older call
        // from reaching HomeWidgetsObserver.
        widgetsSource.removeSource(homeWidgetsEvent);
        ApiRepositoryHolder repository = this.repository2;
        MutableLiveData<Event<FailureResponse>> failures = new MutableLiveData<>();
        failureLiveData.addSource(failures, failureLiveData::setValue);
        MutableLiveData<Event<HomeWidgetsResponse>> widgetsEvent = new MutableLiveData<>();
        ApiService apiHelper = repository.appComponents.apiService;
        String language = repository.getLanguageCode();
        String country = repository.getCountryId();
        String storeId = repository.getStoreId();
        apiHelper.apiClient.getHomeWidgetData(language, "PHD", country, "app", "v3", storeId).enqueue(new HomeWidgetsCallback(repository, widgetsEvent, failures));
        homeWidgetsEvent = widgetsEvent;
        widgetsSource.addSource(widgetsEvent, new HomeWidgetsObserver(this));
    }

    /**
     * Works like bindBestSellers for WHATS_NEW and WHATS_NEW_WITHOUT_PRICE widgets, feeding
     * whatsNew instead.
     */
    public void bindWhatsNew(List<HomeWidgets> widgetsList) {
        List<Product> list = null;
        for (HomeWidgets widgets : widgetsList) {
            if (widgets.jsonData.getWidgetType().equalsIgnoreCase("WHATS_NEW") || widgets.jsonData.getWidgetType().equalsIgnoreCase("WHATS_NEW_WITHOUT_PRICE")) {
                list = widgets.jsonData.getProducts();
                break;
            }
        }
        if (list != null) {
            List<Integer> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i).getAction() != null) {
                    list1.add(list.get(i).getAction().getId());
                }
            }
            if (whatsNewList != null) {
                whatsNew.removeSource(whatsNewList);
            }
            whatsNewList = repository2.getProductMenuLiveData(list1);
            whatsNew.addSource(whatsNewList, (items) -> {
                whatsNew.setValue(new Event<>(filterProductsById(items, list1)));
            });
        }
    }

    public String getLanguage() {
        return repository2.dataManager.preferences.getLanguage();
    }

    /**
     * The mediator is returned at once, and it gets no value from this call while a saved address
     * exists and has not expired. Otherwise SavedAddressCallable runs on the background scheduler,
     * and AddressLookupConsumer, given the location, fills the result. Errors go to an empty
     * consumer, so a failed lookup leaves the mediator without a value.
     */
    public MediatorLiveData<Address> fetchAddressFromLocation(android.location.Location location) {
        ApiRepositoryHolder repository = this.repository2;
        MediatorLiveData<Address> addressResult = new MediatorLiveData<>();
        SavedAddress savedAddress = repository.dataManager.preferences.getSavedAddress();
        // look the address up only when nothing is saved or the saved one has expired
        if (savedAddress == null || AppSettingsNavigator.isExpired(savedAddress.getTime(), repository.getAddressLifetime())) {
            SavedAddressCallable callable = new SavedAddressCallable(repository);
            Disposable disposable = new CallableSingle<>(callable).subscribeOn(Schedulers.BACKGROUND)
                    .subscribe(new AddressLookupConsumer(repository, location, addressResult), Functions.emptyConsumer());
            repository.disposables.add(disposable);
        }
        return addressResult;
    }

    public void refreshLoginState() {
        isLoggedIn.setValue(repository2.dataManager.preferences.isLoggedIn());
    }

    /**
     * A new user is logged in and has a stored order count of zero, so a logged-out user never
     * counts as new.
     */
    public boolean isNewUser() {
        ApiRepositoryHolder repository = this.repository2;
        return repository.dataManager.preferences.isLoggedIn() && repository.dataManager.preferences.getOrderCount() == 0;
    }

    public SavedAddress getSavedAddress() {
        return repository2.getSavedAddress();
    }

    /**
     * With shouldTakeFromSettings, the saved address is restored only while it is younger than the
     * repository's address lifetime; an expired one is removed from preferences instead. Without
     * that flag, the address is restored whatever its age and an analytics event is logged.
     * Nothing happens when no address is saved.
     */
    public void applySavedAddress(boolean shouldTakeFromSettings) {
        SavedAddress savedAddress = repository2.getSavedAddress();
        if (savedAddress != null) {
            if (shouldTakeFromSettings) {
                boolean isExpired = AppSettingsNavigator.isExpired(savedAddress.getTime(), repository2.getAddressLifetime());
                if (!isExpired) {
                    restoreAddress(savedAddress);
                } else {
                    repository2.dataManager.preferences.clearSavedAddress();
                }
            } else {
                restoreAddress(savedAddress);

                // Store details take precedence over address details, and only the store branch
                // adds a store name. When the saved entry has neither, the event is logged with an
                // empty bundle.
                Bundle bundle = new Bundle();
                if (savedAddress.getStore() != null) {
                    bundle.putString("order_mode", savedAddress.getStore().getAddressType());
                    bundle.putString("store_name", savedAddress.getStore().getNameEn());
                    bundle.putString("store_id", String.valueOf(savedAddress.getStore().getStoreId()));
                    bundle.putString("area_id", String.valueOf(savedAddress.getStore().getAreaId()));
                } else if (savedAddress.getAddress() != null) {
                    bundle.putString("order_mode", savedAddress.getAddress().addressType);
                    bundle.putString("store_id", String.valueOf(savedAddress.getAddress().storeId));
                    bundle.putString("area_id", String.valueOf(savedAddress.getAddress().areaId));
                }
                App.analytics.logEvent("preselected_order_mode", bundle);
            }
        }
    }

    /**
     * The delivery type picks one target: 2 fills addressData, 1 and 4 fill storeData, and 3 fills
     * locationData, each only when the matching part is non-null. Type 4 also needs
     * hasValidStore(), and clears the saved address when that fails. Any other type, or a missing
     * part, sets nothing.
     */
    public final void restoreAddress(SavedAddress savedAddress) {
        if (savedAddress.getDeliveryType() == 2 && savedAddress.getAddress() != null) {
            addressData.setValue(savedAddress.getAddress());
        } else if (savedAddress.getDeliveryType() == 1 && savedAddress.getStore() != null) {
            storeData.setValue(savedAddress.getStore());
        } else if (savedAddress.getDeliveryType() == 3 && savedAddress.getConfirmedLocation() != null) {
            locationData.setValue(savedAddress.getConfirmedLocation());
        } else if (savedAddress.getDeliveryType() == 4 && savedAddress.getStore() != null) {
            if (repository2.hasValidStore()) {
                storeData.setValue(savedAddress.getStore());
            } else {
                repository2.dataManager.preferences.clearSavedAddress();
            }
        }
    }

    /**
     * Sends the store's id, address type, address subtype and area id. StoreRegisterCallback,
     * given the store, fills the returned mediator when the call completes.
     */
    public MediatorLiveData<Result<Address>> registerStore(Store store) {
        ApiRepositoryHolder repository = this.repository2;
        MediatorLiveData<Result<Address>> registerData = new MediatorLiveData<>();
        ApiService apiHelper = repository.appComponents.apiService;
        StoreRegisterRequest request = new StoreRegisterRequest(store.getStoreId(), store.getAddressType(),
                store.getAddressSubType(), store.getAreaId());
        apiHelper.apiClient.registerStore(request).enqueue(new StoreRegisterCallback(repository, store, registerData));
        return registerData;
    }

    public void setShowProfile(boolean isDone) {
        ViewUtils.putBoolean(repository2.dataManager.preferences.preferences, "IS_SHOW_PROFILE", isDone);
    }

    /**
     * Unlike onMediumTapped, this also records a select-promotion event with index 1 when day
     * slots exist and isDaySlotsNull() is false. Both methods then post the medium's action.
     */
    public void onMediumClicked(Medium medium) {
        if (medium != null && medium.getAction() != null) {
            if (medium.getDaySlots() != null && !medium.getDaySlots().isDaySlotsNull()) {
                AnalyticsTracker.trackSelectPromotion(medium, 1);
            }
            CtaAction ctaAction = medium.getAction();
            postCtaAction(ctaAction);
        }
    }

    public void onMediumTapped(Medium medium) {
        if (medium != null && medium.getAction() != null) {
            CtaAction ctaAction = medium.getAction();
            postCtaAction(ctaAction);
        }
    }

    public void logMediumPosition(Medium medium, HomeWidgets parentWidget) {
        if (medium != null && parentWidget != null) {
            int sequence = medium.getSequence();
            medium.getMediaUrl();
            int width = parentWidget.width;
            parentWidget.jsonData.getWidgetType();
            String.valueOf(sequence);
            String.valueOf(width);
        }
    }

    /**
     * Both ids start at -1 and stay there for types the switch does not list, such as video. A
     * product action with category 12 and id 40 posts ActionTaskData("product", 12, 40). Category
     * and subcategory set only the target id, and favourite sets category 5000 with target -1.
     */
    public final void postCtaAction(CtaAction ctaAction) {
        if (ctaAction != null && !StringUtils.isNullOrEmpty(ctaAction.getType())) {
            int categoryId = -1;
            int targetId = -1;
            // The emptiness check above matters here because a switch on a null String throws
            // NullPointerException. Matching is case-sensitive, so "Product" keeps both ids at -1.
            switch (ctaAction.getType()) {
                case "category":
                    targetId = ctaAction.getId();
                    break;
                case "subcategory":
                    targetId = ctaAction.getId();
                    break;
                case "product":
                    categoryId = ctaAction.getCategoryId();
                    targetId = ctaAction.getId();
                    break;
                case "favourite":
                    categoryId = 5000;
                    break;
            }
            ActionTaskData actionTaskData = new ActionTaskData(ctaAction.getType(), categoryId, targetId);
            actionEvent.setValue(new Event<>(actionTaskData));
        }

    }

    /**
     * Only a video action, matched ignoring case, posts an event, which carries the type and the
     * link; any other type is dropped.
     */
    public final void postVideoAction(CtaAction ctaAction, String link) {
        if (ctaAction.getType().equalsIgnoreCase("video")) {
            ActionTaskData actionTaskData = new ActionTaskData(ctaAction.getType(), link);
            actionEvent.setValue(new Event<>(actionTaskData));
        }
    }

    /**
     * Reads the cart from the homeViewModel held by appComponents rather than from this instance.
     * It logs shipping info with the currency, the saved address, isUpdate and that model's
     * amounts, and logs nothing while the cart has no value.
     */
    public void trackCartItems(Store store, Address address, boolean isUpdate) {
        ApiRepositoryHolder repository = this.repository2;
        SavedAddress savedAddress = repository.dataManager.preferences.getSavedAddress();
        List<CartTable> cartItems = repository.appComponents.homeViewModel.cartsMediator.getValue();
        if (cartItems != null) {
            DataManager dataManager = repository.dataManager;
            AnalyticsTracker.trackAddShippingInfo(cartItems, dataManager.preferences.getCurrency(), savedAddress, isUpdate, repository.appComponents.homeViewModel.amounts, "");
        }
    }

    /**
     * The payment method is blanked before the repository resets its own data.
     */
    public void resetAddress() {
        repository2.dataManager.preferences.setPaymentMethod("");
        repository2.resetData();
    }

    /**
     * Returns the first entry whose country matches code ignoring case, so later duplicates are
     * never reached, and null entries are skipped. Any exception while reading or comparing, such
     * as a null list or a null country field, ends the search with null.
     */
    public CountrySpecificValidation getCountryValidation(String code) {
        ApiRepositoryHolder repository = this.repository2;
        try {
            List<CountrySpecificValidation> validations = repository.dataManager.getConfig().config.getCountrySpecificValidation();
            for (int i = 0; i < validations.size(); i++) {
                CountrySpecificValidation validation = validations.get(i);
                if (validation != null && validation.getCountry().equalsIgnoreCase(code)) {
                    return validation;
                }
            }
        } catch (Exception e) {
            // a missing or incomplete configuration means there is no validation for the country
        }
        return null;
    }

    /**
     * The result follows the order of idList, not productList: ids [7, 3] against products [3, 5,
     * 7] give the items for 7 then 3. Each id takes its first match only, ids with no product are
     * dropped, and an id listed twice yields its item twice.
     */
    public final List<MenuItem> filterProductsById(List<MenuItem> productList, List<Integer> idList) {
        List<MenuItem> list = new ArrayList<>();
        for (int id : idList) {
            for (MenuItem menuItem : productList) {
                if (id == menuItem.product.getId()) {
                    list.add(menuItem);
                    break;
                }
            }
        }
        return list;
    }


    public void trackUserId() {
        String userID = repository2.dataManager.preferences.getUserId();

        // Nothing is logged when no user id is stored or the stored id is empty.
        if (!StringUtils.isNullOrEmpty(userID)) {
            Bundle bundle = ViewUtils.createBundle("user_id", userID);
            App.analytics.logEvent("userid_tracking", bundle);

        }
    }

    public void trackEvent(String eventName) {
        Bundle bundle = ViewUtils.createBundle("method", repository2.getLoginType());
        App.analytics.logEvent(eventName, bundle);
    }
    /** The menu ids the app holds now; a store whose menu differs asks to clear the cart. */
    public int getSavedMenuId() {
        return repository2.appComponents.appPreferences.getMenuId();
    }

    public int getSavedMenuTempId() {
        return repository2.appComponents.appPreferences.getMenuTempId();
    }

    /** Empties the cart, as when the store changes to one with another menu. */
    public void resetCart() {
        repository2.clearCart();
    }

    public void setLocationRequested(boolean locationRequested) {
        this.locationRequested = locationRequested;
    }

    /** After a country change the location is asked for again and the new country is shown. */
    public void resetCountryState() {
        locationRequested = false;
        countryCode.setValue(getCountryCode());
    }

    /**
     * The unread messages of the notification inbox; no value while the inbox holds none or has
     * not been set up.
     */
    public MediatorLiveData<Integer> getNotificationCount() {
        MediatorLiveData<Integer> count = new MediatorLiveData<>();
        int unread = App.cleverTapAPI != null ? App.cleverTapAPI.getInboxMessageUnreadCount() : 0;
        if (unread > 0) {
            count.setValue(unread);
        }
        return count;
    }

    public void trackCountryDialog(String pageType, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("page_type", pageType);
        bundle.putString("source", source);
        bundle.putString("country", getCountryCode());
        App.analytics.logEvent("change_country_dialog", bundle);
    }
}
