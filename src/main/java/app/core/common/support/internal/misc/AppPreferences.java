/*
 * Keeps the app's settings, the signed-in user, country, menu and server-sent configuration in one
 * key-value store, reached through a lazily built singleton. The constructor opens an encrypted
 * preference file, copies entries from the older plain file into it and deletes them there. If the
 * encrypted store cannot be opened, it uses that plain file instead; either way the
 * CountryPreferences helper is pointed at the same store when it has none of its own. Most methods
 * read or write one key with a fixed default, JSON-valued keys become model objects through Gson,
 * and language and country values go through CountryPreferences. Many methods near the end only
 * return another method's value under a second name.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.sydevan.me.App;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.Constants;
import com.sydevan.me.data.model.CountryAlert;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.CouponReasons;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.pizza.PizzaBundle;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.search.TagAssetModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ph.egypt.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import rx.internal.operators.OnSubscribeFromIterable;

/**
 * Every field is public and shared by all holders of the instance; once the constructor finishes,
 * prefs, preferences, sharedPreferences and appPrefs all refer to the same store.
 */
public class AppPreferences {

    /**
     * Filled by getInstance on first use; since it is public it can also be assigned directly, and
     * getInstance then returns whatever is stored here.
     */
    public static AppPreferences instance;
    public ValueHolder valueHolder;
    public SharedPreferences prefs;

    /**
     * Synchronized on the class, so two threads calling at once still get a single instance. The
     * first call runs the constructor, which does key-store and file work.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * Returns "STORE" when no mode has been saved; setCurrentMode copies this value into
     * PREVIOUS_MODE before replacing it.
     */
    public String getCurrentMode() {
        return prefs.getString("CURRENT_MODE", "STORE");
    }

    /**
     * Holds the shared PrefsChangeListener registered in the constructor; Android keeps registered
     * preference listeners only weakly, so this field keeps it reachable.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener listener;

    /**
     * Order matters: prefs must already be the encrypted store when migrateLegacyPreferences runs,
     * because the migration writes through prefs.edit().
     */
    public AppPreferences() {
        try {
            // A key-store-backed master key for AES-256-GCM under the default alias; key-store or
            // file errors thrown here go to the catch block below.
            MasterKey masterKey = new MasterKey.Builder(App.appContext, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();

            Context context = App.appContext;
            // Key names are encrypted with deterministic AES-256-SIV, so the same name always maps
            // to the same stored entry and lookups still work; values use AES-256-GCM.
            prefs = EncryptedSharedPreferences
                    .create(context,
                            context.getString(R.string.secured_preference_file_key),
                            masterKey,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            // Runs on every construction. After the first run, only entries of types it does not
            // copy remain in the plain file.
            migrateLegacyPreferences(App.appContext);

            // CountryPreferences is created with a null argument when absent. It is given this
            // store only when its own preferences field is still null, so a store it already has
            // is kept.
            if (CountryPreferences.instance == null) {
                CountryPreferences.instance = new CountryPreferences(null);
            }
            CountryPreferences countryPreferences = CountryPreferences.instance;
            if (countryPreferences.preferences == null) {
                countryPreferences.preferences = prefs;
            }
        } catch (GeneralSecurityException | IOException e) {
            // Fallback when the key store or encrypted file cannot be opened: the same plain file
            // the migration reads, so earlier settings are still found, but values stay
            // unencrypted.
            Context context = App.appContext;
            prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), 0);
            // The country keys then live in the same plain file.
            if (CountryPreferences.instance == null) {
                CountryPreferences.instance = new CountryPreferences(null);
            }
            if (CountryPreferences.instance.preferences == null) {
                CountryPreferences.instance.preferences = prefs;
            }
        }

        // Registered after both branches have set prefs, so the listener hears writes to whichever
        // store was opened.
        listener = PrefsChangeListener.instance;
        prefs.registerOnSharedPreferenceChangeListener(listener);
        // The alias fields are set last; anything reading them before the constructor returns sees
        // null.
        preferences = prefs;
        sharedPreferences = prefs;
        appPrefs = prefs;
    }

    /** The same store as prefs, under the names other screens use. */
    public SharedPreferences preferences;
    public SharedPreferences sharedPreferences;
    public SharedPreferences appPrefs;
    /** Told the name of a setting group when it has been written (e.g. COUNTRY_SPECIFIC_DATA). */
    public MediatorLiveData<String> pendingValue = new MediatorLiveData<>();
    /** The home screen's live country code. */
    public MediatorLiveData<String> countryCodeLiveData;

    /**
     * Both branches write cart id, phone, country code and phnVerified. Name and email are written
     * only when non-empty, so a blank value keeps what was stored before. Only the non-guest
     * branch writes medium, the userInfo flag, user_id and the lightning-pay block flag. After a
     * guest save, isUserInfoSaved and getUserId therefore still show any earlier signed-in user.
     */
    public void saveUser(UserModel userModel) {
        if (userModel.getIsGuest() == 1) {
            // putString2 takes the value first and the key second, the reverse of
            // ViewUtils.putString.
            putString2(userModel.getCartId(), "cart_id");
            if (userModel.getName() != null && userModel.getName().length() > 0)
                putString2(userModel.getName(), "name");
            if (userModel.getEmail() != null && userModel.getEmail().length() > 0)
                putString2(userModel.getEmail(), "email");
            putString2(userModel.getPhnNo(), "phone");
            putString2(userModel.getCountryCode(), "countryCode");
            int phnVerified = userModel.getPhnVerified();
            // Each write here opens its own editor and applies separately, so the user fields are
            // not saved as one atomic change.
            prefs.edit().putInt("phnVerified", phnVerified).apply();
            // isGuest 1 makes getGuestUserModel return a model and makes isLoggedIn return false.
            setGuestFlag(1);
        } else {
            putString2(userModel.getCartId(), "cart_id");
            if (userModel.getName() != null && userModel.getName().length() > 0)
                putString2(userModel.getName(), "name");
            if (userModel.getEmail() != null && userModel.getEmail().length() > 0)
                putString2(userModel.getEmail(), "email");
            putString2(userModel.getPhnNo(), "phone");
            putString2(userModel.getCountryCode(), "countryCode");
            int phnVerified = userModel.getPhnVerified();
            prefs.edit().putInt("phnVerified", phnVerified).apply();
            putString2(userModel.getMedium(), "medium");
            setGuestFlag(0);
            // getStoredUserModel checks this flag before building a model.
            saveBoolean(true, "userInfo");
            ViewUtils.putString(prefs, "user_id", userModel.get_id());
            prefs.edit().putBoolean("LIGHTNING_PAY_BLOCKED_BY_CMS", userModel.isBlockedLightningCms()).apply();
        }
    }

