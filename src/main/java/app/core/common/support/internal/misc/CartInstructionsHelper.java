/*
 * Backs the cart screen with data from one AppComponent. Thresholds and saved addresses come from
 * its shared preferences, cart rows come from the database's cart DAO, and server calls go through
 * its API client. Each network method returns a live value at once and fills it later from the
 * callback, so observers must attach to the returned object. Instruction lists are rebuilt by
 * removing the user's chosen instructions from the prefetched ones by id. Add-ons are written to
 * the cart table on the io scheduler and reach the screen through reloadCartItems' mediator.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import retrofit2.Call;

import com.ph.egypt.R;
import com.sydevan.me.App;
import com.google.gson.Gson;
import com.sydevan.me.data.cartModel.CartValidateModel;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.search.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The cart screen's repository: validates the cart (with its coupon) against the server, loads
 * the add-ons and the go-green options, keeps the cooking instructions and the minimum order
 * amounts, over the cart's rows in the database.
 */
public class CartInstructionsHelper extends CartRepository
{
    /**
     * dataSource and localSource hold the same component, and repository is its data manager, read
     * once at construction.
     */
    public final AppComponent dataSource;
    public final AppComponent localSource;
    public final DataManager repository;
    /**
     * Set by validateCart to the rows last sent for validation.
     */
    public List<CartTable> cartItems;
    /**
     * Mediator that reloadCartItems re-feeds from the DAO's live query.
     */
    public MediatorLiveData<List<CartTable>> cartLiveData;

    public List<MenuItem> pendingInstructions = new ArrayList<>();
    /**
     * Holds the most recent validation call; each validateCart replaces it.
     */
    public Call<BaseResponse<CartValidationResModel>> validationResponse;

    public CartInstructionsHelper(AppComponent dataSource) {
        super(dataSource);
        this.dataSource = dataSource;
        this.localSource = dataSource;
        this.repository = dataSource.dataManager;
        new ArrayList<>();
        cartLiveData = new MediatorLiveData<>();
    }


    /**
     * Removes from allInstructions, in place, each entry whose id matches an id in
     * selectedInstructions, and returns that same list. Example: ids [1,2,3] with selected [2]
     * leaves [1,3]. A null allInstructions is returned as null, and selectedInstructions must be
     * non-null whenever allInstructions is.
     */
    public final List<Instructions> removeCommonInstructions(List<Instructions> allInstructions, List<Instructions> selectedInstructions){

        if(allInstructions != null) {
            List<Instructions> commonInstructions = new ArrayList<>();
            for (int i = 0; i < allInstructions.size(); i++) {
                for (int j = 0; j < selectedInstructions.size(); j++) {
                    if (allInstructions.get(i).getId() == selectedInstructions.get(j).getId())
                        commonInstructions.add(allInstructions.get(i));
                }
            }
            // Matches are collected first and removed after the loops, because removing inside the
            // index loop would shift later entries and skip some.
            allInstructions.removeAll(commonInstructions);
        }

        return allInstructions;
    }

    /**
     * Each minimum falls back to a fixed default when its key was never stored: 23 for drive-thru,
     * pickup and the general order minimum, and 8 for dine-in and carhop.
     */
    public float getMinDriveThruAmount() {
        return dataSource.preferences.sharedPreferences.getFloat("MIN_ORDER_DRIVE_THRU", 23.0F);
    }

    public float getMinPickupAmount() {
        return dataSource.preferences.sharedPreferences.getFloat("MIN_ORDER_PICKUP", 23.0F);
    }

    public  SavedAddress getSavedAddress(){
        return dataSource.preferences.getSavedAddress();
    }

    public float getMinOrderAmount() {
        return dataSource.preferences.sharedPreferences.getFloat("minOrderAmount", 23.0F);
    }

    public float getMinDineInAmount() {
        return dataSource.preferences.sharedPreferences.getFloat("MIN_DINE_VALUE", 8.0F);
    }

