/*
 * Copies a loaded configuration model into local key-value storage and into the home screen cache,
 * as a runnable that captures the owning component, a first-run flag and the config when it is
 * built. run clears the first-run flag when it is set and publishes a home overlay event once. It
 * then writes error texts, country alerts, coupon reasons, constants, feature flags, validation
 * messages, the first variant bundle and the live-track animation name. Most values go through
 * their own edit with apply, so each write is queued separately, and composite objects are stored
 * as JSON that readers must parse back with the same model types.
 */
package app.core.common.support.internal.misc;

import android.content.SharedPreferences;

import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.Constants;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.pizza.PizzaBundle;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public final class ConfigApplier implements ThrowingRunnable {
    public final AppComponent owner;
    public final boolean firstTime;
    public final ConfigModel config;

    @Override
    public final void run() {
        final AppComponent owner = this.owner;
        final boolean firstTime = this.firstTime;
        final ConfigModel config = this.config;
        // Only the first run turns the flag off; everything after this block runs on every call.
        if (firstTime) {
            ViewUtils.putBoolean(owner.appPreferences.prefs, "IS_APP_FIRST_TIME_CONFIG", false);
        }

        HomeDataCache homeViewModel2 = owner.homeViewModel;
        // A missing or empty country-specific validation list leaves the overlay unset.
        Medium homeOverlay = config.getCountrySpecificValidation() != null && !config.getCountrySpecificValidation().isEmpty()
                ? config.getCountrySpecificValidation().get(0).getHomeOverlay() : null;
        // The overlay event is published only once per cache instance: once mediaEvent is set,
        // later configs neither replace it nor notify observers again, even when the overlay has
        // changed.
        if (homeViewModel2.mediaEvent == null) {
            Event objectEvent = new Event<>(homeOverlay);
            homeViewModel2.mediaEvent = objectEvent;
            homeViewModel2.mediaEvents.setValue(objectEvent);
        }
        AppPreferences appPreferences = owner.appPreferences;
        // Fails with NullPointerException before any write below if the component has no
        // preferences object.
        Objects.requireNonNull(appPreferences);

        // Every key in this block, including CHECKOUT_VERIFY_NUM_MSG, which reads straight from
        // config, is written only when both errorMessages and otherErrorMsg are present. A null
        // getter result is still written, and SharedPreferences treats putString with null as
        // removing that key.
        if (config.getErrorMessages() != null) {
            if (config.getErrorMessages().getOtherErrorMsg() != null) {
                appPreferences.prefs.edit().putString("MIN_CART_DEL_MSG", config.getErrorMessages().getOtherErrorMsg().getMinCartValue()).apply();
                appPreferences.prefs.edit().putString("MIN_CART_DEL_MSG", config.getErrorMessages().getOtherErrorMsg().getMinCartValue()).apply();
                appPreferences.prefs.edit().putString("SERVICE_TYPE_TITLE", config.getErrorMessages().getOtherErrorMsg().getServiceTypeTitle()).apply();
                appPreferences.prefs.edit().putString("SERVICE_TYPE_DESCRIPTION", config.getErrorMessages().getOtherErrorMsg().getServiceTypeDescription()).apply();
                appPreferences.prefs.edit().putString("CART_DROP_MESSAGE", config.getErrorMessages().getOtherErrorMsg().getCartDropMessage()).apply();
                appPreferences.prefs.edit().putString("CART_DROP_TITTLE", config.getErrorMessages().getOtherErrorMsg().getCartDropTittle()).apply();
                appPreferences.prefs.edit().putString("CART_DROP_YES_BUTTON_TXT", config.getErrorMessages().getOtherErrorMsg().getCartDropYesButtonTxt()).apply();
                appPreferences.prefs.edit().putString("CART_DROP_NO_BUTTON_TXT", config.getErrorMessages().getOtherErrorMsg().getCartDropNoButtonTxt()).apply();
                appPreferences.prefs.edit().putString("MIN_CART_MSG_C_NOT_APPLIED", config.getErrorMessages().getOtherErrorMsg().getMinCartValueCouponNotApplied()).apply();
                appPreferences.prefs.edit().putString("MIN_CART_MSG_C_APPLIED", config.getErrorMessages().getOtherErrorMsg().getMinCartValueCouponApplied()).apply();
                appPreferences.prefs.edit().putString("MIN_CART_POPUP_PICKUP_C_APPLIED", config.getErrorMessages().getOtherErrorMsg().getMinCartValuePopupPickup()).apply();
                appPreferences.prefs.edit().putString("MIN_CART_POPUP_C_APPLIED", config.getErrorMessages().getOtherErrorMsg().getMinCartValuePopup()).apply();
                appPreferences.prefs.edit().putString("CHECKOUT_VERIFY_NUM_MSG", config.getVerifyYourNumberToEnable()).apply();
                /** Multi/Single Country alert objects **/
                if (config.getErrorMessages().getOtherErrorMsg().getSingleCountryAlert() != null &&
                        config.getErrorMessages().getOtherErrorMsg().getSingleCountryAlert().getMessage() != null &&
                        config.getErrorMessages().getOtherErrorMsg().getSingleCountryAlert().getAttributesList() != null) {
                    // Each alert is stored only when it has both a message and an attributes list,
                    // and the whole alert object is serialized as JSON. When the check fails, the
                    // JSON stored earlier under that key stays in place.
                    String response = new Gson().toJson(config.getErrorMessages().getOtherErrorMsg().getSingleCountryAlert());
                    // The key depends on the current language. For example, when isArabic() is
                    // true only SINGLE_CHANGE_COUNTRY_ALERT_AR is updated, and the default key
                    // keeps its earlier value, so both languages' texts are kept side by side.
                    appPreferences.prefs.edit().putString(appPreferences.isArabic() ? "SINGLE_CHANGE_COUNTRY_ALERT_AR" : "SINGLE_CHANGE_COUNTRY_ALERT", response).apply();
                }
                if (config.getErrorMessages().getOtherErrorMsg().getMultiCountryAlert() != null &&
                        config.getErrorMessages().getOtherErrorMsg().getMultiCountryAlert().getMessage() != null &&
                        config.getErrorMessages().getOtherErrorMsg().getMultiCountryAlert().getAttributesList() != null) {
                    String response = new Gson().toJson(config.getErrorMessages().getOtherErrorMsg().getMultiCountryAlert());
                    appPreferences.prefs.edit().putString(appPreferences.isArabic() ? "MULTI_CHANGE_COUNTRY_ALERT_AR" : "MULTI_CHANGE_COUNTRY_ALERT", response).apply();
                }
                if (config.getErrorMessages().getOtherErrorMsg().getSearchMultiCountryAlert() != null &&
                        config.getErrorMessages().getOtherErrorMsg().getSearchMultiCountryAlert().getMessage() != null &&
                        config.getErrorMessages().getOtherErrorMsg().getSearchMultiCountryAlert().getAttributesList() != null) {
                    String response = new Gson().toJson(config.getErrorMessages().getOtherErrorMsg().getSearchMultiCountryAlert());
                    appPreferences.prefs.edit().putString(appPreferences.isArabic() ? "SEARCH_MULTI_CHANGE_COUNTRY_ALERT_AR" : "SEARCH_MULTI_CHANGE_COUNTRY_ALERT", response).apply();
                }
                // These two advance-order texts sit outside the alert checks, so they are written
                // whenever otherErrorMsg exists, even if every alert was skipped.
                appPreferences.prefs.edit().putString("ADVANCE_ORDER_GLOBAL_DISABLED", config.getErrorMessages().getOtherErrorMsg().getAdvanceOrderDelivery()).apply();
                appPreferences.prefs.edit().putString("ADVANCE_ORDER_STORE_DISABLED", config.getErrorMessages().getOtherErrorMsg().getAdvanceOrderOtherService()).apply();
            }
        }
        if (config.getCouponReasons() != null) {
            // Coupon reasons are kept as one JSON string under a language-dependent key, following
            // the same rule as the alerts.
            String coupon = new Gson().toJson(config.getCouponReasons());
            appPreferences.prefs.edit().putString(appPreferences.isArabic() ? "COUPON_REASONS_AR" : "COUPON_REASONS", coupon).apply();
        }
        if (config.getConstants() != null) {
            Constants constants = config.getConstants();
            if (constants != null) {
                String constantsStr = new Gson().toJson(constants);
                // The whole constants object goes under CONSTENT as JSON, and the coming-soon text
                // is also stored by itself under a language-dependent key, so it can be read
                // without parsing the JSON.
                appPreferences.prefs.edit().putString("CONSTENT", constantsStr).apply();
                String comingSoonText = constants.getComingSoonText();
                appPreferences.prefs.edit().putString(appPreferences.isArabic() ? "COMING_SOON_TEXT_AR" : "COMING_SOON_TEXT", comingSoonText).apply();
            }
        }
        // The two contactless flags, the API key and the location vicinity are written on every
        // run without any check, so they always replace whatever was stored before.
        appPreferences.prefs.edit().putBoolean("CONTACTLESS_VISIBLE", config.isContactlessVisble()).apply();
        appPreferences.prefs.edit().putBoolean("CONTACTLESS_CLICKABLE", config.isContactlessClikable()).apply();
        appPreferences.prefs.edit().putString("GOOGLE_PLACE_API_KEY", config.getGoogleApiKey()).apply();
        // A delay of 0 counts as unset: the stored qr_wait_time is kept rather than overwritten.
        // For example, 1500 replaces it, while 0 leaves the previous value.
        if (config.getQrAlignmentDelay() != 0L) {
            long qrAlignmentDelay = config.getQrAlignmentDelay();
            SharedPreferences preferences = appPreferences.prefs;
            if (preferences != null) {
                ViewUtils.putLong(preferences, "qr_wait_time", qrAlignmentDelay);
            }
        }
        appPreferences.prefs.edit().putLong("LOCATION_VINICITY", config.getLocationVicinity()).apply();
        // This guard repeats the one above, so the update and coupon-exhaust texts follow the same
        // rule: a null getter result removes its key.
        if (config.getErrorMessages() != null && config.getErrorMessages().getOtherErrorMsg() != null) {
            appPreferences.prefs.edit().putString("FORCE_UPDATE_MSG", config.getErrorMessages().getOtherErrorMsg().getForceUpdate()).apply();
            appPreferences.prefs.edit().putString("SKIP_UPDATE_MSG", config.getErrorMessages().getOtherErrorMsg().getSkipUpdate()).apply();
            appPreferences.prefs.edit().putString("COUPON_USAGE_EXHAUST", config.getErrorMessages().getOtherErrorMsg().getCouponUsageExhaust()).apply();
        }
        // Written only when present, so a config without this error keeps the earlier text.
        if (config.getNonServicableCountryError() != null) {
            appPreferences.prefs.edit().putString("NON_SERVICABLE_COUNTRY_ERROR", config.getNonServicableCountryError()).apply();
        }

        // Unlike the otherErrorMsg block, each validation message here is written only when it is
        // non-null, so a missing message leaves the previously stored text in place instead of
        // removing it.
        if (config.getErrorMessages() != null) {
            if (config.getErrorMessages().getVALIDATION() != null) {

                if (config.getErrorMessages().getVALIDATION().getEMPTYPHONENO() != null) {
                    appPreferences.prefs.edit().putString("PHONE_NUMBER_EMPTY", config.getErrorMessages().getVALIDATION().getEMPTYPHONENO()).apply();
                }
                if (config.getErrorMessages().getVALIDATION().getINVALIDPHONENO() != null) {
                    appPreferences.prefs.edit().putString("PHONE_NUMBER_INVALID", config.getErrorMessages().getVALIDATION().getINVALIDPHONENO()).apply();
                }

                // Order number validation settings

                if (config.getErrorMessages().getVALIDATION().getEmptyOrderNo() != null) {
                    appPreferences.prefs.edit().putString("ORDER_NUMBER_EMPTY", config.getErrorMessages().getVALIDATION().getEmptyOrderNo()).apply();
                }

                // Email validation settings

                if (config.getErrorMessages().getVALIDATION().getEMPTYEMAIL() != null) {
                    appPreferences.prefs.edit().putString("EMAIL_EMPTY", config.getErrorMessages().getVALIDATION().getEMPTYEMAIL()).apply();
                }

                // email validation settings
                if (config.getErrorMessages().getVALIDATION().getINVALIDEMAIL() != null) {
                    appPreferences.prefs.edit().putString("EMAIL_INVALID", config.getErrorMessages().getVALIDATION().getINVALIDEMAIL()).apply();
                }

                // Name validation settings

                if (config.getErrorMessages().getVALIDATION().getEMPTYNAME() != null) {
                    appPreferences.prefs.edit().putString("EMPTY_NAME", config.getErrorMessages().getVALIDATION().getEMPTYNAME()).apply();
                }
                if (config.getErrorMessages().getVALIDATION().getiNAVLIDNAME() != null) {
                    appPreferences.prefs.edit().putString("INAVLID_NAME", config.getErrorMessages().getVALIDATION().getiNAVLIDNAME()).apply();
                }
            }

        }
        List<PizzaBundle> pBundle = config.getVariantConfig();
        // Only the first bundle is stored, and only if it has variations. A null or empty list, or
        // a first entry without variations, leaves PIZZA_BUNDLE unchanged, even when later entries
        // do have variations.
        if (pBundle != null && pBundle.size() > 0 && pBundle.get(0).getVariations() != null) {
            String pizzaBundle = new Gson().toJson(pBundle.get(0));
            ViewUtils.putString(appPreferences.prefs, "PIZZA_BUNDLE", pizzaBundle);
        }

        if (config.getLiveTrackLottie() != null) {
            // Creates the shared instance, passing null, when none exists yet, so the write below
            // always has an instance to use.
            if (CountryPreferences.instance == null) {
                CountryPreferences.instance = new CountryPreferences(null);
            }
            CountryPreferences lottiePreferences = CountryPreferences.instance;
            String tickMarkLottie = config.getLiveTrackLottie().getTickMarkLottie();
            // The animation name goes to the country preferences object rather than to
            // appPreferences, so readers must look it up there.
            ViewUtils.putString(lottiePreferences.preferences, "TICKMARK_LOTTIE_NAME", tickMarkLottie);
        }
    }

    /**
     * Only captures its arguments; nothing is read from config until run is called.
     */
    public ConfigApplier(final AppComponent owner, final boolean firstTime, final ConfigModel config) {
        this.owner = owner;
        this.firstTime = firstTime;
        this.config = config;
    }
}