    /**
     * Copies each Integer, Boolean, Long, Float or String entry from the plain file into prefs,
     * then removes it from the plain file. Values of any other type, such as string sets, are
     * neither copied nor removed.
     */
    public void migrateLegacyPreferences(Context context) {
        SharedPreferences sharedPreferencesNew;
        // The same file name the constructor falls back to when encryption is unavailable.
        sharedPreferencesNew = context.getSharedPreferences(App.appContext.getString(R.string.preference_file_key), 0);
        if (sharedPreferencesNew != null && !sharedPreferencesNew.getAll().isEmpty()) {
            Map<String, ?> allEntries = sharedPreferencesNew.getAll();
            SharedPreferences.Editor editor = prefs.edit();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    // The copy is committed synchronously before the plain entry's removal is
                    // applied. A crash between the two leaves the key in both files rather than in
                    // neither.
                    editor.putInt(key, (Integer) value).commit();
                    sharedPreferencesNew.edit().remove(key).apply();
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value).commit();
                    sharedPreferencesNew.edit().remove(key).apply();
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value).commit();
                    sharedPreferencesNew.edit().remove(key).apply();
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value).commit();
                    sharedPreferencesNew.edit().remove(key).apply();
                } else if (value instanceof String) {
                    editor.putString(key, (String) value).commit();
                    sharedPreferencesNew.edit().remove(key).apply();
                }
            }
        }
    }

    /**
     * A null or empty token is ignored, so a response without a token keeps the stored one.
     */
    public void setAccessToken(String access_token) {
        if (!TextUtils.isEmpty(access_token))
            ViewUtils.putString(prefs, "access_token", access_token);
    }

    /**
     * The old mode is stored as PREVIOUS_MODE before CURRENT_MODE is overwritten; swapping the two
     * lines would make both keys hold the new mode.
     */
    public void setCurrentMode(String mMode) {
        //keep previous mode
        prefs.edit().putString("PREVIOUS_MODE", getCurrentMode()).apply();
        ViewUtils.putString(prefs, "CURRENT_MODE", mMode);
    }

    /**
     * Like setAccessToken, a null or empty token leaves the stored one in place.
     */
    public void setRefreshToken(String refresh_token) {
        if (!TextUtils.isEmpty(refresh_token))
            ViewUtils.putString(prefs, "refresh_token", refresh_token);
    }

    public void setGuestFlag(int isGuest) {
        ViewUtils.putInt(prefs, "isGuest", isGuest);
    }

    /**
     * 0 means not a guest. It is also the result when nothing was saved, or after
     * clearUnusedPreferences, since isGuest is not on its keep list.
     */
    public int getGuestState() {
        return prefs.getInt("isGuest", 0);
    }

    public String getEmail() {
        return prefs.getString("email", null);
    }

    public String getName() {
        return prefs.getString("name", null);
    }

    public String getPhone() {
        return prefs.getString("phone", null);
    }

    /**
     * Reads the calling code that saveUser wrote from the user model, with a fixed default;
     * getCountryDialCode reads from CountryPreferences instead.
     */
    public String getCountryCallingCode() {
        return prefs.getString("countryCode", "+20");
    }

    /**
     * Parses the CONSTENT JSON. An unset key gives null from Gson, and malformed JSON is swallowed
     * and also gives null.
     */
    public Constants getConstants() {
        String constent = prefs.getString("CONSTENT", null);
        try {
            return new Gson().fromJson(constent, Constants.class);
        } catch (JsonSyntaxException ignored) {

        }
        return null;
    }

    /**
     * Picks the Arabic or non-Arabic regex key from the current app language; both keys fall back
     * to the same built-in pattern.
     */
    public String getPhoneRegex() {
        String regex;
        String prefKey;
        if (isArabic()) {
            prefKey = "phnRegexAr";
        } else {
            prefKey = "phnRegex";
        }
        regex = prefs.getString(prefKey, "^[1-9]\\d{8}$|^[1-9]\\d{8}$");
        return regex;

    }

    /**
     * Returns null unless isGuest is non-zero. Only phone, email, name and calling code are
     * filled; other fields keep UserModel's defaults.
     */
    public UserModel getGuestUserModel() {
        if (getGuestState() == 0) {
            return null;
        }

        UserModel userModel = new UserModel();
        userModel.setPhnNo(getPhone());
        userModel.setEmail(getEmail());
        userModel.setName(getName());
        userModel.setcCode(getCountryCallingCode());

        return userModel;

    }

    /**
     * Depends on the userInfo flag, which only the non-guest branch of saveUser sets. Medium
     * defaults to an empty string and phnVerified to 0.
     */
    public UserModel getStoredUserModel() {
        if (!isUserInfoSaved())
            return null;

        UserModel userModel = new UserModel();
        userModel.setPhnNo(getPhone());
        userModel.setEmail(getEmail());
        userModel.setName(getName());
        userModel.setcCode(getCountryCallingCode());
        userModel.setPhnVerified(prefs.getInt("phnVerified", 0));
        userModel.setMedium(prefs.getString("medium", ""));
        return userModel;
    }

    /**
     * Both payment ids default to 0 when the server has sent none.
     */
    public int getCardPaymentId() {
        return prefs.getInt("cardpaymentId", 0);
    }

    public int getCashOnDelivery() {
        return prefs.getInt("cashondelivery", 0);
    }

    public String getHomeImageUrl() {
        return prefs.getString("home_image_url", "");
    }

    /**
     * Defaults to 2 when no menu id is stored; menu_id survives clearUnusedPreferences.
     */
    public int getMenuId() {
        return prefs.getInt("menu_id", 2);
    }

    /**
     * Stores the current id under old_menu_id before overwriting it. Reading it after the write
     * would store the new id twice.
     */
    public void setMenuId(int menuId) {
        // cache old menu id
        int oldMenuId = getMenuId();
        ViewUtils.putInt(prefs, "old_menu_id", oldMenuId);

        ViewUtils.putInt(prefs, "menu_id", menuId);
    }

    /**
     * Defaults to 18 when no template id is stored.
     */
    public int getMenuTempId() {
        return prefs.getInt("MENU_TEMP_ID", 18);
    }

    public void setMenuTempId(int tempId) {
        ViewUtils.putInt(prefs, "MENU_TEMP_ID", tempId);
    }

    /**
     * Stores 0 only for FAILURE; any other status, including null, stores 1.
     */
    public void setAddressApipStatus(Result.Status status) {
        int aStatus = 0;
        if (status == Result.Status.FAILURE) {
            aStatus = 0;
        } else {
            aStatus = 1;
        }
        prefs.edit().putInt("address_apip_status", aStatus).apply();
    }

    public String getTimeZone() {
        return prefs.getString("TIME_ZONE", "Africa/Cairo");
    }

    public String getCurrency() {
        return prefs.getString("Currency", "EGP");
    }

    public void setCurrency(String currency) {
        ViewUtils.putString(prefs, "Currency", currency);
    }

    /**
     * A stored server text wins; otherwise the text comes from a string resource in the resources
     * ThemeColors returns for the app context. The fallback is looked up on every call, even when
     * a value is stored, and needs ThemeColors.instance to be set.
     */
    public String getCartDropMessage() {
        return prefs.getString("CART_DROP_MESSAGE", ThemeColors.instance.getLocalResources(App.appContext).getString(R.string.on_changing_to_this_location_menu_price_may_varies));
    }

    /**
     * Same stored-text-then-resource fallback as getCartDropMessage, using the alert resource.
     */
    public String getCartDropTitle() {
        return prefs.getString("CART_DROP_TITTLE", ThemeColors.instance.getLocalResources(App.appContext).getString(R.string.alert));
    }

    public String getCartDropProceedText() {
        return prefs.getString("CART_DROP_YES_BUTTON_TXT", ThemeColors.instance.getLocalResources(App.appContext).getString(R.string.proceed));

    }

    /**
     * Same fallback pattern, using the cancel resource; the four cart-drop keys are all on the
     * keep list of clearUnusedPreferences.
     */
    public String getCartDropCancelText() {
        return prefs.getString("CART_DROP_NO_BUTTON_TXT", ThemeColors.instance.getLocalResources(App.appContext).getString(R.string.cancel));
    }

    public void setCartUpdatedAt(long updatedAt) {
        ViewUtils.putLong(prefs, "cart_updated_at", updatedAt);
    }

    /**
     * Returns 0 when setCartUpdatedAt has never run.
     */
    public long getCartUpdatedAt() {
        return prefs.getLong("cart_updated_at", 0L);
    }

    /**
     * True only after a non-guest saveUser; the userInfo key is removed by clearUnusedPreferences.
     */
    public boolean isUserInfoSaved() {
        return prefs.getBoolean("userInfo", false);
    }

    public String getUserId() {
        return prefs.getString("user_id", "");
    }

    /**
     * Value-first argument order, matching putString2.
     */
    public final void saveBoolean(boolean value, String key) {
        ViewUtils.putBoolean(prefs, key, value);
    }

    public final void putString2(String value, String key) {
        ViewUtils.putString(prefs, key, value);
    }

    /**
     * Same stored-text-then-resource fallback as getCartDropMessage; the dine-in and carhop
     * getters below follow it too.
     */
    public String getDineInPlaceholder() {
        return prefs.getString("DINE_IN_PLACEHOLDER", ThemeColors.instance.getLocalResources(App.appContext).getString(R.string.dine_in_placeholder));
    }

    public String getDineInNote() {
        return prefs.getString("DINE_IN_NOTE", ThemeColors.instance.getLocalResources(App.appContext).getString(R.string.dine_in_note));
    }

    public String getCarhopNote() {
        return prefs.getString("CARHOP_NOTE", ThemeColors.instance.getLocalResources(App.appContext).getString(R.string.carhop_note));
    }

    public String getCarhopPlaceholder() {
        return prefs.getString("CARHOP_PLACEHOLDER", ThemeColors.instance.getLocalResources(App.appContext).getString(R.string.carhop_placeholder));
    }

    public boolean isLightningPayAdditionalInfo() {
        return prefs.getBoolean("LIGHTNING_PAY_ADDITIONAL_INFO", false);
    }

    public void setDontAskSelectedLightning(boolean dontAsk) {
        ViewUtils.putBoolean(prefs, "DONT_ASK_SELECTED_LIGHTNING", dontAsk);
    }

    /**
     * Defaults to 2 when no value is stored.
     */
    public int getDecimalDigits() {
        return prefs.getInt("DECIMAL_DIGITS", 2);
    }

    /**
     * The four validation messages below use the stored server text if present, otherwise a local
     * string resource.
     */
    public String getEmailEmptyMessage() {
        return prefs.getString("EMAIL_EMPTY", ThemeColors.instance.getLocalResources(App.appContext).getString(R.string.empty_email));
    }

    public String getEmailInvalidMessage() {
        return prefs.getString("EMAIL_INVALID", ThemeColors.instance.getLocalResources(App.appContext).getString(R.string.email_invalid));

    }

    public String getEmptyPhoneMessage() {
        return prefs.getString("PHONE_NUMBER_EMPTY", ThemeColors.instance.getLocalResources(App.appContext).getString(R.string.empty_phone_no));
    }

    public String getInvalidPhoneMessage() {
        return prefs.getString("PHONE_NUMBER_INVALID", ThemeColors.instance.getLocalResources(App.appContext).getString(R.string.empty_phone_invalid));
    }

    /**
     * Writes the IS_FIRST_LUNCH key, which clearUnusedPreferences keeps.
     */
    public void setFirstLaunch(boolean isFirstAppointmentDone) {
        ViewUtils.putBoolean(prefs, "IS_FIRST_LUNCH", isFirstAppointmentDone);
    }

    /**
     * Defaults to "Otp" when no login mode is stored.
     */
    public String getLoginMode() {
        return prefs.getString("LOGIN_MODE", "Otp");
    }

    public void setLoginMode(String loginMode) {
        ViewUtils.putString(prefs, "LOGIN_MODE", loginMode);
    }

    /**
     * Parses saved_address into a SavedAddress. An unset key gives null, and malformed JSON is
     * caught and also gives null.
     */
    public SavedAddress getSavedAddress() {
        String serviceType = prefs.getString("saved_address", null);
        try {
            return new Gson().fromJson(serviceType, SavedAddress.class);
        } catch (JsonSyntaxException ignored) {
        }
        return null;
    }

    public String getGooglePlaceApiKey() {
        return prefs.getString("GOOGLE_PLACE_API_KEY", "");
    }

    /**
     * A null deal is passed on as a null value rather than removing the key here; getDeal returns
     * null for both a missing and an empty value.
     */
    public void setDeal(Deal deal) {
        if (deal != null)
            putString2(new Gson().toJson(deal), "deal");
        else
            putString2(null, "deal");
    }

    /**
     * Only a missing or empty string returns null early. A malformed value is not caught, so
     * Gson's JsonSyntaxException reaches the caller.
     */
    public Deal getDeal() {
        String dealString = prefs.getString("deal", null);
        if (!TextUtils.isEmpty(dealString))
            return new Gson().fromJson(dealString, Deal.class);
        return null;
    }

    public void setSignUpInProgress(boolean isSignUpInProgress) {
        ViewUtils.putBoolean(prefs, "IS_SIGN_UP_IN_PROGRESS", isSignUpInProgress);
    }

    /**
     * A null address is serialized as the text "null", which getSavedAddress parses back to null.
     */
    public void saveAddress(SavedAddress address) {
        String serviceType = new Gson().toJson(address);
        prefs.edit().putString("saved_address", serviceType).apply();
    }

    /**
     * Also blanks the deep-link details, so a cleared address carries no earlier deep-link data;
     * the two changes are applied separately.
     */
    public void clearSavedAddress() {
        setDeepLinkExtraDetails("");
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove("saved_address");
        editor.apply();
    }

    /**
     * The language goes into CountryPreferences' store rather than through prefs. After the
     * constructor these are the same store, unless CountryPreferences already had one.
     */
    public void setAppLanguage(String lang) {
        if (AppSession.instance == null) {
            AppSession.instance = new AppSession();
        }
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        ViewUtils.putString(CountryPreferences.instance.preferences, "appLanguage", lang);
    }

    /**
     * Defaults to "En"; AppSession is created first if absent, as in setAppLanguage.
     */
    public String getAppLanguage() {
        if (AppSession.instance == null) {
            AppSession.instance = new AppSession();
        }
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        return CountryPreferences.instance.preferences.getString("appLanguage", "En");
    }

    /**
     * Case-insensitive match on "Ar", so "ar" and "AR" count, and the default "En" gives false.
     */
    public boolean isArabic() {
        String language = getAppLanguage();
        if (AppSession.instance == null) {
            AppSession.instance = new AppSession();
        }
        return language.equalsIgnoreCase("Ar");
    }

    public void setCountry(String countryName) {
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        CountryPreferences.instance.putString("country", countryName);
    }

    /**
     * Falls back to a fixed dial code when CountryPreferences returns null or an empty string;
     * TextUtils.isEmpty covers both.
     */
    public String getCountryDialCode() {
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        CountryPreferences countryPreferences = CountryPreferences.instance;
        if (!TextUtils.isEmpty(countryPreferences.getDialCode())) {
            return countryPreferences.getDialCode();
        }
        return "+20";
    }

    /**
     * Same null-or-empty fallback as getCountryDialCode, with a fixed ISO code.
     */
    public String getCountryIsoCode() {
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        CountryPreferences countryPreferences = CountryPreferences.instance;
        if (!TextUtils.isEmpty(countryPreferences.getIsoCode())) {
            return countryPreferences.getIsoCode();
        }
        return "EG";
    }

    public String getCountryName() {
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        CountryPreferences countryPreferences = CountryPreferences.instance;
        if (!TextUtils.isEmpty(countryPreferences.getCountryName())) {
            return countryPreferences.getCountryName();
        }
        return "Egypt";
    }

    /**
     * The slug feeds menu keys and image paths; a fixed slug is used when none is stored.
     */
    public String getCountrySlug() {
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        CountryPreferences countryPreferences = CountryPreferences.instance;
        if (!TextUtils.isEmpty(countryPreferences.getCountrySlug())) {
            return countryPreferences.getCountrySlug();
        }
        return "egy";
    }

    /**
     * Returns exactly what getCountrySlug returns, including its fallback.
     */
    public String getCountryPath() {
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        CountryPreferences countryPreferences = CountryPreferences.instance;
        if (!TextUtils.isEmpty(countryPreferences.getCountrySlug())) {
            return countryPreferences.getCountrySlug();
        }
        return "egy";
    }

    /**
     * Unlike the country getters above, no fallback is applied; the value is whatever
     * CountryPreferences returns.
     */
    public String getCountryDisplayName() {
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        return CountryPreferences.instance.getDisplayName();
    }

    public int getCountrySwitchInterval() {
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        return CountryPreferences.instance.getSwitchInterval();
    }

    public long getChangeCountryTime() {
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        return CountryPreferences.instance.getChangeCountryTime();
    }

    /**
     * Writes straight into CountryPreferences' store. CHANGE_COUNTRY_TIME is on the keep list of
     * clearUnusedPreferences.
     */
    public void setChangeCountryTime(long time) {
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        ViewUtils.putLong(CountryPreferences.instance.preferences, "CHANGE_COUNTRY_TIME", time);
    }

    public String getLottieFileName() {
        return prefs.getString("LOTTIE_FILE_NAME", "");
    }

    /**
     * Menu id and template id joined by an underscore: the defaults 2 and 18 give "2_18".
     */
    public String getMenuIdentifier() {
        return getMenuId() + "_" + getMenuTempId();
    }

    /**
     * Joins language, menu id, template id and upper-cased country slug with '#'. For "En", 2, 18
     * and slug "egy" the key is "En#2#18#EGY", so switching language or country yields a different
     * key.
     */
    public String getMenuKey() {
        return getAppLanguage() + "#" + getMenuId() + "#" + getMenuTempId() + "#" + getCountryPath().toUpperCase();
    }

    public String getSupportEmail() {
        return prefs.getString("supportEmail", "support@shop.example");
    }

    public int getPhoneLength() {
        return prefs.getInt("phnLength", 9);
    }

    /**
     * Appends the lower-cased slug and a slash to the stored base. A base "img/" with slug "egy"
     * gives "img/egy/", and an unset base leaves just "egy/".
     */
    public String getImageBaseUrl() {
        return prefs.getString("imageBaseUrl", "") + getCountryPath().toLowerCase() + '/';
    }

    public String getCustomerCarePhone() {
        return prefs.getString("customerCare", "987654321");
    }

    public void setCouponCode(String couponCode) {
        ViewUtils.putString(prefs, "couponCode", couponCode);
    }

    public String getCouponCode() {
        return prefs.getString("couponCode", "");
    }

    /**
     * Picks the Arabic or other key by language. Returns null when the key is unset, while
     * malformed JSON throws out of Gson uncaught.
     */
    public CouponReasons getCouponReasons() {
        Gson gson = new Gson();
        String reasons = prefs.getString(isArabic() ? "COUPON_REASONS_AR" : "COUPON_REASONS", null);
        if (reasons == null) {
            return null;
        }
        return gson.fromJson(reasons, CouponReasons.class);
    }

    /**
     * Same language-keyed lookup as getCouponReasons, parsed into a CountryAlert.
     */
    public CountryAlert getSingleChangeCountryAlert() {
        Gson gson = new Gson();
        String alert = prefs.getString(isArabic() ? "SINGLE_CHANGE_COUNTRY_ALERT_AR" : "SINGLE_CHANGE_COUNTRY_ALERT", null);
        if (alert == null) {
            return null;
        }
        return gson.fromJson(alert, CountryAlert.class);
    }

    public void setHomeMenuId(int homeMenuId) {
        ViewUtils.putInt(prefs, "HOME_MENU_ID", homeMenuId);
    }

    public void setDeepLinkExtraDetails(String details) {
        ViewUtils.putString(prefs, "DEEP_LINK_EXTRA_DETAILS", details);
    }

    public String getCartId() {
        return prefs.getString("cart_id", "");
    }

    /**
     * Same parsing and null handling as getSavedAddress, but reads reorder_address.
     */
    public SavedAddress getReorderAddress() {
        String serviceType = prefs.getString("reorder_address", null);
        try {
            return new Gson().fromJson(serviceType, SavedAddress.class);
        } catch (JsonSyntaxException ignored) {
        }
        return null;
    }

    /**
     * Removes every key of prefs not named in the keep sets below. Anything unlisted is lost,
     * including the tokens, cart id, name, email, phone, isGuest, userInfo and IS_LOGGED_IN. A new
     * setting that must outlive this call has to be added to one of the lists.
     */
    public void clearUnusedPreferences() {
        Set<String> preserveList = new HashSet<>(Arrays.asList("home_image_url", "cashondelivery", "cardpaymentId", "IS_ONE_TIME_PAYMENT_DONE",
                "appFirstInstall", "supportEmail", "customerCare", "phnLength", "minOrderAmount",
                "phnRegex", "phnRegexAr", "imageBaseUrl", "blob_storage_api", "home_storage_api",
                "CART_PURGE_STATUS", "CART_PURGE_OFFSET", "CART_PURGE_TIME"));
        // Keys are matched exactly, so each entry must be spelled the same way the key is written
        // elsewhere.
        preserveList.addAll(Arrays.asList("COUPON_REASONS", "COUPON_REASONS_AR", "MIN_ORDER_PICKUP", "SHOW_DELIVERY_INSTRUCTIONS", "PRE_FETCHED_INSTRUCTION",
                "EID_LOTTIE_END_TIME", "EID_LOTTIE_START_TIME", "CARHOP_PLACEHOLDER", "CARHOP_NOTE", "EID_SPLASH_SHOWN_TIME", "MIN_CART_DEL_MSG",
                "MIN_CART_PICKUP_MSG", "INSTRUCTION_NOTE", "INSTRUCTION_PLACEHOLDER", "blob_sas_token", "ENABLE_COUNTRY_POLYGON", "DEFUALT_LANGUAGE_SYNED", "GOOGLE_PAY_ID", "IS_APP_FIRST_TIME_LAUNCH", "ENABLE_QR_STORE", "STORE_QR_POPUP_DATA", "STORE_QR_POPUP_DATA_AR", "COUNTRY_CONSTENT", "DEFAULT_LAT", "DEFAULT_LNG", "CONSTENT", "ENABLE_REORDER", "ENABLE_ZERO_CLICK", "ENABLE_ONE_CLICK", "REORDER_TIMER_DURATION", "MAKE_MEAL_STATUS", "MAKE_IT_MEAL_HEADER", "MAKE_IT_MEAL_SUBHEADER", "LOC_PASS_ENABLED", "DECIMAL_DIGITS", "LOCATION_VINICITY", "FORCE_UPDATE_MSG", "SKIP_UPDATE_MSG", "COUPON_USAGE_EXHAUST", "NON_SERVICABLE_COUNTRY_ERROR", "isVatEnabled", "REORDER_VAT", "REORDER_SHIPPING", "BUILDING_NAME_TEXT_HINT", "BUILDING_NAME_HELPER_TEXT", "Currency", "menu_id", "CONTACTLESS_CLICKABLE", "CONTACTLESS_VISIBLE", "PHONE_NUMBER_EMPTY", "PHONE_NUMBER_INVALID", "ORDER_NUMBER_EMPTY",
                "EMAIL_EMPTY", "EMAIL_INVALID", "GOOGLE_PLACE_API_KEY", "SERVICE_TYPE_TITLE", "SERVICE_TYPE_DESCRIPTION", "MOBILE_NUMBER_HINT",
                "MENU_TEMP_ID", "HOME_MENU_ID", "IS_FIRST_LUNCH", "ENABLE_MAKE_MEAL_DIALOG",
                "MENU_VERSION", "CART_DROP_MESSAGE", "CART_DROP_TITTLE", "CART_DROP_YES_BUTTON_TXT",
                "CART_DROP_NO_BUTTON_TXT", "COUNTRY_SPECIFIC_DATA", "LOTTIE_FILE_NAME", "LOTTIE_FREQUENCY",
                "LOTTIE_FREQ_DAYS", "MIN_CART_MSG_C_NOT_APPLIED", "MIN_CART_MSG_C_APPLIED", "FLOATING_MENU",
                "MIN_CART_POPUP_C_APPLIED", "MIN_CART_POPUP_PICKUP_C_APPLIED", "REORDER_POPUP_TEXT",
                "EMPTY_NAME", "INAVLID_NAME", "MIN_CARHOP_AMOUNT", "MIN_ORDER_DRIVE_THRU", "MIN_DINE_VALUE",
                "scanQrEnableOnLocation", "SCAN_QR_ENABLED", "dont_ask_again_camera", "qr_wait_time", "qr_hide_time", "IS_APP_FIRST_TIME_CONFIG",
                "SINGLE_CHANGE_COUNTRY_ALERT", "SINGLE_CHANGE_COUNTRY_ALERT_AR", "MULTI_CHANGE_COUNTRY_ALERT",
                "MULTI_CHANGE_COUNTRY_ALERT_AR", "BASE_URL", "BASE_URL_MAGENTO", "PIZZA_BUNDLE", "PREVIOUS_MODE", "CURRENT_MODE", "user_id",
                "IS_SIGN_UP_IN_PROGRESS", "SEARCH_MULTI_CHANGE_COUNTRY_ALERT", "SEARCH_MULTI_CHANGE_COUNTRY_ALERT_AR", "COMING_SOON_TEXT", "COMING_SOON_TEXT_AR", "HOW_TO_REACH_TEXT_HINT",
                "HOW_TO_REACH_TEXT_HINT_AR", "HOW_TO_REACH_NOTE", "HOW_TO_REACH_NOTE_AR", "IS_SHOW_PROFILE",
                "TIME_ZONE", "LIGHTNING_PAY_FAQ_ID", "IS_ADVANCE_VISIBLE", "IS_ADVANCE_ORDER_ENABLED",
                "ADVANCE_ORDER_SERVICE_LIST", "ADVANCE_ORDER_PREP_MSG", "ADVANCE_ORDER_GLOBAL_DISABLED", "ADVANCE_ORDER_STORE_DISABLED",
                "SEARCH_TAG_STATUS", "SEARCH_POPULAR_STATUS", "TAG_ASSET", "CHECKOUT_VERIFY_NUM_MSG", "PAY_ON_DELIVERY", "LIGHTNING_PAY_STATUS",
                "LIGHTNING_PAY_TERMS_EN", "LIGHTNING_PAY_TERMS_AR", "LIGHTNING_PAY_TIMER", "LIGHTNING_PAY_MAX_AMOUNT", "LIGHTNING_PAY_ADDITIONAL_INFO", "ENABLE_GOOGLE_LOGIN",
                "ENABLE_FACEBOOK_LOGIN"));
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        // country-level keys are kept as well
        Set<String> countryKeys = new HashSet<>(Arrays.asList("COUNTRY_NAME", "COUNTRY_FULL_NAME", "defaultCCode", "country",
                "TICKMARK_LOTTIE_NAME", "SHOET_COUNTRY_NAME", "CHANGE_COUNTRY_TIME", "countrySwitchInterval", "COUNTRY_NAME_AR",
                "appLanguage"));
        // Country keys join the keep list because the constructor gives CountryPreferences this
        // same store. Without them, clearing prefs would wipe the selected country and language.
        preserveList.addAll(countryKeys);
        // Removal goes key by key, each with its own editor and asynchronous apply.
        Map<String, ?> keys = prefs.getAll();
        if (keys != null) {
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                if (entry != null && !preserveList.contains(entry.getKey())) {
                    prefs.edit().remove(entry.getKey()).apply();
                }
            }
        }
    }

    public void setSinglePayOrder(boolean isSinglePayOrder) {
        ViewUtils.putBoolean(prefs, "SINGLE_PAY_ORDER", isSinglePayOrder);
    }

    /**
     * Defaults to "[]", so an unset key yields an empty list rather than null.
     */
    public List<Instructions> getPreFetchedInstructions() {
        String preFetchedInstructionsString = prefs.getString("PRE_FETCHED_INSTRUCTION", "[]");
        Type instructionType = new TypeToken<List<Instructions>>() {
        }.getType();
        return new Gson().fromJson(preFetchedInstructionsString, instructionType);
    }

    /**
     * When INSTRUCTION_FOR_FUTURE is set, the current user's instruction JSON is copied to
     * SAVED_INSTRUCTIONS. Otherwise the saved list is reset to "[]" and the current instructions
     * are removed.
     */
    public void saveInstructionsForFuture() {
        if (prefs.getBoolean("INSTRUCTION_FOR_FUTURE", false)) {
            prefs.edit().putString("SAVED_INSTRUCTIONS", prefs.getString("CURRENT_USER_INSTRUCTION", "[]")).apply();
        } else {
            ViewUtils.putString(prefs, "SAVED_INSTRUCTIONS", "[]");
            ViewUtils.remove(prefs, "CURRENT_USER_INSTRUCTION");
        }
    }

    /**
     * Same empty-list default as getPreFetchedInstructions.
     */
    public List<Instructions> getSavedInstructions() {
        String preFetchedInstructionsString = prefs.getString("SAVED_INSTRUCTIONS", "[]");
        Type instructionType = new TypeToken<List<Instructions>>() {
        }.getType();
        return new Gson().fromJson(preFetchedInstructionsString, instructionType);
    }

    public List<Instructions> getCurrentUserInstructions() {
        String preFetchedInstructionsString = prefs.getString("CURRENT_USER_INSTRUCTION", "[]");
        Type instructionType = new TypeToken<List<Instructions>>() {
        }.getType();
        return new Gson().fromJson(preFetchedInstructionsString, instructionType);
    }

    /**
     * Synchronized on this instance; the built-in default applies until a value is stored.
     */
    public synchronized String getBlobStorageApi() {
        return prefs.getString("blob_storage_api", "https://blobstorage.example/assets/production/");
    }

    /**
     * Arabic or English terms chosen by app language; an empty string when unset.
     */
    public String getLightningPayTerms() {
        return isArabic() ? prefs.getString("LIGHTNING_PAY_TERMS_AR", "") : prefs.getString("LIGHTNING_PAY_TERMS_EN", "");
    }

    public String getBlobSasToken() {
        return prefs.getString("blob_sas_token", "");
    }

    public void setProfileStatus(String string) {
        ViewUtils.putString(prefs, "PROFILE_STATUS", string);
    }

    public String getProfileStatus() {
        return prefs.getString("PROFILE_STATUS", "failure");
    }

    /**
     * Delegates unchanged to setMultiProfiles.
     */
    public final void saveMultiProfiles(List<UserModel> userModels) {
        setMultiProfiles(userModels);
    }

    /**
     * Keeps only users whose number is non-null and non-empty, copying calling code, country,
     * number and verified flag into MultiProfileData. An empty result is stored as "[]", and a
     * null list throws at size().
     */
    public final void setMultiProfiles(List<UserModel> userModels) {
        List<MultiProfileData> multiProfileData = new ArrayList<>();

        for (int i = 0; i < userModels.size(); i++) {
            if (userModels.get(i).getNumber() != null && userModels.get(i).getNumber().length() > 0) {
                multiProfileData.add(new MultiProfileData(userModels.get(i).getcCode(), userModels.get(i).getCountry(), userModels.get(i).getNumber(), userModels.get(i).getPhnVerified()));
            }
        }
        Type type = new TypeToken<List<MultiProfileData>>() {
        }.getType();
        String multi_profiles = new Gson().toJson(multiProfileData, type);
        ViewUtils.putString(prefs, "MULTI_PROFILE_DATA", multi_profiles);

    }

    /**
     * An unset key defaults to "", for which Gson returns null, so callers get null rather than an
     * empty list.
     */
    public List<MultiProfileData> getMultiProfiles() {
        String multiProfileDataString = prefs.getString("MULTI_PROFILE_DATA", "");

        Type type = new TypeToken<List<MultiProfileData>>() {
        }.getType();

        return new Gson().fromJson(multiProfileDataString, type);
    }

    public Boolean getEnableCountryPolygon() {
        return prefs.getBoolean("ENABLE_COUNTRY_POLYGON", false);
    }

    public void saveCountrySpecificValidations(List<CountrySpecificValidation> list) {
        setCountrySpecificValidations(list);
    }

    /**
     * Streams the list through CountryValidationFilter and maps each kept item to its position
     * with indexOf. The positions go to CountryValidationSaver, and errors go to
     * IgnoreErrorAction. With no scheduler given, fromIterable emits on the calling thread during
     * subscribe. indexOf returns the first equal element, so [a, b, a] yields positions 0, 1, 0
     * for items that pass.
     */
    public void setCountrySpecificValidations(List<CountrySpecificValidation> list) {
        io.reactivex.Observable<Integer> stream = io.reactivex.Observable.fromIterable(list)
                .filter(new CountryValidationFilter(this)).map(item -> list.indexOf(item));
        CountryValidationSaver saver = new CountryValidationSaver(this, list);
        IgnoreErrorAction errorAction = IgnoreErrorAction.instance;
        stream.subscribe(saver, errorAction);
    }

    /**
     * With no usable COUNTRY_SPECIFIC_DATA it builds a default: DELIVERY enabled with a DELIVERY
     * subtype, and PICKUP enabled with CARHOP and STORE subtypes. Otherwise it returns the configs
     * of the first entry whose country matches getCountrySlug ignoring case, or null when none
     * matches.
     */
    public List<AddressTypeConfig> getAddressTypeConfigs() {
        String dataString = prefs.getString("COUNTRY_SPECIFIC_DATA", null);
        // The "null" check covers a null list serialized by Gson, which is stored as that text.
        if (dataString == null || dataString.isEmpty() || dataString.equalsIgnoreCase("null")) {
            List<AddressTypeConfig> addressTypes = new ArrayList<>();
            AddressTypeConfig addressTypeConfigDelivery = new AddressTypeConfig();
            addressTypeConfigDelivery.setEnable(true);
            addressTypeConfigDelivery.setType("DELIVERY");
            List<AddressSubType> addressSubTypesDelivery = new ArrayList<>();
            addressSubTypesDelivery.add(new AddressSubType("DELIVERY", true));
            addressTypeConfigDelivery.setSubType(addressSubTypesDelivery);
            AddressTypeConfig addressTypeConfigPickup = new AddressTypeConfig();
            addressTypeConfigPickup.setEnable(true);
            addressTypeConfigPickup.setType("PICKUP");
            List<AddressSubType> addressSubTypesPickup = new ArrayList<>();
            AddressSubType addressSubTypeC = new AddressSubType("CARHOP", true);
            AddressSubType addressSubTypeS = new AddressSubType("STORE", true);
            addressSubTypesPickup.add(addressSubTypeC);
            addressSubTypesPickup.add(addressSubTypeS);
            addressTypeConfigPickup.setSubType(addressSubTypesPickup);
            addressTypes.add(addressTypeConfigDelivery);
            addressTypes.add(addressTypeConfigPickup);
            return addressTypes;
        } else {
            Type listType = new TypeToken<List<CountrySpecificValidation>>() {
            }.getType();
            List<CountrySpecificValidation> validations = new Gson().fromJson(dataString, listType);
            for (CountrySpecificValidation validation : validations) {
                // Null entries are skipped, but an entry whose country is null would throw here.
                if (validation != null && validation.getCountry().equalsIgnoreCase(getCountrySlug())) {
                    return validation.getAddressTypeConfigs();
                }
            }
            return null;
        }
    }

    /**
     * Returns null for an unset key and also for any failure while reading or parsing.
     */
    public synchronized List<TagAssetModel> getTagAssets() {
        try {
            String tagAssets = prefs.getString("TAG_ASSET", null);
            if (tagAssets != null) {
                Type listType = new TypeToken<List<TagAssetModel>>() {
                }.getType();
                return new Gson().fromJson(tagAssets, listType);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public int getEnableReorder() {
        return prefs.getInt("ENABLE_REORDER", 0);
    }

    /**
     * A missing or empty value gives null; a stored value is parsed without catching errors.
     */
    public List<GoGreenOptions> getGoGreenOptions() {
        String optional = prefs.getString("OPTIONAL_GO_GREEN_LIST", null);
        if (!TextUtils.isEmpty(optional)) {
            Type listType = new TypeToken<List<GoGreenOptions>>() {
            }.getType();
            return new Gson().fromJson(optional, listType);
        }
        return null;
    }

    /**
     * Reads, changes and rewrites the whole list. The first stored option with the same type,
     * ignoring case, takes the new ENABLE flag; otherwise the option is appended. A null or empty
     * stored list starts a new one.
     */
    public void saveGoGreenOption(GoGreenOptions options) {
        boolean isPresent = false;
        List<GoGreenOptions> optionsList = getGoGreenOptions();
        if (optionsList != null && optionsList.size() > 0) {
            for (GoGreenOptions goGreenOptions : optionsList) {
                if (goGreenOptions.getType().equalsIgnoreCase(options.getType())) {
                    goGreenOptions.setENABLE(options.isENABLE());
                    isPresent = true;
                    break;
                }
            }
            if (!isPresent) {
                optionsList.add(options);
            }
        } else {
            optionsList = new ArrayList<>();
            optionsList.add(options);
        }

        prefs.edit().putString("OPTIONAL_GO_GREEN_LIST", new Gson().toJson(optionsList)).apply();
    }

    /**
     * Uses a built-in JSON bundle both when the key is unset and when the stored value fails to
     * parse. The built-in bundle has three size variations with English and Arabic texts.
     */
    public PizzaBundle getPizzaBundle() {
        String pizzaBundleObj = "";
        Gson gson = new Gson();
        try {
            pizzaBundleObj = prefs.getString("PIZZA_BUNDLE", "{\"orientation\":\"horizontal\",\"key_en\":\"Size\",\"key_ar\":\"اختر الحجم\",\"variations\":[{\"key_en\":\"Small\",\"key_ar\":\"صغير\",\"subtitle_en\":\"Serves for 1\",\"subtitle_ar\":\"يخدم ل 1\",\"image\":\"size_small.png\",\"alternate_key_en\":\"Small, Regular\",\"alternate_key_ar\":\"صغير,عادي\"},{\"key_en\":\"Medium\",\"key_ar\":\"وسط\",\"subtitle_en\":\"Serves for 2\",\"subtitle_ar\":\"يخدم ل 2\",\"image\":\"size_medium.png\",\"alternate_key_en\":\"Medium\",\"alternate_key_ar\":\"وسط\"},{\"key_en\":\"Large\",\"key_ar\":\"كبير\",\"subtitle_en\":\"Serves for 3\",\"subtitle_ar\":\"يخدم ل 3\",\"image\":\"size_large.png\",\"alternate_key_en\":\"Large\",\"alternate_key_ar\":\"كبي,كبير\"}]}");
            return pizzaBundleObj == null ? null : gson.fromJson(pizzaBundleObj, PizzaBundle.class);
        } catch (Exception e) {
            return gson.fromJson("{\"orientation\":\"horizontal\",\"key_en\":\"Size\",\"key_ar\":\"اختر الحجم\",\"variations\":[{\"key_en\":\"Small\",\"key_ar\":\"صغير\",\"subtitle_en\":\"Serves for 1\",\"subtitle_ar\":\"يخدم ل 1\",\"image\":\"size_small.png\",\"alternate_key_en\":\"Small, Regular\",\"alternate_key_ar\":\"صغير,عادي\"},{\"key_en\":\"Medium\",\"key_ar\":\"وسط\",\"subtitle_en\":\"Serves for 2\",\"subtitle_ar\":\"يخدم ل 2\",\"image\":\"size_medium.png\",\"alternate_key_en\":\"Medium\",\"alternate_key_ar\":\"وسط\"},{\"key_en\":\"Large\",\"key_ar\":\"كبير\",\"subtitle_en\":\"Serves for 3\",\"subtitle_ar\":\"يخدم ل 3\",\"image\":\"size_large.png\",\"alternate_key_en\":\"Large\",\"alternate_key_ar\":\"كبي,كبير\"}]}", PizzaBundle.class);
        }
    }

    /** Address of the app's backend; a test or the developer settings point it elsewhere. */
    public String getBaseUrl() {
        return prefs.getString("BASE_URL", App.appContext.getString(R.string.default_base_url));
    }

    /**
     * Overrides the backend address that getBaseUrl reads; BASE_URL survives
     * clearUnusedPreferences.
     */
    public void setBaseUrl(String baseUrl) {
        ViewUtils.putString(prefs, "BASE_URL", baseUrl);
    }

    /**
     * Both this and getLanguageCode return the raw stored language, such as "En" or "Ar", not a
     * locale code.
     */
    public String getLanguage() {
        return getAppLanguage();
    }

    public String getLanguageCode() {
        return getAppLanguage();
    }

    /**
     * Lower-cases with a fixed English locale so the result does not vary with the device locale;
     * "En" becomes "en".
     */
    public String getLocaleCode() {
        return getAppLanguage().toLowerCase(java.util.Locale.ENGLISH);
    }

    public boolean isRtl() {
        return isArabic();
    }

    /**
     * Returns the country slug, not a country name; getCountryId does the same.
     */
    public String getCountry() {
        return getCountryPath();
    }

    /**
     * Returns the ISO code from getCountryIsoCode, with its fallback.
     */
    public String getCountryCode() {
        return getCountryIsoCode();
    }

    public String getCountryId() {
        return getCountryPath();
    }

    /**
     * This and setCountryChangedAt both write through setChangeCountryTime.
     */
    public void setCountryChangeTime(long time) {
        setChangeCountryTime(time);
    }

    public void setCountryChangedAt(long time) {
        setChangeCountryTime(time);
    }

    public int getDecimalCount() {
        return getDecimalDigits();
    }

    public int getMobileNumberLength() {
        return getPhoneLength();
    }

    public String getCallCenterNumber() {
        return getCustomerCarePhone();
    }

    public String getUserName() {
        return getName();
    }

    /**
     * This and getCashPaymentMethodId both return the cashondelivery id, which is 0 when unset.
     */
    public int getCodMethodId() {
        return getCashOnDelivery();
    }

    public int getCashPaymentMethodId() {
        return getCashOnDelivery();
    }

    public String getExtraDetails() {
        return prefs.getString("DEEP_LINK_EXTRA_DETAILS", "");
    }

    public void setExtraDetails(String details) {
        setDeepLinkExtraDetails(details);
    }

    public void setLastCartUpdateTime(long time) {
        setCartUpdatedAt(time);
    }

    public String getCurrentMenuId() {
        return String.valueOf(getMenuId());
    }

    public String getAppliedCoupon() {
        return getCouponCode();
    }

    public int getMenuTemplateId() {
        return getMenuTempId();
    }

    public int getReorderStatus() {
        return getEnableReorder();
    }

    /**
     * 0 when COUNTRY_SPECIFIC_DATA is unset or empty, 1 otherwise, even when the stored text is
     * "null".
     */
    public int getCountryStatus() {
        return TextUtils.isEmpty(prefs.getString("COUNTRY_SPECIFIC_DATA", "")) ? 0 : 1;
    }

    /**
     * Only the integer 1 enables it; 0, an unset key or any other number gives false.
     */
    public boolean isLocationCheckEnabled() {
        return prefs.getInt("LOC_PASS_ENABLED", 0) == 1;
    }

    public boolean isLightningPayDetailsEnabled() {
        return isLightningPayAdditionalInfo();
    }

    public void setLoginCompleted(boolean completed) {
        saveBoolean(completed, "LOGIN_COMPLETED");
    }

    public void setPendingPayment(boolean pending) {
        saveBoolean(pending, "PENDING_PAYMENT");
    }

    public String getConfigKey() {
        return getAppLanguage();
    }

    /**
     * This and the four methods below all return the stored Currency string, with the same fixed
     * default.
     */
    public String getCurrencySymbol() {
        return getCurrency();
    }

    public String symbol() {
        return getCurrency();
    }

    public String getCode() {
        return getCurrency();
    }

    public String getValue() {
        return getCurrency();
    }

    public String getCurrencyCode() {
        return getCurrency();
    }

    public String getCountryIso() {
        return getCountryIsoCode();
    }

    public void setCountryName(String countryName) {
        setCountry(countryName);
    }

    /**
     * Writes defaultCCode through CountryPreferences.putString, the same path setCountry uses for
     * "country".
     */
    public void setCountryCode(String countryCode) {
        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        CountryPreferences.instance.putString("defaultCCode", countryCode);
    }

    public String getPhoneNumber() {
        return getPhone();
    }

    /** Root of the image store, under which the country flags lie. */
    public String getFlagBaseUrl() {
        // Unlike getImageBaseUrl, no country folder is appended.
        return prefs.getString("imageBaseUrl", "");
    }

    public String getFlagName() {
        // Lower-cases with a fixed English locale, after getCountryName's fixed fallback when no
        // name is stored.
        return getCountryName().toLowerCase(java.util.Locale.ENGLISH);
    }

    public SavedAddress getStoreData() {
        return getSavedAddress();
    }

    public boolean isLoginCompleted() {
        // Reads the flag setLoginCompleted writes; clearUnusedPreferences removes it because it is
        // not on the keep list.
        return prefs.getBoolean("LOGIN_COMPLETED", false);
    }

    /** The id the analytics SDKs know the user by. */
    public String getTrackingData() {
        return getUserId();
    }

    /** The menu key the stored menu rows carry: language#menu#template#country. */
    public String getLangMenuId() {
        return getMenuKey();
    }

    public boolean isEnglish() {
        return !isArabic();
    }

    /**
     * The language values that getAppLanguage defaults to and isArabic compares against.
     */
    public String getEn() {
        return "En";
    }

    public String getAr() {
        return "Ar";
    }

    /**
     * A user is signed in once login or sign-up has stored IS_LOGGED_IN. A guest login stores it too
     * (the splash routes a guest home), but a guest (isGuest 1) is not signed in.
     */
    public boolean isLoggedIn() {
        // A guest with IS_LOGGED_IN true still gives false. clearUnusedPreferences removes both
        // keys, so afterwards this reads false.
        return prefs.getBoolean("IS_LOGGED_IN", false) && getGuestState() == 0;
    }

    public int getOrderCount() {
        return prefs.getInt("ORDER_COUNT", 0);
    }

    public void setPaymentMethod(String paymentMethod) {
        ViewUtils.putString(prefs, "PAYMENT_METHOD", paymentMethod);
    }

    public int getHomeState() {
        return prefs.getInt("HOME_STATE", 0);
    }

    /** The language the app starts in: the one in force. */
    public String getDefaultLanguage() {
        return getLanguage();
    }

    /** The name of the string resource with the text the country chooser shows about the cart. */
    public String getCartDropKey() {
        return prefs.getString("CART_DROP_KEY", "");
    }

    /**
     * Empty string when no token was saved. setAccessToken never overwrites with an empty token,
     * and clearUnusedPreferences removes the key.
     */
    public String getAccessToken() {
        return prefs.getString("access_token", "");
    }
}