    public float getMinCarhopAmount() {
        return dataSource.preferences.sharedPreferences.getFloat("MIN_CARHOP_AMOUNT", 8.0F);
    }

    /**
     * Appends the chosen instruction to the given model's user list, creating the list when
     * absent, so the input model is changed too. It then builds a new model whose presets are the
     * prefetched instructions minus everything the user has added. The new model has initialView
     * false and keeps the input's save flag, placeholder and note.
     */
    public AddInstructionModel addInstruction(Instructions selectedInstruction, AddInstructionModel instruction){


        if(instruction.getUserAddedInstructions() !=null){

            instruction.getUserAddedInstructions().add(selectedInstruction);
        }
        else {
            instruction.setUserAddedInstructions(new ArrayList<>());
            instruction.getUserAddedInstructions().add(selectedInstruction);
        }

        // The copy keeps the new model from sharing the list object that was just appended to.
        List<Instructions> selectedInstructions = new ArrayList<>(instruction.getUserAddedInstructions());

        List<Instructions> presetInstructions = dataSource.preferences.getPreFetchedInstructions();

        presetInstructions = removeCommonInstructions(presetInstructions,selectedInstructions);

        return new AddInstructionModel(presetInstructions,selectedInstructions,false,instruction.isSaveForFuture(),instruction.getInstructionPlaceholder(),instruction.getInstructionNote());

    }

    /** The cart's rows as the database holds them. */
    public LiveData<List<CartTable>> getCartItems() {
        return dataSource.database.getCartTableDao().getCartsLiveData();
    }

    /**
     * Sends the cart with its coupon and order mode to the server for pricing; the answer (or its
     * failure) arrives in the returned live value.
     */
    public MediatorLiveData<Result<CartValidationResModel>> validateCart(String orderMode, List<CartTable> cart, String couponCode, boolean reorder, int entryMode) {
        // A new mediator per call, so each caller observes only its own answer.
        MediatorLiveData<Result<CartValidationResModel>> result = new MediatorLiveData<>();
        cartItems = cart;
        // Free items are sent only when the home view model exists; otherwise null is passed.
        FreeItems freeItems = dataSource.homeViewModel != null ? dataSource.homeViewModel.freeItem : null;
        CartValidateModel request = buildValidateRequest(freeItems, orderMode, cart, couponCode, reorder, 0);
        validationResponse = dataSource.apiService.apiClient.callCartValidateApi(request);
        validationResponse.enqueue(new NetworkCallback<CartValidationResModel>() {
            @Override
            public void onResponse(Result<CartValidationResModel> response) {
                // When the answer succeeds with data, the two-argument validateCart runs first
                // with the request serialized by Gson, then the result is posted. Failures are
                // posted unchanged.
                if (response.isSuccessful() && response.getData() != null) {
                    validateCart(response.getData(), new Gson().toJson(request));
                }
                result.setValue(response);
            }
        });
        return result;
    }

    /** The add-ons offered with the cart: the upsell products for its first row. */
    public MutableLiveData<List<com.sydevan.me.data.db.entity.ProductDbDto>> loadAddOns(List<CartTable> cart) {
        MutableLiveData<List<com.sydevan.me.data.db.entity.ProductDbDto>> addOns = new MutableLiveData<>();
        // Only the first row's product drives the upsell lookup; a null or empty cart asks with
        // product id 0.
        int productId = cart != null && cart.size() > 0 ? cart.get(0).getProductId() : 0;
        dataSource.apiService.apiClient.getUpsell("PHD", getCountryCode(), getLanguageCode(), "app", getStoreCode(),
                getMenuKey(), "v9", productId).enqueue(new NetworkCallback<SearchResponse>() {
            @Override
            public void onResponse(Result<SearchResponse> response) {
                // A failure or a missing list becomes an empty list, so each response posts a
                // non-null value.
                addOns.setValue(response.isSuccessful() && response.getData() != null && response.getData().getmProductList() != null
                        ? response.getData().getmProductList() : new ArrayList<>());
            }
        });
        return addOns;
    }

