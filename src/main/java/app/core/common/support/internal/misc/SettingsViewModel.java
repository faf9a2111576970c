/*
 * Gathers settings-related operations around a UserLoginHolder and its app components. These cover
 * analytics events to Firebase Analytics and CleverTap, country and language switching, config
 * lookups (lightning pay popups, store-closing messages, default address type) and resetting the
 * home data cache. A failure live data is observed forever from construction and detached in
 * onCleared. Language change and country switch each return a new live data that fills only when
 * their background work or network callback finishes.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.App;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.SwitchCountryModel;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.lightningpaypopup.LightningPopup;
import com.sydevan.me.data.model.storeclose.StoreMessage;
import com.sydevan.me.util.PopUpType;
import com.google.gson.Gson;

import app.core.data.local.repository.user.UserLoginHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SettingsViewModel extends ViewModel {

    /**
     * Source of preferences, config repository, home data cache, API service and database for the
     * methods below.
     */
    public UserLoginHolder userLoginHolder;
    public MutableLiveData<Integer> countLiveData = new MutableLiveData<>();
    /**
     * Receives failures from the profile fetch started in loadUsersOnFailure.
     */
    public MediatorLiveData<Event<FailureResponse>> failureLiveData = new MediatorLiveData<>();
    /**
     * Registered with observeForever, so it has no lifecycle owner and stays attached until
     * onCleared removes it.
     */
    public Observer<Event<FailureResponse>> failureObserver = new SettingsFailureObserver(this);
    public static final String TAG = "jv";
    /**
     * loadUsersOnFailure may replace this with the fetch's live data, so anyone holding the
     * earlier instance will not see later lists.
     */
    public androidx.lifecycle.MutableLiveData<List<UserModel>> userListLiveData = new MediatorLiveData<>();

    public String screenName;

    public SettingsViewModel(UserLoginHolder userLoginHolder) {
        this.userLoginHolder = userLoginHolder;
        // Without the removal in onCleared, this registration would outlive the view model.
        failureLiveData.observeForever(failureObserver);
    }

    public void trackAppOpen() {
        ViewUtils.submitMessage("av94sl");
    }

    /**
     * Logs screen_view_custom rather than the standard screen_view. The one name is reused as
     * screen name, screen class and page type, and the current user type is attached.
     */
    public void logScreenView(Activity activity, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", screenName);
        bundle.putString("user_type", AnalyticsTracker.userType());
        bundle.putString("page_type", screenName);
        App.firebaseAnalytics.logEvent("screen_view_custom", bundle);
    }

    /*
     * Checks and perform specific actions to change details on changing country.
     */
    public void changeCountry(String newCountryCode, String countryName) {
        String currency = "";
        // The holder's current country is passed together with the new code and name, and
        // onboarding is always false here.
        userLoginHolder.buildCountryBundle(
                "ChangeCountry",
                newCountryCode,
                countryName,
                userLoginHolder.getCountry(),
                currency,
                false);
    }

    public void changeCountryWithDetails(String countryCode,
                                         String countryName,
                                         String currency,
                                         String newCountryCode,
                                         boolean onBoarding) {
            // Unlike changeCountry, the caller supplies the currency and the onboarding flag.
            userLoginHolder.buildCountryBundle(
                    "ChangeCountry",
                    currency,
                    newCountryCode,
                    countryCode,
                    countryName,
                    onBoarding);
    }

    public void clearGoGreenList() {
        // Gson serialises null as the text null, so readers find that string under the key rather
        // than a missing entry. apply changes the in-memory value at once and writes to disk in
        // the background.
        userLoginHolder.appComponents.preferences.sharedPreferences.edit()
                .putString("OPTIONAL_GO_GREEN_LIST", new Gson().toJson(null)).apply();
    }

    public void clearUserList() {
        // Only the config repository's configLiveData is set to null here; no user list field of
        // this class is touched.
        userLoginHolder.getAppComponents().configRepository.configLiveData.setValue(null);
    }

    public void trackScreenViewed(String templateName) {
        HashMap<String, Object> screenEvent = new HashMap<>();
        screenEvent.put("ScreenName", templateName);
        // Every call sends two CleverTap events: Screen Viewed with the template name, then View
        // Cart with no properties.
        App.cleverTapAPI.pushEvent("Screen Viewed", screenEvent);
        App.cleverTapAPI.pushEvent("View Cart");
    }

    public String getLanguage() {
        return userLoginHolder.appComponents.preferences.getLanguage();
    }

    /**
     * An expired session signs the user out: tokens, user details and cart id are dropped, the
     * app's settings stay.
     */
    public void onSessionExpired() {
        userLoginHolder.appComponents.appPreferences.clearUnusedPreferences();
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }

    /** The name of the country the app is set to. */
    public String getCurrentCountry() {
        return userLoginHolder.appComponents.appPreferences.getCountryName();
    }

    /**
     * A proposed or made change of country: from and to, the screen, what started it, and whether
     * the user confirmed it.
     */
    public void trackCountryChange(String fromCountry, String toCountry, String pageType, String source, boolean confirmed) {
        Bundle bundle = new Bundle();
        bundle.putString("SwitchFrom", fromCountry);
        bundle.putString("SwitchTo", toCountry);
        bundle.putString("page_type", pageType);
        bundle.putString("source", source);
        bundle.putBoolean("confirmed", confirmed);
        bundle.putString("user_type", AnalyticsTracker.userType());
        App.firebaseAnalytics.logEvent("change_country", bundle);
    }

    public String getTermsUrl() {
        return buildTermsUrl();
    }

    /*
     * Gets default address type.
     * @return value of default address type.
     */
    public String getDefaultAddressType() {
        List<AddressTypeConfig> addressTypeConfigList = userLoginHolder.getAddressTypeConfigs();
        // Fallback returned when there are no configs or no enabled default sub type is found.
        String defaultAddressType = userLoginHolder.getDefaultPickupScreen();
        if (addressTypeConfigList != null && addressTypeConfigList.size() > 0) {
            // The outer loop does not stop at a match, so a later enabled config wins. For
            // example, configs A with default X and B with default Y return Y.
            for (int i = 0; i < addressTypeConfigList.size(); i++) {
                boolean isAddressTypeEnabled =
                        addressTypeConfigList.get(i).isEnable();
                List<AddressSubType> addressSubTypeList =
                        addressTypeConfigList.get(i).getSubType();
                if (isAddressTypeEnabled
                        && (addressSubTypeList != null)
                        && (addressSubTypeList.size() > 0)) {
                    // Only the first enabled default sub type of each config is taken.
                    for (AddressSubType subType : addressSubTypeList) {
                        // Null sub types, and those not both enabled and default, are skipped.
                        if (subType != null
                                && subType.isEnable()
                                && subType.isDefault()) {
                            defaultAddressType = subType.getType();
                            break;
                        }
                    }
                }
            }
        }
        return defaultAddressType;
    }

    /**
     * Returns country code.
     *
     * @return the country code.
     */
    public String getCountryCode() {
        return userLoginHolder.getCountry();
    }

    /**
     * Returns the lightning pay popup configured for the given popup type.
     *
     * @param popUpType type of the popup to return
     * @return the lightning pay popup, or null when none is configured
     */
    public LightningPopup getLightningPopup(PopUpType popUpType) {
        DataManager configRepository = userLoginHolder.appComponents.configRepository;
        LightningPopup popup;
        // A missing config, missing config data or missing popup group each yield null.
        if (configRepository.getConfig() != null && configRepository.getConfig().data != null
                && configRepository.getConfig().data.getLightningPayPopUp() != null) {
            // Cases depend on PopUpType's declaration order, so reordering the enum changes which
            // popup comes back. Ordinal 3, and any ordinal above 6, falls to the failure popup.
            switch (popUpType.ordinal()) {
                case 0:
                    popup = configRepository.getConfig().data.getLightningPayPopUp().getCONCERN_POP_UP();
                    break;
                case 1:
                    popup = configRepository.getConfig().data.getLightningPayPopUp().getPRE_PAYMENT_LOADER();
                    break;
                case 2:
                    popup = configRepository.getConfig().data.getLightningPayPopUp().getSUCCESS();
                    break;
                case 4:
                    popup = configRepository.getConfig().data.getLightningPayPopUp().getLOADING_SCREEN();
                    break;
                case 5:
                    popup = configRepository.getConfig().data.getLightningPayPopUp().getConcernPopUpForSavedCards();
                    break;
                case 6:
                    popup = configRepository.getConfig().data.getLightningPayPopUp().getLIGHTNING_PAY_THRESHOLD_POPUP();
                    break;
                default:
                    popup = configRepository.getConfig().data.getLightningPayPopUp().getFAILURE();
                    break;
            }
        } else {
            popup = null;
        }
        return popup;
    }

    public int getCartItemCount() {
        // Both counts come from appComponents.homeViewModel, which reloadDatabase replaces, so
        // after a reload they read from the new cache.
        return userLoginHolder.appComponents.homeViewModel.getCartItemCount();
    }

    public int getCartTotalCount() {
        return userLoginHolder.appComponents.homeViewModel.getCartTotalCount();
    }

    /**
     * Returns the store closing message configured for the given order type.
     *
     * @param orderType order type used to pick the message
     * @return the store closing message, or null when none matches
     */
    public StoreMessage getStoreClosingMessage(String orderType) {
        DataManager configRepository = userLoginHolder.appComponents.configRepository;
        ConfigResource config = configRepository.getConfig();
        StoreMessage message = null;
        if (config != null && configRepository.getConfig().data != null
                && configRepository.getConfig().data.getStoreClosingMessage() != null && orderType != null) {
            // Matching is case-sensitive. STORE, DRIVETHRU and CARHOP share the pickup message,
            // while for example lower-case delivery matches nothing and returns null.
            switch (orderType) {
                case "STORE":
                case "DRIVETHRU":
                case "CARHOP":
                    message = configRepository.getConfig().data.getStoreClosingMessage().getPICKUP();
                    break;
                case "CURBSIDE":
                    message = configRepository.getConfig().data.getStoreClosingMessage().getCURBSIDE();
                    break;
                case "DELIVERY":
                    message = configRepository.getConfig().data.getStoreClosingMessage().getDELIVERY();
                    break;
                case "DINEIN":
                    message = configRepository.getConfig().data.getStoreClosingMessage().getDINEIN();
                    break;
                default:
                    break;
            }
        }
        return message;
    }

    /*
     * Gets redirection URL for terms and conditions.
     * @return Terms URL built from the lower-cased country and language codes.
     */
    public String buildTermsUrl() {
        UserLoginHolder holder = this.userLoginHolder;
        // Country ISO and language code are lower-cased before being joined as two path segments
        // ahead of terms.html. For example, AE and EN become ae/en.
        return "https://legal-pages.example/" + holder.appComponents.preferences.getCountryIso().toLowerCase() + "/"
                + holder.appComponents.preferences.getLanguageCode().toLowerCase() + "/terms.html";
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Undoes the observeForever from the constructor so the failure observer stops receiving
        // events once the view model is cleared.
        if ((failureObserver != null) && (failureLiveData != null))
            failureLiveData.removeObserver(failureObserver);
    }

    /*
     * Loads user list on failure-response.
     * @return User list.
     */
    public androidx.lifecycle.MutableLiveData<List<UserModel>> loadUsersOnFailure() {
        // Marks the profile status as failure. When the stored status reads back as failure
        // (ignoring case), userListLiveData is replaced by the fetch's live data, which reports
        // errors into failureLiveData.
        userLoginHolder.getAppComponents().preferences.setProfileStatus("failure");
        if (userLoginHolder.getAppComponents().preferences.getProfileStatus().equalsIgnoreCase("failure")
        ) {
            userListLiveData = userLoginHolder.fetchProfile(failureLiveData);
        }
        return userListLiveData;
    }

    /**
     * sends data to clevertap when user views any product on product screen
     *
     * @param productDetails product details to be sent to clevertap
     * @param categoryName   category name
     * @param cartDetails    product details available in cart used to send quantity to clevertap
     * @param isCustomize    whether the customized event is sent as well
     */
    public void trackProductView(ProductDbDto productDetails, String categoryName, CartTable cartDetails, boolean isCustomize) {
        // With no cart row the reported quantity is 0.
        int quantity = cartDetails != null ? cartDetails.getQuantity() : 0;
        // A null product sends no event at all.
        if (productDetails != null) {
            String name = productDetails.getName();
            int catId = productDetails.getCatId();
            int id = productDetails.getId();
            float specialOriginalPrice = productDetails.getSpecialOriginalPrice();
            HashMap<String, Object> productViewed = new HashMap<>(Collections.singletonMap("ProductName", name));
            productViewed.put("PRODUCTID", id);
            // The viewed event leaves CategoryName out when StringUtils.isEmpty reports it empty,
            // whereas the customized event below always includes it.
            if (!StringUtils.isEmpty(categoryName)) {
                productViewed.put("CategoryName", categoryName);
            }
            productViewed.put("ProductCategoryId", catId);
            productViewed.put("ProductPrice", specialOriginalPrice);
            productViewed.put("Quantity", quantity);
            App.cleverTapAPI.pushEvent("Product Viewed", productViewed);
            // With isCustomize true, a second event carries the same product fields plus the
            // currency from AppPreferences, but no quantity.
            if (isCustomize) {
                String customizedName = productDetails.getName();
                int customizedCatId = productDetails.getCatId();
                int customizedId = productDetails.getId();
                float customizedPrice = productDetails.getSpecialOriginalPrice();
                HashMap<String, Object> productCustomized = new HashMap<>(Collections.singletonMap("ProductName", customizedName));
                productCustomized.put("PRODUCTID", customizedId);
                productCustomized.put("CategoryName", categoryName);
                productCustomized.put("ProductCategoryId", customizedCatId);
                productCustomized.put("ProductPriceCurrency", AppPreferences.getInstance().getCurrency());
                productCustomized.put("ProductPrice", customizedPrice);
                App.cleverTapAPI.pushEvent("Product Customized", productCustomized);
            }
        }
    }
    public void reloadDatabase(){
        AppComponent appComponents = this.userLoginHolder.appComponents;
        HomeDataCache configRepository = appComponents.homeViewModel;
        // The old cache's config source is detached from its mediator only when a cached instance
        // exists, so the old source stops feeding that mediator.
        if (HomeDataCache.instance != null) {
            MediatorLiveData<ConfigData> configMediator = configRepository.configMediator;
            if (configMediator != null) {
                LiveData<ConfigData> configSource = configRepository.configLiveData;
                if (configSource != null) {
                    configMediator.removeSource(configSource);
                }
            }
        }
        DbHelper dbHelper = appComponents.database;
        HomeDataCache newRepository;
        // Drop the cached instance so it is rebuilt from the database.
        synchronized (HomeDataCache.class) {
            // Clearing and recreating happen under the HomeDataCache class lock, so code locking
            // on the same class sees either the old instance or the new one.
            HomeDataCache.instance = null;
            newRepository = HomeDataCache.getInstance(dbHelper);
        }
        // appComponents now holds the new cache; any code still referencing the old cache keeps
        // using it.
        appComponents.homeViewModel = newRepository;
    }

    public MutableLiveData<Event> changeLanguage(String language){
        // Returned empty; it gets a value only after the background language task completes.
        final MutableLiveData apiListResult = new MutableLiveData<>();
        HashMap<String, Object> clevertapEvent = new HashMap<>();
        String currentLang = AppPreferences.getInstance().getLanguage();
        // The CleverTap value comes from the current language, not the argument. A current En logs
        // Ar, and anything else logs En.
        if(currentLang.equalsIgnoreCase("En")) {
            clevertapEvent.put("Language", "Ar");
        } else {
            clevertapEvent.put("Language", "En");
        }
        App.cleverTapAPI.pushEvent("Language Selection", clevertapEvent);
        // The same map also updates the CleverTap user profile.
        App.cleverTapAPI.pushProfile(clevertapEvent);
        UserLoginHolder userLoginHolder1 = userLoginHolder;
        userLoginHolder1.appComponents.preferences.setAppLanguage(language);
        // Firebase tracking uses the argument instead. Ar logs English to Arabic, and any other
        // value logs Arabic to English.
        if (language.equalsIgnoreCase("Ar"))
            AnalyticsTracker.trackLanguageSelection("English", "Arabic");
        else
            AnalyticsTracker.trackLanguageSelection("Arabic", "English");

        LanguageChangeTask languageChangeTask = new LanguageChangeTask(userLoginHolder1);
        // LanguageChangeTask runs on Schedulers.b, and its result is delivered on the Android main
        // thread to LanguageChangeResultConsumer, which is given apiListResult to fill. Errors are
        // only printed.
        new CallableSingle<>(languageChangeTask).subscribeOn(Schedulers.b)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LanguageChangeResultConsumer(userLoginHolder1, apiListResult), Throwable::printStackTrace);

        return apiListResult;
    }
      public MutableLiveData<UserModel> switchCountry(String countryCode){
        UserLoginHolder holder = this.userLoginHolder;
        MutableLiveData<UserModel> result = new MutableLiveData<>();
        ApiService apiManager = holder.appComponents.apiService;
        SwitchCountryModel model = new SwitchCountryModel(countryCode);
        // The request is enqueued and the method returns at once. SwitchCountryObserver receives
        // the response together with result to fill.
        apiManager.apiClient.switchCountry(model).enqueue(new SwitchCountryObserver(holder, result));
        return result;
      }
}
