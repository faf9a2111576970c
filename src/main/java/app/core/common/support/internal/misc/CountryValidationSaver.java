/*
 * Copies one country's validation entry into shared preferences, so later reads of the app's
 * rules, limits, texts and flags come from there. accept takes an index, fetches the entry at that
 * index afresh for each field, and writes every key through its own editor; where a field is zero,
 * null or empty it skips or removes that key. Partway through it stores the whole entry through
 * CountryPreferences, serialises the whole list under COUNTRY_SPECIFIC_DATA and posts that key to
 * pendingValue, then writes the rest. Last, when make-meal status is not 1, it deletes flagged
 * cart rows and their customization rows from the local database.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.model.CountryConstants;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.qrPickUp.StoreQRPopupData;
import com.sydevan.me.data.model.search.TagAssetModel;
import app.shared.core.data.local.support.CustomizationDataDao;
import app.shared.core.data.local.support.CustomizationDataDaoImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes one country's settings from the list into shared preferences, picked by the index handed
 * to accept.
 */
public final class CountryValidationSaver implements io.reactivex.functions.Consumer<Object> {
    /**
     * Holder whose prefs, isArabic, setters and pendingValue are all used directly; the same
     * instance is also the lock around the tag-asset write.
     */
    public final AppPreferences host;
    /**
     * Raw list expected to hold CountrySpecificValidation entries. Each read casts the element, so
     * a wrong element type throws ClassCastException at the first read. The whole list, not just
     * the picked entry, is serialised later.
     */
    public final List validations;

