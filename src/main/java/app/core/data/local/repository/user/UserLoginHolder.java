/*
 * Acts as the user-session repository: it loads the profile, configuration, saved addresses and
 * home-screen data over the network, keeps cart and product rows in the local database in line
 * with server validation, and builds the keys and request bodies those steps need. Every operation
 * reaches preferences, API clients, the database and the home view model through the shared
 * appComponents container, so the holder keeps no state beyond that reference. Network results
 * arrive through enqueued callbacks that fill MutableLiveData or write preferences, while cart and
 * address persistence runs as Completable or Observable chains on background schedulers. The
 * "_"-joined menu key from getMenuKey is the same form that fillCartTable splits back into menu
 * ids, and "#"-joined keys tie cart, product and customization rows together.
 */
package app.core.data.local.repository.user;

import app.core.common.support.internal.misc.*;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.App;
import com.sydevan.me.data.api.BlobApiClient;
import com.sydevan.me.data.cartModel.CartValidateModel;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.AddressTypeModel;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.HomeUIDataModel;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.util.GlideWrapper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.core.common.support.internal.misc.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.internal.operators.OnSubscribeFromIterable;


/**
 * Instance methods all work through appComponents; the static key helpers depend only on their
 * argument, and fetchLottieJson takes the holder as a parameter instead.
 */
public class UserLoginHolder  {

    /**
     * The container every method reads; it is set by the constructor and not reassigned here,
     * though being public it can be replaced from outside.
     */
    public AppComponent appComponents;

    /**
     * Error code handed to the analytics tracker when the home-data request fails outright.
     */
    private static final int FAIL_HOME_RESPONSE = 0;
    public UserLoginHolder(AppComponent appComponent) {
        this.appComponents = appComponent;
    }


    /**
     * Builds "<id>#<parentId>", e.g. id 12 and parent 3 give "12#3"; unlike buildProductKey it
     * carries no menu ids or country, so the same product under two menus maps to one key.
     */
    public static String getItemKey(ProductDbDto product){
        final StringBuilder key = new StringBuilder();
        key.append(product.getId()).append("#").append(product.getParentId());
        return key.toString();
    }

    /**
     * Same "<productId>#<parentId>" shape as getItemKey, so a customization row and its product
     * compare as equal strings.
     */
    public static String getCustomizationKey(CustomizationTable customizationTable) {
        final StringBuilder append = new StringBuilder()
                .append(customizationTable.getProductId()).append("#").append(customizationTable.getParentId());
        return append.toString();
    }