    /** The go-green options offered for the cart's products. */
    public LiveData<Event<OptionalGoGreenConfig>> getGoGreenConfig(List<CartTable> cart) {
        MutableLiveData<Event<OptionalGoGreenConfig>> config = new MutableLiveData<>();
        ArrayList<Integer> productIds = new ArrayList<>();
        // cart must be non-null; each row adds its product id, duplicates included.
        for (CartTable table : cart) {
            productIds.add(table.getProductId());
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("menuId", dataSource.preferences.getMenuId());
        params.put("productIds", productIds);
        dataSource.apiService.apiClient.getOptionalGoGreenConfig(params).enqueue(new NetworkCallback<OptionalGoGreenConfig>() {
            @Override
            public void onResponse(Result<OptionalGoGreenConfig> result) {
                // Failures post nothing, so observers get no value for a failed lookup.
                if (result.isSuccessful()) {
                    config.setValue(new Event<>(result.getData()));
                }
            }
        });
        return config;
    }

    /** -1 when every row of the answer is fine, else the first row's error code. */
    public int compareCart(CartValidationResModel validation, List<CartTable> cart) {
        return getValidationErrorCode(validation, cart);
    }

    /**
     * The instructions after the user opened them for editing (initialView false) or closed them
     * (true); the chosen ones are kept for later orders when asked to.
     */
    public AddInstructionModel saveInstructions(boolean initialView, boolean saveForFuture, int cartId) {
        // The user's current instructions are removed from the prefetched ones, so the preset list
        // shows only instructions not yet chosen.
        List<Instructions> userAdded = dataSource.preferences.getCurrentUserInstructions();
        List<Instructions> preFetched = removeCommonInstructions(dataSource.preferences.getPreFetchedInstructions(), userAdded);
        // Instructions are persisted whenever initialView is true; saveForFuture is only copied
        // into the model.
        if (initialView) {
            dataSource.preferences.saveInstructionsForFuture();
        }
        // The placeholder and note text come from localized resources for the app context.
        ThemeColors.Localized resources = ThemeColors.Companion.getInstance(App.appContext);
        return new AddInstructionModel(preFetched, userAdded, initialView, saveForFuture,
                resources.getString(R.string.cart_instruction_placeholder), resources.getString(R.string.cart_instruction_note));
    }

    public String getLanguageCode() {
        return dataSource.preferences.getLanguageCode();
    }

    public String getStoreCode() {
        return getCurrentAddressSubType();
    }

    /** The address of the order last repeated from the history, if any. */
    public SavedAddress getLastOrder() {
        return dataSource.preferences.getReorderAddress();
    }

    /**
     * One more of an add-on product in the cart (off the main thread): its row grows by one, or a
     * row of one is added with the product as it is on the menu.
     */
    public void addAddOn(com.sydevan.me.data.db.entity.ProductDbDto product) {
        // The work runs on the io scheduler, completion does nothing and errors go to
        // CartSaveErrorConsumer, so callers get no result and must observe the cart table.
        new RxSingle(() -> {
            // This JSON, describing one default unit of the product, is both the key matched
            // against existing rows and the customization stored on a new row.
            com.google.gson.JsonObject json = new com.google.gson.JsonObject();
            json.addProperty("id", product.getId());
            json.addProperty("catId", product.getCatId());
            json.addProperty("typeId", product.getTypeId());
            json.addProperty("qty", 1);
            json.addProperty("isDefault", 1);
            // Candidate rows share the product's primary key; only one whose customization JSON
            // equals this one is incremented.
            List<CartTable> rows = appComponent.databaseHelper.getCartTableDao().getCartsByPrimaryId(buildProductKey(product));
            if (rows != null) {
                for (CartTable row : rows) {
                    if (row.getCustomization() != null && isJsonEqual(row.getCustomization(), json.toString())) {
                        // Example: a matching row with quantity 2 is saved with 3, and the method
                        // returns without adding a row.
                        row.setQuantity(row.getQuantity() + 1);
                        appComponent.databaseHelper.getCartTableDao().insert(row);
                        updateProductFromCart(row);
                        return;
                    }
                }
            }
            // No row matched, so a fresh row of one is filled from the product and from the
            // current menu, country and language.
            CartTable row = new CartTable();
            row.setName(product.getName());
            row.setImage(product.getImage());
            row.setProductId(product.getId());
            row.setCatId(product.getCatId());
            row.setMenuId(appComponent.appPreferences.getMenuId());
            row.setMenuTempId(appComponent.appPreferences.getMenuTempId());
            row.setCustomization(json.toString());
            row.setProductTypeId(product.getTypeId());
            row.setSellingPrice(product.getSpecialOriginalPrice());
            row.setQuantity(1);
            row.setCountry(appComponent.appPreferences.getCountryPath().toUpperCase());
            row.setLanguage(appComponent.appPreferences.getLanguage());
            row.setParentId(product.getParentId());
            row.setPrimaryId();
            appComponent.databaseHelper.getCartTableDao().insert(row);
            updateProductFromCart(row);
        }).subscribeOn(Schedulers.io)
                .subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, CartSaveErrorConsumer.INSTANCE);
    }