    /**
     * The argument must be an Integer index into the list; an out-of-range index throws before any
     * key is written.
     */
    @Override
    public final void accept(Object obj) {
        AppPreferences appPreferences = this.host;
        List list = this.validations;
        // A non-Integer argument throws ClassCastException here, and a null one throws
        // NullPointerException at the first intValue; both happen before anything is put.
        Integer num = (Integer) obj;
        // The phone regex goes to a separate key per language, so an Arabic run leaves the
        // other-language value as it was.
        appPreferences.prefs.edit().putString(appPreferences.isArabic() ? "phnRegexAr" : "phnRegex", ((CountrySpecificValidation) list.get(num.intValue())).getPhnRegex()).apply();
        // Each put opens its own editor and applies it alone, so an exception partway leaves
        // earlier keys stored and later ones as they were; nothing is rolled back.
        appPreferences.prefs.edit().putString("countryCode", ((CountrySpecificValidation) list.get(num.intValue())).getDefaultCCode()).apply();
        // This is the general minimum order; the pickup, drive-thru, carhop and dine-in minimums
        // go to their own keys further down.
        appPreferences.prefs.edit().putFloat("minOrderAmount", ((CountrySpecificValidation) list.get(num.intValue())).getMinOrderAmount()).apply();
        appPreferences.prefs.edit().putInt("phnLength", ((CountrySpecificValidation) list.get(num.intValue())).getPhnLength()).apply();
        appPreferences.prefs.edit().putString("customerCare", ((CountrySpecificValidation) list.get(num.intValue())).getCustomerCare()).apply();
        appPreferences.prefs.edit().putString("supportEmail", ((CountrySpecificValidation) list.get(num.intValue())).getSupportEmail()).apply();
        // Payment settings are stored as the ints the entry holds; only the Google Pay id below
        // gets a zero check.
        appPreferences.prefs.edit().putInt("cashondelivery", ((CountrySpecificValidation) list.get(num.intValue())).getCashondelivery()).apply();
        appPreferences.prefs.edit().putInt("cardpaymentId", ((CountrySpecificValidation) list.get(num.intValue())).getCardpaymentId()).apply();
        // Reorder timer and reorder expiry are separate keys; only the expiry, further down, is
        // removed when zero.
        appPreferences.prefs.edit().putInt("REORDER_TIMER_DURATION", ((CountrySpecificValidation) list.get(num.intValue())).getReorderInterval()).apply();
        // The one-click, zero-click, reorder and pay-on-delivery values stay ints rather than
        // booleans, so they must be read back with getInt.
        appPreferences.prefs.edit().putInt("ENABLE_ONE_CLICK", ((CountrySpecificValidation) list.get(num.intValue())).getEnableOneClick()).apply();
        appPreferences.prefs.edit().putInt("ENABLE_ZERO_CLICK", ((CountrySpecificValidation) list.get(num.intValue())).getEnableZeroClick()).apply();
        appPreferences.prefs.edit().putInt("ENABLE_REORDER", ((CountrySpecificValidation) list.get(num.intValue())).getEnableReorder()).apply();
        appPreferences.prefs.edit().putInt("PAY_ON_DELIVERY", ((CountrySpecificValidation) list.get(num.intValue())).getPayondelivery()).apply();
        // A null currency keeps whatever currency was saved before.
        if (((CountrySpecificValidation) list.get(num.intValue())).getCurrency() != null) {
            appPreferences.setCurrency(((CountrySpecificValidation) list.get(num.intValue())).getCurrency());
        }
        // A zero id means no Google Pay, so the old key is removed rather than storing zero.
        if (((CountrySpecificValidation) list.get(num.intValue())).getGooglePayPaymentId() != 0) {
            appPreferences.prefs.edit().putInt("GOOGLE_PAY_ID", ((CountrySpecificValidation) list.get(num.intValue())).getGooglePayPaymentId()).apply();
        } else {
            ViewUtils.removeKey(appPreferences.prefs, "GOOGLE_PAY_ID");
        }
        appPreferences.prefs.edit().putInt("DECIMAL_DIGITS", ((CountrySpecificValidation) list.get(num.intValue())).getDecimal()).apply();
        int enableQRStore = ((CountrySpecificValidation) list.get(num.intValue())).getEnableQRStore();
        appPreferences.prefs.edit().putInt("ENABLE_QR_STORE", enableQRStore).apply();
        // The menu id is set on every call, unlike the home menu and template ids, which are set
        // only in the first-launch block further down.
        appPreferences.setMenuId(((CountrySpecificValidation) list.get(num.intValue())).getDefaultMenuId());
        StoreQRPopupData storeQRPopupData = ((CountrySpecificValidation) list.get(num.intValue())).getStoreQRPopupData();
        if (storeQRPopupData != null) {
            String json = new Gson().toJson(storeQRPopupData);
            // Popup data is stored per language, like the phone regex, and skipped when null so
            // the earlier value stays.
            appPreferences.prefs.edit().putString(appPreferences.isArabic() ? "STORE_QR_POPUP_DATA_AR" : "STORE_QR_POPUP_DATA", json).apply();
        }
        // Constants are written through ViewUtils.putString rather than an inline editor, and a
        // null block leaves the earlier JSON under that key.
        CountryConstants countryConstants = ((CountrySpecificValidation) list.get(num.intValue())).getConstants();
        if (countryConstants != null) {
            String jsonstring = new Gson().toJson(countryConstants);
            ViewUtils.putString(appPreferences.prefs, "COUNTRY_CONSTENT", jsonstring);
        }
        // ENABLE_COUNTRY_POLYGON is a boolean while most feature flags here are ints, so readers
        // must use the matching getter; SharedPreferences throws ClassCastException on a type
        // mismatch.
        appPreferences.prefs.edit().putBoolean("ENABLE_COUNTRY_POLYGON", ((CountrySpecificValidation) list.get(num.intValue())).getEnableCountryGeoFence()).apply();
        appPreferences.prefs.edit().putInt("isVatEnabled", ((CountrySpecificValidation) list.get(num.intValue())).getIsVatEnabled()).apply();
        // The Lottie file name and its frequency in days are put on every call; the Eid start and
        // end times below are longs kept as given.
        appPreferences.prefs.edit().putString("LOTTIE_FILE_NAME", ((CountrySpecificValidation) list.get(num.intValue())).getLottieFileName()).apply();
        appPreferences.prefs.edit().putInt("LOTTIE_FREQ_DAYS", ((CountrySpecificValidation) list.get(num.intValue())).getLottieFrequencyInDays()).apply();
        // Purge time, offset and status are written together only when the purge block exists;
        // without it all three keep their earlier values, so the three never hold values from two
        // different entries.
        if (((CountrySpecificValidation) list.get(num.intValue())).getCartPurge() != null) {
            appPreferences.prefs.edit().putLong("CART_PURGE_TIME", ((CountrySpecificValidation) list.get(num.intValue())).getCartPurge().getCartPurgeTime()).apply();
            appPreferences.prefs.edit().putLong("CART_PURGE_OFFSET", ((CountrySpecificValidation) list.get(num.intValue())).getCartPurge().getCartPurgeOffset()).apply();
            appPreferences.prefs.edit().putBoolean("CART_PURGE_STATUS", ((CountrySpecificValidation) list.get(num.intValue())).getCartPurge().isStatus()).apply();
        }
        appPreferences.prefs.edit().putString("COUNTRY_FLAG", ((CountrySpecificValidation) list.get(num.intValue())).getFlagImage()).apply();
        appPreferences.prefs.edit().putBoolean("SHOW_DELIVERY_INSTRUCTIONS", ((CountrySpecificValidation) list.get(num.intValue())).isShowDeliveryInstructions()).apply();
        appPreferences.prefs.edit().putLong("EID_LOTTIE_START_TIME", ((CountrySpecificValidation) list.get(num.intValue())).getEidLottieStartTime()).apply();
        appPreferences.prefs.edit().putLong("EID_LOTTIE_END_TIME", ((CountrySpecificValidation) list.get(num.intValue())).getEidLottieEndTime()).apply();
        // An empty or null instruction list removes the cached key, so screens do not show
        // instructions from the earlier country.
        if (((CountrySpecificValidation) list.get(num.intValue())).getDeliveryInstructions() == null || ((CountrySpecificValidation) list.get(num.intValue())).getDeliveryInstructions().size() <= 0) {
            ViewUtils.removeKey(appPreferences.prefs, "PRE_FETCHED_INSTRUCTION");
        } else {
            String json = new Gson().toJson(((CountrySpecificValidation) list.get(num.intValue())).getDeliveryInstructions());
            appPreferences.prefs.edit().putString("PRE_FETCHED_INSTRUCTION", json).apply();
        }
        // These texts are put on every call, so the entry's value, null included, takes the place
        // of whatever the earlier country left.
        appPreferences.prefs.edit().putString("INSTRUCTION_PLACEHOLDER", ((CountrySpecificValidation) list.get(num.intValue())).getSpecialInstructionPlaceholder()).apply();
        appPreferences.prefs.edit().putString("INSTRUCTION_NOTE", ((CountrySpecificValidation) list.get(num.intValue())).getSpecialCookingInstrNote()).apply();
        appPreferences.prefs.edit().putFloat("MIN_ORDER_PICKUP", ((CountrySpecificValidation) list.get(num.intValue())).getMinOrderAmountPickup()).apply();
        appPreferences.prefs.edit().putFloat("MIN_ORDER_DRIVE_THRU", ((CountrySpecificValidation) list.get(num.intValue())).getMinOrderAmountDriveThru()).apply();
        appPreferences.prefs.edit().putFloat("MIN_CARHOP_AMOUNT", ((CountrySpecificValidation) list.get(num.intValue())).getMinCarhopAmount()).apply();
        appPreferences.prefs.edit().putString("MAKE_IT_MEAL_HEADER", ((CountrySpecificValidation) list.get(num.intValue())).getMakeMealTitle()).apply();
        appPreferences.prefs.edit().putString("MAKE_IT_MEAL_SUBHEADER", ((CountrySpecificValidation) list.get(num.intValue())).getMakeMealMessage()).apply();
        appPreferences.prefs.edit().putInt("MAKE_MEAL_STATUS", ((CountrySpecificValidation) list.get(num.intValue())).getMakeMealStatus()).apply();
        appPreferences.prefs.edit().putInt("ENABLE_MAKE_MEAL_DIALOG", ((CountrySpecificValidation) list.get(num.intValue())).getEnableAddOnDrawer()).apply();
        // Dine-in placeholder and note hang on one null check, while the two carhop texts below
        // are checked one by one, so either carhop text can keep an earlier value on its own.
        if (((CountrySpecificValidation) list.get(num.intValue())).getDineInstruction() != null) {
            appPreferences.prefs.edit().putString("DINE_IN_PLACEHOLDER", ((CountrySpecificValidation) list.get(num.intValue())).getDineInstruction().getPlaceholder()).apply();
            appPreferences.prefs.edit().putString("DINE_IN_NOTE", ((CountrySpecificValidation) list.get(num.intValue())).getDineInstruction().getNote()).apply();
        }
        if (((CountrySpecificValidation) list.get(num.intValue())).getCarHopInstrPlaceholder() != null) {
            appPreferences.prefs.edit().putString("CARHOP_PLACEHOLDER", ((CountrySpecificValidation) list.get(num.intValue())).getCarHopInstrPlaceholder()).apply();
        }
        if (((CountrySpecificValidation) list.get(num.intValue())).getCarHopInstrNode() != null) {
            appPreferences.prefs.edit().putString("CARHOP_NOTE", ((CountrySpecificValidation) list.get(num.intValue())).getCarHopInstrNode()).apply();
        }
        appPreferences.prefs.edit().putFloat("MIN_DINE_VALUE", ((CountrySpecificValidation) list.get(num.intValue())).getMinOrderAmountDineIn()).apply();
        // The location-pass flag is an int and the building and mobile hints are text, all put on
        // every call whatever their value.
        appPreferences.prefs.edit().putInt("LOC_PASS_ENABLED", ((CountrySpecificValidation) list.get(num.intValue())).getIsLocationPassEnabled()).apply();
        appPreferences.prefs.edit().putString("BUILDING_NAME_TEXT_HINT", ((CountrySpecificValidation) list.get(num.intValue())).getBuildingNameTextHint()).apply();
        appPreferences.prefs.edit().putString("BUILDING_NAME_HELPER_TEXT", ((CountrySpecificValidation) list.get(num.intValue())).getBuildingNameNote()).apply();
        appPreferences.prefs.edit().putString("MOBILE_NUMBER_HINT", ((CountrySpecificValidation) list.get(num.intValue())).getMobilNumberHint()).apply();
        // Home menu and template ids are seeded only on first launch or first-time config; later
        // runs keep the user's current menu.
        if (appPreferences.prefs.getBoolean("IS_FIRST_LUNCH", true) || appPreferences.prefs.getBoolean("IS_APP_FIRST_TIME_CONFIG", true)) {
            appPreferences.setHomeMenuId(((CountrySpecificValidation) list.get(num.intValue())).getDefaultMenuId());
            appPreferences.setMenuTempId(((CountrySpecificValidation) list.get(num.intValue())).getDefaultMenuTempId());
            // This block repeats on later calls while either flag reads true, and both default to
            // true when the key is absent.
            appPreferences.setFirstLaunch(false);
        }
        appPreferences.prefs.edit().putString("DEFAULT_PICKUP_SCREEN", ((CountrySpecificValidation) list.get(num.intValue())).getDefaultPickupScreen()).apply();
        appPreferences.prefs.edit().putBoolean("SCAN_QR_ENABLED", ((CountrySpecificValidation) list.get(num.intValue())).isScanEnabledonHome()).apply();
        appPreferences.prefs.edit().putBoolean("scanQrEnableOnLocation", ((CountrySpecificValidation) list.get(num.intValue())).isQrenabledonlocation()).apply();
        // The floating menu and, further down, the advance-order service list are replaced only
        // when present, so a null leaves the earlier JSON.
        if (((CountrySpecificValidation) list.get(num.intValue())).getFloating() != null) {
            appPreferences.prefs.edit().putString("FLOATING_MENU", new Gson().toJson(((CountrySpecificValidation) list.get(num.intValue())).getFloating())).apply();
        }
        appPreferences.prefs.edit().putString("REORDER_POPUP_TEXT", ((CountrySpecificValidation) list.get(num.intValue())).getReorderPopUpText()).apply();
        appPreferences.prefs.edit().putBoolean("ENABLE_GOOGLE_LOGIN", ((CountrySpecificValidation) list.get(num.intValue())).isEnableGoogleLogin()).apply();
        appPreferences.prefs.edit().putBoolean("ENABLE_FACEBOOK_LOGIN", ((CountrySpecificValidation) list.get(num.intValue())).isEnableFacebookLogin()).apply();
        // Any exception in this block is swallowed, so a failure here skips the rest of the block
        // but not the steps after it.
        try {
            // Coordinates are kept as the text String.valueOf makes, so readers have to parse them
            // back.
            appPreferences.prefs.edit().putString("DEFAULT_LAT", String.valueOf(((CountrySpecificValidation) list.get(num.intValue())).getDefaultLat())).apply();
            appPreferences.prefs.edit().putString("DEFAULT_LNG", String.valueOf(((CountrySpecificValidation) list.get(num.intValue())).getDefaultLng())).apply();
            appPreferences.prefs.edit().putBoolean("CURB_SIDE_VISIBILITY", ((CountrySpecificValidation) list.get(num.intValue())).isCurbSideVisible()).apply();
            appPreferences.prefs.edit().putString("TIME_ZONE", ((CountrySpecificValidation) list.get(num.intValue())).getTimezone()).apply();
            // Lazily create the shared instance before storing the whole config
            if (CountryPreferences.instance == null) {
                CountryPreferences.instance = new CountryPreferences(null);
            }
            // The picked entry is serialised on its own here, apart from the whole list written
            // under COUNTRY_SPECIFIC_DATA below.
            CountryPreferences.instance.saveCountryData(new Gson().toJson(list.get(num.intValue())));
        } catch (Exception e) {
        }
        // Reads back the value written above, with a default of 1; any other status starts the
        // background task on the io scheduler.
        if (appPreferences.prefs.getInt("MAKE_MEAL_STATUS", 1) != 1) {
            // The task runs on an io thread and this method does not wait for it; completion is
            // ignored and an error is only printed.
            io.reactivex.Completable.fromAction(OrphanCleanupTask.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(() -> { }, Throwable::printStackTrace);
        }
        // Listeners are told the country data changed; this fires before the later keys below are
        // written.
        // The whole list, which the address types and the country status are read from.
        appPreferences.prefs.edit().putString("COUNTRY_SPECIFIC_DATA", new Gson().toJson(list)).apply();
        // With no pendingValue nobody is told. postValue hands the value to the main thread, so
        // observers see it after this point, and several posts made before delivery reach them as
        // the last one only.
        MediatorLiveData<String> pending = appPreferences.pendingValue;
        if (pending != null) {
            pending.postValue("COUNTRY_SPECIFIC_DATA");
        }
        // The how-to-reach hint and note use per-language keys like the phone regex, but unlike
        // the popup data they are put even when null.
        String howToReachTextHint = ((CountrySpecificValidation) list.get(num.intValue())).getHowToReachTextHint();
        appPreferences.prefs.edit().putString(appPreferences.isArabic() ? "HOW_TO_REACH_TEXT_HINT_AR" : "HOW_TO_REACH_TEXT_HINT", howToReachTextHint).apply();
        String howToReachNote = ((CountrySpecificValidation) list.get(num.intValue())).getHowToReachNote();
        appPreferences.prefs.edit().putString(appPreferences.isArabic() ? "HOW_TO_REACH_NOTE_AR" : "HOW_TO_REACH_NOTE", howToReachNote).apply();
        // Zero means no reorder expiry, so the key is removed instead of storing zero.
        if (((CountrySpecificValidation) list.get(num.intValue())).getReorderExpirationTime() != 0) {
            appPreferences.prefs.edit().putInt("REORDER_EXPIRE_TIME", ((CountrySpecificValidation) list.get(num.intValue())).getReorderExpirationTime()).apply();
        } else {
            ViewUtils.removeKey(appPreferences.prefs, "REORDER_EXPIRE_TIME");
        }
        appPreferences.prefs.edit().putBoolean("IS_ADVANCE_VISIBLE", ((CountrySpecificValidation) list.get(num.intValue())).isAdvanceOrderVisibility()).apply();
        appPreferences.prefs.edit().putBoolean("IS_ADVANCE_ORDER_ENABLED", ((CountrySpecificValidation) list.get(num.intValue())).isAdvanceOrder()).apply();
        if (((CountrySpecificValidation) list.get(num.intValue())).getAdvanceOrderServiceStatus() != null) {
            appPreferences.prefs.edit().putString("ADVANCE_ORDER_SERVICE_LIST", new Gson().toJson(((CountrySpecificValidation) list.get(num.intValue())).getAdvanceOrderServiceStatus())).apply();
        }
        appPreferences.prefs.edit().putString("ADVANCE_ORDER_PREP_MSG", ((CountrySpecificValidation) list.get(num.intValue())).getAdvanceOrderPrepairationString()).apply();
        appPreferences.prefs.edit().putInt("SEARCH_TAG_STATUS", ((CountrySpecificValidation) list.get(num.intValue())).getTagsVisibilityActiveStatus()).apply();
        appPreferences.prefs.edit().putInt("SEARCH_POPULAR_STATUS", ((CountrySpecificValidation) list.get(num.intValue())).getPopularSearchVisibilityActiveStatus()).apply();
        // The max amount is cut to an int before being stored as a float, so a value like 49.9 is
        // saved as 49.0.
        appPreferences.prefs.edit().putFloat("LIGHTNING_PAY_MAX_AMOUNT", ((CountrySpecificValidation) list.get(num.intValue())).getLightingPay().getLightPayMaxAmount().intValue()).apply();
        // Like the max amount above, these reads need the lightning-pay block and its terms, FAQ
        // id and flag to be present. A missing one throws NullPointerException after most keys are
        // stored and before the tag assets and cart cleanup run.
        appPreferences.prefs.edit().putInt("LIGHTNING_PAY_TIMER", ((CountrySpecificValidation) list.get(num.intValue())).getLightingPay().getLightPayPreTimmer()).apply();
        appPreferences.prefs.edit().putString("LIGHTNING_PAY_TERMS_EN", ((CountrySpecificValidation) list.get(num.intValue())).getLightingPay().getLightPayTerms().getEn()).apply();
        // The FAQ id is kept as its toString text.
        appPreferences.prefs.edit().putString("LIGHTNING_PAY_FAQ_ID", ((CountrySpecificValidation) list.get(num.intValue())).getLightingPay().getLightPayFaqId().toString()).apply();
        appPreferences.prefs.edit().putString("LIGHTNING_PAY_TERMS_AR", ((CountrySpecificValidation) list.get(num.intValue())).getLightingPay().getLightPayTerms().getAr()).apply();
        // The status is true only when the value is exactly 1.
        appPreferences.prefs.edit().putBoolean("LIGHTNING_PAY_STATUS", ((CountrySpecificValidation) list.get(num.intValue())).getLightingPay().getLightningPay().intValue() == 1).apply();
        appPreferences.prefs.edit().putBoolean("LIGHTNING_PAY_ADDITIONAL_INFO", ((CountrySpecificValidation) list.get(num.intValue())).getLightingPay().getLightPayTerms().getADITIONAL_INFO_VISIBILITY()).apply();
        // The tag list is read before the lock is taken; only the check and the write happen under
        // it.
        final List<TagAssetModel> assetModels = ((CountrySpecificValidation) list.get(num.intValue())).getTagAssetModels();
        // Tag assets are written only when the list is non-null and non-empty; otherwise the
        // earlier value stays.
        synchronized (appPreferences) {
            // Holding the appPreferences lock orders this write with any other code that locks the
            // same instance; the apply itself does not wait for the disk.
            if (assetModels != null) {
                if (assetModels.size() > 0) {
                    appPreferences.prefs.edit().putString("TAG_ASSET", new Gson().toJson(assetModels)).apply();
                }
            }
        }
        // With make-meal turned off, drop the cart entries flagged with type 1
        if (((CountrySpecificValidation) list.get(num.intValue())).getMakeMealStatus() != 1) {
            // Reads every cart row at once on the calling thread, and rows with no customization
            // are skipped. For example, a row whose customization has productId 12 and
            // isAddOnAdded 1 first loses the customization rows for item 12, then is itself
            // deleted.
            for (CartEntity cartEntity : (ArrayList<CartEntity>) ((CartDaoImpl) AppRepository.getInstance().database.cartDao()).getAllCartItems()) {
                if (cartEntity.customization != null) {
                    if (cartEntity.customization.isAddOnAdded == 1) {
                        CustomizationDataDao itemDao = AppRepository.getInstance().database.mealItemDao();
                        int i = cartEntity.customization.productId;
                        ((CustomizationDataDaoImpl) itemDao).deleteByItemId(i);
                        // The dao is fetched again rather than reused from the loop header; the
                        // cast to CartDaoImpl lets the code reach its database and deletion
                        // adapter directly.
                        CartDaoImpl cartDao = (CartDaoImpl) AppRepository.getInstance().database.cartDao();
                        // Throws when called while a suspending transaction is open.
                        cartDao.database.assertNotSuspendingTransaction();
                        // endTransaction commits only when setTransactionSuccessful ran, so a
                        // throw in handle rolls back this row's delete while finally still ends
                        // the transaction. The customization delete before it is outside this
                        // transaction and stays.
                        cartDao.database.beginTransaction();
                        try {
                            cartDao.deletionAdapter.handle(cartEntity);
                            cartDao.database.setTransactionSuccessful();
                        } finally {
                            cartDao.database.endTransaction();
                        }
                    }
                }
            }
        }
    }

    /**
     * Both references are kept as given with no copy, so a list changed before accept runs is what
     * gets written.
     */
    public CountryValidationSaver(AppPreferences appPreferences, List list) {
        this.host = appPreferences;
        this.validations = list;
    }
}