    /**
     * Returns the LiveData at once and fills it when the profile call answers; failures also reach
     * the caller's error LiveData as a one-shot Event.
     */
    public MutableLiveData<List<UserModel>> fetchProfile(MutableLiveData<Event<FailureResponse>> error) {
        final MutableLiveData<List<UserModel>> data = new MutableLiveData<>();
        appComponents.apiService.apiClient.getProfileData().enqueue(new NetworkCallback<List<UserModel>>() {
            @Override
            public void onResponse(Result<List<UserModel>> result) {
                // A successful call with a null or empty list is handled like a failure: the data
                // LiveData gets null, but no error event is sent because the result itself was
                // successful.
                if (result.isSuccessful() && result.getData() != null && result.getData().size() > 0) {
                    appComponents.appPreferences.setProfileStatus("success");
                    AppPreferences preferences = appComponents.appPreferences;
                    List<UserModel> profiles = result.getData();
                    // The first profile's guest flag picks which filter and action run over the
                    // whole list, so a mixed list is handled according to the first entry's kind.
                    if (profiles.get(0).getIsGuest() == 1) {
                        if (profiles.get(0) != null) {
                            // Each profile that passes the filter becomes its list position via
                            // indexOf, which for equal elements yields the first match, and the
                            // action receives those positions together with the full list.
                            rx.Observable<Integer> observable = rx.Observable.from(profiles)
                                .filter(new GuestProfileFunc(preferences)).map(profile -> profiles.indexOf(profile));
                        observable.subscribe(new GuestProfilesAction(preferences, profiles));
                            // All profiles are stored, whether or not they passed the filter.
                            preferences.saveMultiProfiles(profiles);
                        }
                    } else if (profiles.get(0) != null) {
                        rx.Observable<Integer> observable = rx.Observable.from(profiles)
                                .filter(new UserProfileFunc(preferences)).map(profile -> profiles.indexOf(profile));
                        observable.subscribe(new UserProfilesAction(preferences, profiles));
                        preferences.saveMultiProfiles(profiles);
                    }
                    data.setValue(result.getData());
                } else {
                    data.setValue(null);
                    if (!result.isSuccessful() && result.getFailureResponse() != null) {
                        error.setValue(new Event<>(result.getFailureResponse()));
                    }
                }
            }

            // Second override for the raw Retrofit response: after delegating to the base class it
            // copies the "accessToken" and "refreshToken" response headers into preferences on any
            // HTTP-successful reply; a missing header hands null to the setter.
            @Override
            public void onResponse(Call<BaseResponse<List<UserModel>>> call, Response<BaseResponse<List<UserModel>>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    AppPreferences.getInstance().setAccessToken(response.headers().get("accessToken"));
                    AppPreferences.getInstance().setRefreshToken(response.headers().get("refreshToken"));

                }
            }
        });
        return data;
    }


    /**
     * Uses the non-reorder path with no explicit address type, so the result reflects the
     * currently saved address or, without one, the configured default sub-type.
     */
    public String getCurrentAddressSubType() {
        AddressTypeModel addressTypeModel = resolveAddressType(false, null);
        return addressTypeModel.getAddressSubType();
    }

    /**
     * Scans the address components of the first geocoder result and returns the short name of the
     * first component whose first type is "country", ignoring case. Any failure ends in an empty
     * string instead of an exception; an empty list, for example, throws on get(0) and is caught.
     */
    public String getCountryShortName(List<com.sydevan.me.data.model.geocoder.Result> body) {
        try {
            if (body.get(0) != null && body.get(0).getAddressComponents() != null) {
                final int componentsLength = body.get(0).getAddressComponents().size();
                if (componentsLength > 0) {
                    for (int index = 0; index < componentsLength; index++) {
                        // Only the first type of each component is checked, so a component listing
                        // "country" in a later position is not matched; components with null or
                        // empty types are skipped.
                        if (body.get(0).getAddressComponents().get(index).getTypes()!= null&&body.get(0).getAddressComponents().get(index).getTypes().size()>0 && body.get(0).getAddressComponents().get(index).getTypes().get(0).equalsIgnoreCase("country")) {
                            return body.get(0).getAddressComponents().get(index).getShortName();
                        }
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }


    /**
     * synchronized covers only reading the language and enqueueing the request; the callback runs
     * later outside the lock, so two quick calls can both apply a config.
     */
    public synchronized void refreshConfig() {
        // Read before the request, so the config is applied with the language active when the
        // refresh started, even if it changes while the call is in flight.
        String language = appComponents.appPreferences.getLanguage();
        appComponents.apiService.apiClient.hitConfigAPI().enqueue(new NetworkCallback<ConfigModel>() {
            @Override
            public void onResponse(Result<ConfigModel> result) {
                if (result.isSuccessful()) {
                    ConfigModel configModel = result.getData();
                    // Steps run in this order: apply the config, save country validations, then
                    // possibly fetch the animation; an unsuccessful result leaves all three
                    // undone.
                    appComponents.applyConfig(configModel, language, true);
                    applyCountryValidation();
                    fetchLottieJson(UserLoginHolder.this);
                }
            }
        });


    }

    /**
     * Writes the given cart rows on the io scheduler and reports completion or error on the main
     * thread; this method returns before the write finishes.
     */
    public void syncCartTables(List<CartTable> cartTableList) {
        Completable.fromAction(new SyncCartTablesAction(this, cartTableList)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SyncCartTablesCompleteAction.INSTANCE, SyncCartTablesErrorConsumer.INSTANCE);
    }

    /**
     * Static so it works with whichever holder is passed in; the download URL is the image base
     * URL followed directly by the file name from preferences, and the call is skipped when the
     * blob client is null.
     */
    public static void fetchLottieJson(UserLoginHolder userLoginHolder) {
        String lottieFileName = ResourceText.resolve(AppSettingsNavigator.getPath(AppPreferences.getInstance().getLottieFileName()),App.getInstance());
        // only download the animation when no local copy resolves
        if (StringUtils.isNullOrEmpty(lottieFileName)) {
            BlobApiClient blobApiClient = userLoginHolder.appComponents.apiService.blobApiClient;
            if (blobApiClient != null) {
                blobApiClient.getLottieJson(AppPreferences.getInstance().getImageBaseUrl() + AppPreferences.getInstance().getLottieFileName()).enqueue(new LottieJsonCallback(userLoginHolder));
            }
        }
    }

    /**
     * Only non-empty country names go into the bundle, under "DefaultCountry" and
     * "SelectedCountry"; a null or empty value leaves that key out.
     */
    public void buildCountryBundle(String countryPath, String countryCode, String cartId, String oldCountry, String selectedCountry, boolean expireCart) {
        Bundle bundle = new Bundle();
        if (oldCountry != null && oldCountry.length() > 0) {
            bundle.putString("DefaultCountry", oldCountry);
        }
        if (selectedCountry != null && selectedCountry.length() > 0) {
            bundle.putString("SelectedCountry", selectedCountry);
        }
    }

    /**
     * Persists the validation result on the io scheduler; with no observeOn, the completion and
     * error handlers also run on that background thread.
     */
    public void validateCart(final CartValidationResModel body, String jsonData) {
        Completable.fromAction(new SaveCartValidationAction(this, body, jsonData)).subscribeOn(Schedulers.io())
                .subscribe(SaveCartValidationCompleteAction.INSTANCE, SaveCartValidationErrorConsumer.INSTANCE);
    }

    /**
     * Each address is passed to SaveAddressConsumer in turn on the computation scheduler, and
     * AddressSavedConsumer then receives each one on the main thread; an error ends the stream, so
     * the remaining addresses are not processed, and it is only printed.
     */
    public void saveAddresses(List<Address> data) {
      Observable.fromIterable(data).doOnNext(new SaveAddressConsumer(this)).subscribeOn(Schedulers.computation())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(AddressSavedConsumer.INSTANCE, Throwable::printStackTrace);
    }

    /**
     * Delivery type 2 with the current time in milliseconds; resolveAddressType reads the
     * coordinates of type 2 addresses directly from the address.
     */
    public void saveDeliveryAddress(Address address) {
        SavedAddress savedAddress = new SavedAddress();
        savedAddress.setAddress(address);
        savedAddress.setDeliveryType(2);
        savedAddress.setTime(System.currentTimeMillis());
        appComponents.appPreferences.saveAddress(savedAddress);
    }

    /**
     * Zero in either id leaves all three preferences untouched; otherwise menuId is written both
     * as the current and the home menu id.
     */
    public void saveMenuIds(int menuId, int id) {
        if(menuId!=0&& id!=0) {
            appComponents.appPreferences.setMenuId(menuId);
            appComponents.appPreferences.setHomeMenuId(menuId);
            appComponents.appPreferences.setMenuTempId(id);
        }

    }

    /**
     * Maps the store's address type by exact, case-sensitive match: "DINEIN" gives delivery type
     * 4, "DRIVETHRU" 5, and anything else, such as "PICKUP" or "dinein", gives 1. A null store or
     * empty type saves nothing.
     */
    public void saveStoreAddress(Store selectedStore) {
        if(selectedStore!=null&&!StringUtils.isNullOrEmpty(selectedStore.getAddressType())) {
            SavedAddress savedAddress = new SavedAddress();
            savedAddress.setStore(selectedStore);
            savedAddress.setDeliveryType(selectedStore.getAddressType().equals("DINEIN") ? 4 : (selectedStore.getAddressType().equals("DRIVETHRU") ? 5 : 1));
            savedAddress.setTime(System.currentTimeMillis());
            appComponents.appPreferences.saveAddress(savedAddress);
        }
    }

    /**
     * Response item i updates cart row i, so the two lists are matched purely by position; free
     * items are skipped without shifting the index. A cart shorter than the item list throws
     * IndexOutOfBoundsException at the first non-free item past its end.
     */
    public void updateCartFromValidation(CartValidationResModel body, List<CartTable> cart) {

        for (int index = 0; index < body.getItems().size(); index++) {
            if (!JSONObjectDecryptHelper.getInstance().isFreeItem(body.getItems().get(index))) {
                CartTable cartItem = cart.get(index);
                JsonObject item = body.getItems().get(index);
                cartItem.setName(JSONObjectDecryptHelper.getInstance().getName(item));
                cartItem.setNotAvailable(JSONObjectDecryptHelper.getInstance().getItemNotAvaliable(item));
                cartItem.setId(cartItem.getId());
                fillCartCustomization(cartItem, item, true);
            }
        }
        // The rows are written asynchronously, so the amounts below are set on the view model
        // before that write finishes.
        syncCartTables(cart);
        appComponents.homeViewModel.amounts = body.getAmounts();
    }

    /**
     * When validate is true the displayed customization text is left as it was and only the
     * temporary copy is refreshed; when false both are refreshed from the same source.
     */
    public final void fillCartCustomization(CartTable cartTable, JsonObject item, boolean validate) {
        JSONObjectDecryptHelper jsonObjectDecryptHelperInstance = JSONObjectDecryptHelper.getInstance();
        String itemString = item.toString();
        // Set before parsing, so this field is updated even when the later JSON steps fail.
        cartTable.setCustomization(jsonObjectDecryptHelperInstance.getFilterCustomization(itemString));

        try {
            JSONObject jsonObject = new JSONObject(itemString);
            if (!validate) {
                // A "subItem" array takes precedence and its entries are condensed into one
                // description; otherwise "editDesc" is used, and if it is absent the JSONException
                // skips every later step in the try block.
                if (jsonObject.has("subItem") && jsonObject.get("subItem") instanceof JSONArray) {
                    JSONArray subItemCustomizationArray = (JSONArray) jsonObject.get("subItem");
                    String subItemEditDesc = jsonObjectDecryptHelperInstance.getSubItemEditDesc(subItemCustomizationArray);
                    cartTable.setCustomizationData(subItemEditDesc);
                } else {
                    String editDesc = jsonObject.getString("editDesc");
                    cartTable.setCustomizationData(editDesc);
                }
            }
            // Default and edit flags come from the same checkIsItems test, negated for one and
            // taken as is for the other.
            cartTable.setDefaultProduct(!jsonObjectDecryptHelperInstance.checkIsItems(item));
            cartTable.setCouponAppliedStatus(jsonObjectDecryptHelperInstance.getCouponApplied(item));
            cartTable.setCouponErrMsg(jsonObjectDecryptHelperInstance.getCouponErrMsg(item));
            if (jsonObject.has("subItem") && jsonObject.get("subItem") instanceof JSONArray) {
                final JSONArray subItemArray = (JSONArray) jsonObject.get("subItem");
                String tempEditDesc = jsonObjectDecryptHelperInstance.getSubItemEditDesc(subItemArray);
                cartTable.setTempCustomizationData(tempEditDesc);
            } else {
                String tempEditDesc = jsonObject.getString("editDesc");
                cartTable.setTempCustomizationData(tempEditDesc);

            }
            cartTable.setEditProduct(jsonObjectDecryptHelperInstance.checkIsItems(item));

        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Fills a cart row from one server item, then updates the matching product row so its quantity
     * equals the sum over stored cart rows with that primary id. The database reads and the insert
     * run synchronously on the calling thread.
     */
    public void fillCartTable(CartTable cartTable, JsonObject item, boolean validate, String key) {

        cartTable.setCatId(JSONObjectDecryptHelper.getInstance().getCatId(item));
        cartTable.setProductId(JSONObjectDecryptHelper.getInstance().getProductId(item));
        // A negative product id falls back to the category id.
        if (cartTable.getProductId() < 0) {
            cartTable.setProductId(JSONObjectDecryptHelper.getInstance().getCatId(item));
        }
        final double totalProductPrice = JSONObjectDecryptHelper.getInstance().getPrice(item);
        final int productQuantity = JSONObjectDecryptHelper.getInstance().getQuantity(item);
        // The item price is the line total, so dividing by quantity gives a unit price: 30.0 for
        // quantity 3 yields 10.0. The division is done in float, so a quantity of 0 gives
        // Infinity, or NaN for a zero total, rather than an exception.
        final float perItemPrice = (float) totalProductPrice / productQuantity;
        cartTable.setSellingPrice(perItemPrice);
        final String productTypeId = JSONObjectDecryptHelper.getInstance().getProductTypeId(item);
        cartTable.setProductTypeId(productTypeId);
        // A missing type id defaults to "SUB_CATEGORY", which the validation error lookups then
        // treat as a sub-category item.
        if (StringUtils.isNullOrEmpty(cartTable.getProductTypeId())) {
            cartTable.setProductTypeId("SUB_CATEGORY");
        }
        cartTable.setName(JSONObjectDecryptHelper.getInstance().getName(item));
        cartTable.setQuantity(JSONObjectDecryptHelper.getInstance().getQuantity(item));
        cartTable.setNotAvailable(JSONObjectDecryptHelper.getInstance().getItemNotAvaliable(item));
        final String imageUrl = JSONObjectDecryptHelper.getInstance().getImageUrl(item);
        cartTable.setImage(imageUrl);
        cartTable.setLanguage(appComponents.appPreferences.getLanguage());
        cartTable.setCountry(appComponents.appPreferences.getCountryPath());
        fillCartCustomization(cartTable, item, validate);

        // key has the form "<menuId>_<menuTempId>"
        if (!StringUtils.isNullOrEmpty(key)) {
            // e.g. "12_4" sets menu id 12 and temp id 4 and rebuilds the primary id; "12_4_1" has
            // three parts and is ignored. With "12_x" the menu id is already 12 when parsing the
            // second part fails, so the temp id and primary id stay as they were.
            try {
                String[] keys = key.split("_");
                if (keys.length == 2) {
                    cartTable.setMenuId(Integer.parseInt(keys[0]));
                    cartTable.setMenuTempId(Integer.parseInt(keys[1]));
                    cartTable.setPrimaryId();
                }
            } catch (NumberFormatException ignore) {

            }
        }
        // Sums quantities of stored cart rows sharing this row's primary id, e.g. rows holding 2
        // and 1 give 3; a null or empty result gives 0.
        List<CartTable> carts = appComponents.database.getCartDao().getCartsByPrimaryId(cartTable.getMenuIdTempIdProductIdCountry());
        int quantity = 0;
        if (carts != null) {
            for (int index = 0; index < carts.size(); index++) {
                quantity += carts.get(index).getQuantity();
            }
        }
        ProductTable productTable = appComponents.database.getProductDao().getProductByPrimaryId(cartTable.getMenuIdTempIdProductIdCountry());

        // A new product row starts unfavorited and not previously ordered, with the country
        // upper-cased; an existing row keeps its other fields and only gets the new quantity and
        // customization flag.
        if (productTable == null) {
            productTable = new ProductTable();
            productTable.setProductId(cartTable.getProductId());
            productTable.setCatId(cartTable.getCatId());
            productTable.setMenuId(cartTable.getMenuId());
            productTable.setMenuTempId(cartTable.getMenuTempId());
            productTable.setCustomization(cartTable.isCustomization());
            productTable.setFavorite(false);
            productTable.setQuantity(quantity);
            productTable.setPreviousOrdered(false);
            productTable.setCountry(appComponents.appPreferences.getCountryPath().toUpperCase());
            productTable.setLanguage(appComponents.appPreferences.getLanguage());
            productTable.setPrimaryId();
        }else{
            productTable.setQuantity(quantity);
            productTable.setCustomization(cartTable.isCustomization());
        }
        // Insert is called on both paths, including for a row just read back from the database.
        appComponents.database.getProductDao().insert(productTable);
    }

    /**
     * Saves the country-specific validations only when config data is present, and in every case
     * resets the "DO_NOT_ASK" flag to false.
     */
    public void applyCountryValidation() {
        if(appComponents.homeViewModel.getConfig().data != null){
            appComponents.appPreferences.saveCountrySpecificValidations(appComponents.homeViewModel.getConfig().data.getCountrySpecificValidation());
        }
        ViewUtils.putBoolean(appComponents.appPreferences.prefs, "DO_NOT_ASK", false);

    }

    /**
     * Walks the response items in order against the cart row at the same index. The first
     * sub-category row returns its sub-category error at once, whatever it is; other rows return
     * the first "errCode" other than -1. Items that fail to parse, lack "errCode" or have no cart
     * row at that index are skipped. A null body or no errors gives -1, e.g. codes [-1, 5] on
     * plain rows give 5.
     */
    public int getValidationErrorCode(CartValidationResModel body, List<CartTable> cart) {
        if (body != null) {
            for (int i = 0; i < body.getItems().size(); i++) {
                try {
                    JSONObject jsonObject = new JSONObject(body.getItems().get(i).toString());
                    if (cart.get(i).getProductTypeId().equalsIgnoreCase("SUB_CATEGORY")) {
                        return JSONObjectDecryptHelper.getInstance().getSubCategoryError(jsonObject);
                    } else {
                        if (jsonObject.getInt("errCode") != -1)
                            return jsonObject.getInt("errCode");
                    }
                } catch (Exception e) {

                }
            }

        }
        return -1;
    }

    /**
     * Coupon, deal and free-item state is cleared synchronously before the background clear
     * starts, so code reading them right after this call already sees them empty.
     */
    public void clearCart() {
        appComponents.appPreferences.setCouponCode("");
        appComponents.appPreferences.setDeal(null);
        appComponents.homeViewModel.pendingFreeItem = null;
        appComponents.homeViewModel.freeItem = null;
        Completable.fromAction(new ClearCartAction(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClearCartCompleteAction.INSTANCE, Throwable::printStackTrace);


    }

    /**
     * Completion and errors are handled on the io scheduler's thread, and errors are only printed.
     */
    public void syncCartInBackground() {
        Completable.fromAction(new SyncCartInBackgroundAction(this)).subscribeOn(Schedulers.io())
                .subscribe(SyncCartInBackgroundCompleteAction.INSTANCE, Throwable::printStackTrace);
    }

    /**
     * Order: stale preferences are cleared, cart state reloaded, the saved address dropped, then a
     * fresh config requested; the reload only starts background work, so it may still be running
     * when refreshConfig is called.
     */
    public void resetCartAndConfig() {
        appComponents.appPreferences.clearUnusedPreferences();
        reloadCartState();
        appComponents.appPreferences.clearSavedAddress();
        refreshConfig();
    }

    /**
     * Marks the address API status as failed, then starts four background jobs (reload, restore,
     * sync and address reset) without waiting on any of them; each reports its own completion.
     */
    public void reloadCartState() {
        AppPreferences appPreferences = appComponents.appPreferences;
        Result.Status status = Result.Status.FAILURE;
        appPreferences.setAddressApipStatus(status);
        Completable.fromAction(new ReloadCartAction(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReloadCartCompleteAction.INSTANCE, Throwable::printStackTrace);
        Completable.fromAction(new RestoreCartStateAction(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RestoreCartStateCompleteAction.INSTANCE, RestoreCartStateErrorConsumer.INSTANCE);
        syncCartInBackground();
        appComponents.appPreferences.setAddressApipStatus(status);
        Completable.fromAction(new ResetAddressStateAction(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResetAddressStateCompleteAction.INSTANCE, Throwable::printStackTrace);
    }


    /**
     * The LiveData is returned at once and later receives the fetched list, or an empty list when
     * the call fails.
     */
    public MutableLiveData<List<Address>> loadAddresses(boolean storeSelectedfromMenu) {
        Completable.fromAction(new LoadAddressesAction(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadAddressesCompleteAction.INSTANCE, Throwable::printStackTrace);

        // When the store was chosen from the menu, the saved address in the singleton container's
        // preferences is cleared before the fetch.
        if (storeSelectedfromMenu) {
            AppComponent.getInstance().appPreferences.saveAddress(null);

        }
        // The status stays FAILURE until a successful response overwrites it with SUCCESS.
        AppComponent.getInstance().appPreferences.setAddressApipStatus(Result.Status.FAILURE);
        final MutableLiveData<List<Address>> data = new MutableLiveData<>();
        appComponents.apiService.getAddresses().enqueue(new NetworkCallback<List<Address>>() {
            @Override
            public void onResponse(Result<List<Address>> result) {
                if (result.isSuccessful()) {
                    // Addresses are persisted in the background while the LiveData already
                    // receives the list.
                    saveAddresses(result.getData());
                    data.setValue(result.getData());
                    appComponents.appPreferences.setAddressApipStatus(result.getStatus());
                    AppComponent.getInstance().appPreferences.setAddressApipStatus(Result.Status.SUCCESS);
                } else {
                    data.setValue(new ArrayList<>());
                    appComponents.appPreferences.setAddressApipStatus(result.getStatus());
                }
            }
        });
        return data;
    }

    /**
     * Requests the home-screen JSON whose name encodes country, menu, template and language:
     * country "AE", menu 12, temp 4 and language "en" give "v3/home_ae_12_4_en.json" after the
     * blob storage base, followed by the stored token string.
     */
    public final void fetchHomeData() {
        appComponents.apiService.blobApiClient.getHomeDataByLanguage(appComponents.appPreferences.getBlobStorageApi()+"v3/home_" + AppPreferences.getInstance().getCountryPath().toLowerCase() + "_" + AppPreferences.getInstance().getMenuId() + "_" + AppPreferences.getInstance().getMenuTempId() + "_" + AppPreferences.getInstance().getLanguage() + ".json" + appComponents.appPreferences.getBlobSasToken()).enqueue(new Callback<HomeUIDataModel>() {
            @Override
            public void onResponse(Call<HomeUIDataModel> call, Response<HomeUIDataModel> response) {
                if (response.isSuccessful()) {
                    HomeUIDataModel homeData = response.body();
                    if (homeData != null) {
                        // ETag and last-modified headers plus the current country, menu ids and
                        // language are stored on the model, so the saved data records which
                        // request produced it.
                        String etag = response.headers().get("ETag");
                        String lastModified = response.headers().get("last-modified");
                        homeData.setEtag(etag);
                        homeData.setLastModified(lastModified);
                        homeData.setCountry(AppPreferences.getInstance().getCountryPath().toUpperCase());
                        homeData.setMenuTempId(AppPreferences.getInstance().getMenuTempId());
                        homeData.setMenuId(AppPreferences.getInstance().getMenuId());
                        // The language of the first data entry is kept only if it equals one of
                        // the two languages held by the session; any other or missing value is
                        // replaced by the preferred language.
                        if (homeData.getData() != null && homeData.getData().size() > 0 && !StringUtils.isNullOrEmpty(homeData.getData().get(0).getLanguage())) {
                            String language = homeData.getData().get(0).getLanguage();

                            if (AppSession.getInstance().getEn().equals(language) || AppSession.getInstance().getAr().equals(language))
                                homeData.setLanguage(language);
                            else
                                homeData.setLanguage(AppPreferences.getInstance().getLanguage());
                        } else {
                            homeData.setLanguage(AppPreferences.getInstance().getLanguage());
                        }
                        // Saving runs as a separate task after the callback; the failed-image URL
                        // list is cleared on every successful HTTP response, even when the body is
                        // null.
                        new HomeDataSaveTask().execute(homeData);
                    }
                    GlideWrapper.failedUrls.clear();
                }
            }


            @Override
            public void onFailure(Call<HomeUIDataModel> call, Throwable t) {
                // Errors while reporting are swallowed so a missing message or request cannot
                // throw from the callback.
                try {
                    AnalyticsTracker.trackApiError(FAIL_HOME_RESPONSE, t.getMessage(), call.request().url().toString());
                } catch (Exception e) {

                }

            }
        });
    }


    public List<AddressTypeConfig> getAddressTypeConfigs() {
        return AppPreferences.getInstance().getAddressTypeConfigs();

    }

    /**
     * Builds the sub-type, address type and coordinates for a request, starting from "DELIVERY" at
     * 0,0. The reorder flag reads the reorder address; otherwise a missing saved address uses the
     * stored selected coordinates and the first default sub-type, and a saved address is read by
     * its delivery type. Any exception keeps whatever was set before it, so a partial result is
     * returned instead of an error.
     */
    public final AddressTypeModel resolveAddressType(boolean reorder, String addressType) {

        String subType = "DELIVERY";
        double lat = 0;
        double lng = 0;

        SavedAddress savedAddress = appComponents.appPreferences.getSavedAddress();
        try {
            if (reorder) {
                // For reorders the address type argument is replaced by the reorder address's own
                // type; a pickup address with a store uses the store's sub-type, or "STORE" when
                // that is empty.
                SavedAddress savedAddressReorder = AppPreferences.getInstance().getReorderAddress();
                if (savedAddressReorder.getAddress() != null)
                    addressType = savedAddressReorder.getAddress().getAddressType();
                if (savedAddressReorder.getAddress() != null && savedAddressReorder.getAddress().getAddressType().equalsIgnoreCase("PICKUP")) {
                    if(savedAddressReorder.getStore()!=null) {
                        if (savedAddressReorder.getStore() != null && savedAddressReorder.getStore().getAddressSubType() != null && savedAddressReorder.getStore().getAddressSubType().length() > 0)
                            subType = savedAddressReorder.getStore().getAddressSubType();
                        else
                            subType = "STORE";
                    }
                }
                lat = savedAddressReorder.getAddress().getLatitude();
                lng = savedAddressReorder.getAddress().getLongitude();
            } else if (savedAddress == null) {
                // Stored as floats, so these coordinates carry float precision; missing keys give
                // 0.
                lat = (double) appComponents.appPreferences.prefs.getFloat("selected_latitude", 0);
                lng = (double) appComponents.appPreferences.prefs.getFloat("selected_longitude", 0);

                List<AddressTypeConfig> list = getAddressTypeConfigs();
                List<AddressSubType> addressSubTypes = new ArrayList<>();
                // Sub-types of all configs are flattened in config order and the first marked
                // default wins, e.g. configs A:{x} and B:{y default, z default} give "y"; with no
                // default the sub-type stays "DELIVERY".
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getSubType() != null && list.get(i).getSubType().size() > 0) {
                            addressSubTypes.addAll(list.get(i).getSubType());
                        }
                    }

                    if (addressSubTypes.size() > 0) {
                        for (int j = 0; j < addressSubTypes.size(); j++) {
                            if (addressSubTypes.get(j).isDefault()) {
                                subType = addressSubTypes.get(j).getType();
                                break;
                            }
                        }
                    }
                }
            } else {
                // Types 2 and 3 with an address use its coordinates narrowed through float; type 1
                // needs a store and uses its sub-type and location; 5 and 4 set "DRIVETHRU" and
                // "DINEIN" with the store location. Type 3 without an address reaches the last
                // branch and takes the confirmed location with address type "DELIVERY".
                if ((savedAddress.getDeliveryType() == 2 || savedAddress.getDeliveryType() == 3)&& savedAddress.getAddress()!=null) {

                    lat = (float) savedAddress.getAddress().getLatitude();
                    lng = (float) savedAddress.getAddress().getLongitude();

                } else if (savedAddress.getDeliveryType() == 1&&savedAddress.getStore()!=null) {
                    subType = savedAddress.getStore().getAddressSubType();
                    lat = savedAddress.getStore().getLocation().getLatitude();
                    lng = savedAddress.getStore().getLocation().getLongitude();
                } else if (savedAddress.getDeliveryType() == 5) {
                    subType = "DRIVETHRU";
                    lat = savedAddress.getStore().getLocation().getLatitude();
                    lng = savedAddress.getStore().getLocation().getLongitude();
                } else if (savedAddress.getDeliveryType() == 4) {
                    subType = "DINEIN";
                    lat = savedAddress.getStore().getLocation().getLatitude();
                    lng = savedAddress.getStore().getLocation().getLongitude();
                } else if (savedAddress.getDeliveryType() == 3) {
                    addressType = "DELIVERY";
                    lat = savedAddress.getConfirmedLocation().getLat();
                    lng = savedAddress.getConfirmedLocation().getLng();
                }
            }
        } catch (Exception e) {

        }

        return new AddressTypeModel(subType, addressType, lat, lng);
    }

    /**
     * Builds the validation body from the cart plus an optional free item. Each row with
     * customization JSON becomes one item whose "price" is quantity times unit price, e.g. 3 ×
     * 10.0 = 30.0, and whose "qty" is the quantity; rows without customization or with unparsable
     * JSON are left out, so the item list can be shorter than the cart.
     */
    public CartValidateModel buildValidateRequest(FreeItems freeItem, String couponCode, List<CartTable> cart, String deliveryAddressId, boolean reorder, int loyaltyFreeQty) {

        ArrayList<JsonObject> items = new ArrayList<JsonObject>();

        for (int i = 0; i < cart.size(); i++) {
            CartTable cartTable = cart.get(i);
            String customization = cart.get(i).getCustomization();
            try {
                if (!StringUtils.isNullOrEmpty(customization)) {
                    JSONObject customizationJsonObj = new JSONObject(customization);
                    customizationJsonObj.put("price", cart.get(i).getQuantity() * cartTable.getSellingPrice());
                    customizationJsonObj.put("qty", cart.get(i).getQuantity());
                    JsonObject element = (JsonObject) new JsonParser().parse(customizationJsonObj.toString());
                    // The price is written again on the Gson element after parsing, with the same
                    // product of quantity and unit price.
                    element.addProperty("price", cart.get(i).getQuantity() * cartTable.getSellingPrice());
                    items.add(element);
                }
            } catch (Exception e) {

            }
        }

        // Only the address sub-type of this result is used in the request.
        AddressTypeModel addressTypeModel = resolveAddressType(reorder, couponCode);
        if (freeItem != null) {
            // The free item is appended last with quantity 1 and "freeItem" true, using the first
            // entry's id, category, special original price and type; an error while building it
            // drops only the free item.
            if (freeItem.getEnFreeItemDbDtoList() != null && freeItem.getEnFreeItemDbDtoList().size() > 0) {
                JSONObject freeProdJsonObj = new JSONObject();
                try {
                    freeProdJsonObj.put("id", freeItem.getFreeItemDbDtoList().get(0).getId());
                    freeProdJsonObj.put("catId", freeItem.getFreeItemDbDtoList().get(0).getCatId());
                    freeProdJsonObj.put("price", freeItem.getFreeItemDbDtoList().get(0).getSpecialOriginalPrice());
                    freeProdJsonObj.put("typeId", freeItem.getFreeItemDbDtoList().get(0).getTypeId());
                    freeProdJsonObj.put("qty", 1);
                    freeProdJsonObj.put("freeItem", true);
                    items.add((JsonObject) new JsonParser().parse(freeProdJsonObj.toString()));
                } catch (Exception e) {

                }
            }
        }

        // The loyalty flag is true for any non-zero free quantity, negative values included; the
        // menu key ties the request to the current menu.
        return new CartValidateModel(appComponents.appPreferences.getCartId(), deliveryAddressId, items, loyaltyFreeQty != 0, addressTypeModel.getAddressSubType(), "v9", getMenuKey());
    }

    /**
     * "<menuId>_<menuTempId>", e.g. "12_4", the same form fillCartTable parses from its key
     * argument.
     */
    public String getMenuKey() {
        return appComponents.appPreferences.getMenuId() + "_" + appComponents.appPreferences.getMenuTempId();
    }

    public String getCountryCode() {
        return appComponents.appPreferences.getCountryPath().toUpperCase();
    }

    public String getDefaultLanguage() {
        return getLanguage2();
    }

    public AppComponent getAppComponents() {
        return appComponents;
    }

    public String getCountry() {
        return appComponents.appPreferences.getCountryPath();
    }

    public String getDefaultPickupScreen() {
        // Falls back to "STORE" when no default pickup screen was saved.
        return appComponents.appPreferences.prefs.getString("DEFAULT_PICKUP_SCREEN", "STORE");

    }

    /**
     * Same walk as getValidationErrorCode but returns text: a sub-category row returns its message
     * at once, while other rows return "errMsg" only when "errCode" is not -1 and the message is
     * non-empty, otherwise the search goes on. A non-integer "errCode" fails the cast and that
     * item is skipped; the fallback is an empty string.
     */
    public String getValidationErrorMessage(List<JsonObject> items, List<CartTable> cart) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                try {
                    JSONObject jsonObject = new JSONObject(items.get(i).toString());
                    if (cart.get(i).getProductTypeId().equalsIgnoreCase("SUB_CATEGORY")) {
                        return JSONObjectDecryptHelper.getInstance().getSubCategoryErrorMsg(jsonObject);
                    } else {
                        if ((Integer) jsonObject.get("errCode") != -1) {
                            String s = jsonObject.getString("errMsg");
                            if (!StringUtils.isNullOrEmpty(s))
                                return s;
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        return "";
    }

    public String getLanguage2() {
        return appComponents.appPreferences.getLanguage();
    }

    /**
     * Matches case-insensitively and normalizes: "fb" gives "FB", "Google" gives "GOOGLE", and
     * every other value, including an empty string, gives "PhoneLogin".
     */
    public String getLoginType() {
        final String loginType = appComponents.appPreferences.getLoginMode();
        if (loginType.equalsIgnoreCase("FB"))
            return "FB";
        else if (loginType.equalsIgnoreCase("GOOGLE"))
            return "GOOGLE";
        else
            return "PhoneLogin";
    }

    /**
     * Builds "<menuId>#<menuTempId>#<id>#<parentId>#<COUNTRY>", e.g. "12#4#55#7#AE", so the same
     * product gets a distinct key per menu, template and country.
     */
    public String buildProductKey(ProductDbDto product){
        StringBuilder key = new StringBuilder();
        key.append(appComponents.appPreferences.getMenuId()).append("#").append(appComponents.appPreferences.getMenuTempId())
                .append("#").append(product.getId()).append("#").append(product.getParentId()).append("#").append(AppPreferences.getInstance().getCountryPath().toUpperCase());
        return key.toString();
    }

    /**
     * Same five-part layout as buildProductKey, so category and product keys built under the same
     * menu state share their prefix.
     */
    public String buildCategoryKey(CategoryModel product){
        StringBuilder key = new StringBuilder();
        key.append(appComponents.appPreferences.getMenuId()).append("#").append(appComponents.appPreferences.getMenuTempId()).append("#").append(product.getId()).append("#").append(product.getParentId()).append("#").append(AppPreferences.getInstance().getCountryPath().toUpperCase());
        return key.toString();
    }


    /**
     * Appends the lower-cased country code and language to the base and ends in "privacy.html",
     * e.g. ".../ae/en/privacy.html".
     */
    public String getPrivacyUrl() {
        return ViewUtils.createUrlBuilder("https://legal-pages.example/").append(getCountryCode().toLowerCase()).append("/").append(getLanguage2().toLowerCase()).append("/privacy.html").toString();
    }
}