    /** The cart as the server keeps it, for this cart id. */
    public LiveData<Result<CartValidationResModel>> syncCart(androidx.lifecycle.MutableLiveData<Event<FailureResponse>> failure) {
        MediatorLiveData<Result<CartValidationResModel>> result = new MediatorLiveData<>();
        // The stored cart id and its last update time pick the server cart to fetch.
        dataSource.apiService.apiClient.syncCartFromServer(dataSource.preferences.getCartId(), dataSource.preferences.getCartUpdatedAt())
                .enqueue(new retrofit2.Callback<Result<CartValidationResModel>>() {
                    @Override
                    public void onResponse(Call<Result<CartValidationResModel>> call, retrofit2.Response<Result<CartValidationResModel>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            result.setValue(response.body());
                        } else {
                            // A non-success status or an empty body is routed through onFailure,
                            // so both paths produce the same failure.
                            onFailure(call, new retrofit2.HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<CartValidationResModel>> call, Throwable t) {
                        // Every failure, whatever its cause, becomes code 0 with the generic
                        // something-went-wrong text and UNKNOWN_ERROR status.
                        FailureResponse failureResponse = new FailureResponse(0, ThemeColors.Companion.getInstance(App.appContext).getString(R.string.txt_something_went_wrong), FailureResponse.Status.UNKNOWN_ERROR);
                        // The failure is posted twice: as a one-shot event on the caller's live
                        // data and as the result value.
                        failure.setValue(new Event<>(failureResponse));
                        result.setValue(new Result<>(failureResponse));
                    }
                });
        return result;
    }

    /** The cart's rows are read again from the database. */
    public void reloadCartItems() {
        // MediatorLiveData.addSource throws when the same LiveData is already attached with a
        // different observer, and each cartLiveData::setValue is a new observer object, so the
        // removal must come first.
        cartLiveData.removeSource(getCartItems());
        cartLiveData.addSource(getCartItems(), cartLiveData::setValue);
    }

    /**
     * Logs one analytics event; the voucher id is sent under the key source.
     */
    public void trackCouponResult(String couponCode, String couponVal, String couponType, String voucherId) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("coupon_code", couponCode);
        bundle.putString("coupon_status", couponVal);
        bundle.putString("coupon_type", couponType);
        bundle.putString("source", voucherId);
        App.firebaseAnalytics.logEvent("coupon_validation", bundle);
    }

    public void trackInstructionEvent(AddInstructionModel model, String action) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("EventAction", action);
        // Counts the user's instructions, or 0 when the model or its list is null.
        bundle.putInt("instructions", model != null && model.getUserAddedInstructions() != null ? model.getUserAddedInstructions().size() : 0);
        App.firebaseAnalytics.logEvent("CookingInstructions", bundle);
    }
}
