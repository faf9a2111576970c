/*
 * Backs the cart screen by turning helper calls into LiveData that the screen observes. Cart
 * totals flow from minOrderLiveData through checkDeliveryFee into deliveryFeeLiveData as the
 * amount still missing for the current order mode. That mode comes from the saved address, or else
 * from the default address type. loadCartData validates the cart and sends one result out to the
 * savings, deal, coupon-status and validation streams, or to cartErrorLive on failure. refreshCart
 * reloads add-ons into promotionsLive, while initialize and updateCartStatus publish instruction
 * saves. Values are written with setValue, so these methods must run on the main thread.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.ph.egypt.R;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.promotions.Deal;

import java.util.List;

/**
 * View model for the cart screen: minimum-order checks per order type, cart validation, go-green
 * config and instruction saving, all through cartManager.
 */
@SuppressWarnings("all")
public class CartPageViewModel extends SettingsViewModel {

    /**
     * Holds the same object as repository, since both are assigned the constructor argument; which
     * name is used makes no difference.
     */
    public final CartInstructionsHelper cartManager;
    public final CartInstructionsHelper repository;

    /**
     * The LiveData of the latest validation request; it is null until loadCartData first runs and
     * is replaced on every call.
     */
    public MediatorLiveData<Result<CartValidationResModel>> validationResult;
    public MediatorLiveData<Event<DetailProductCustomizationCart>> customizationEvent = new MediatorLiveData<>();
    /**
     * May be null; updateCartStatus then passes false for save-for-future, and trackCartAction
     * passes it as it is.
     */
    public AddInstructionModel instructionState;
    public MediatorLiveData<Boolean> saveEnabled = new MediatorLiveData<>();
    /**
     * Its events carry a cart total; deliveryFeeLiveData observes it through checkDeliveryFee.
     */
    public MediatorLiveData<Event<Float>> minOrderLiveData = new MediatorLiveData<>();
    /**
     * Carries the amount still missing to reach the minimum order, or null once the minimum is
     * met.
     */
    public MediatorLiveData<Event<Float>> deliveryFeeLiveData = new MediatorLiveData<>();
    public MediatorLiveData<Event<Integer>> itemCountLiveData = new MediatorLiveData<>();
    /**
     * Each emission of this source re-links deliveryFeeLiveData to minOrderLiveData; the list
     * itself is not read.
     */
    public MediatorLiveData<List<CartTable>> cartItemsLiveData = new MediatorLiveData<>();
    public MediatorLiveData<Event<CartValidationResModel>> validationEvent = new MediatorLiveData<>();
    /**
     * The screen reads this through cartValidationLive too, since both fields hold the same
     * object.
     */
    public MediatorLiveData<Event<CartValidationResModel>> validationResultLiveData = new MediatorLiveData<>();
    public MediatorLiveData<Event<AddInstructionModel>> instructionEvent = new MediatorLiveData<>();
    public MediatorLiveData<Event<OptionalGoGreenConfig>> goGreenConfigLiveData = new MediatorLiveData<>();

    public CartPageViewModel(CartInstructionsHelper cartManager) {
        // The superclass is given the same helper this class keeps in cartManager.
        super(cartManager);
        this.repository = cartManager;
        // This is an alias, not a copy, so observers of cartValidationLive see every validation
        // event.
        cartValidationLive = validationResultLiveData;
        // This holds the LiveData the helper returned at construction, while getCartItems asks the
        // helper again on each call.
        cartItemsLive = cartManager.getCartItems();
        // instances that are created but never stored
        new MediatorLiveData<>();
        new MediatorLiveData<>();
        new MediatorLiveData<>();
        new MediatorLiveData<>();
        new MediatorLiveData<>();
        this.cartManager = cartManager;

        // Each cart emission re-links deliveryFeeLiveData to minOrderLiveData. The remove runs
        // before the add, so repeated emissions leave one link with checkDeliveryFee as its
        // observer.
        minOrderLiveData.removeSource(cartItemsLiveData);
        minOrderLiveData.addSource(cartItemsLiveData, cartItems -> {
            deliveryFeeLiveData.removeSource(this.minOrderLiveData);
            this.deliveryFeeLiveData.addSource(this.minOrderLiveData, this::checkDeliveryFee);
        });
    }

    public LiveData<List<CartTable>> getCartItems() {
        return cartManager.getCartItems();
    }

    /**
     * The threshold getters only forward to the helper. checkDeliveryFee and the message getters
     * go through them, while isMinimumOrderMet reads the helper directly.
     */
    public float getCarhopThreshold() {
        return cartManager.getMinCarhopAmount();
    }

    public float getDefaultThreshold() {
        return cartManager.getMinOrderAmount();
    }

    public float getDineInThreshold() {
        return cartManager.getMinDineInAmount();
    }

    public float getDriveThruThreshold() {
        return cartManager.getMinDriveThruAmount();
    }

    /**
     * The store mode uses the pickup minimum; both order type 1 without a CARHOP sub-type and
     * default type STORE land here.
     */
    public float getStoreThreshold() {
        return cartManager.getMinPickupAmount();
    }

    // Emits the amount still missing to reach the minimum order of the current order type, if any.
    private void checkDeliveryFee(Event<Float> minOrderEvent) {
        // Events already marked handled are skipped, so each total is checked at most once.
        if (minOrderEvent != null && !minOrderEvent.isAlreadyHandled()) {
            // The data must be non-null, because each comparison below unboxes it.
            Float total = minOrderEvent.getData();
            // It stays null whenever the chosen threshold is already met.
            Event<Float> deliveryEvent = null;

            // A saved address takes precedence, so the default address type is only read when
            // there is none.
            SavedAddress details = cartManager.getSavedAddress();

            if (details != null) {
                // Type 1 uses the carhop threshold when the store sub-type is "CARHOP" (any case),
                // otherwise the pickup threshold. Example: threshold 30, total 22.5 gives an event
                // of 7.5. A total of 30 or more gives null.
                if (details.getDeliveryType() == 1) {
                    if (details.getStore() != null && details.getStore().getAddressSubType().equalsIgnoreCase("CARHOP")) {
                        deliveryEvent = getCarhopThreshold() > total ? new Event<>(getCarhopThreshold() - total) : null;
                    } else {
                        deliveryEvent = getStoreThreshold() > total ? new Event<>(getStoreThreshold() - total) : null;
                    }
                } else if (details.getDeliveryType() == 4) {
                    deliveryEvent = getDineInThreshold() > total ? new Event<>(getDineInThreshold() - total) : null;
                } else if (details.getDeliveryType() == 5) {
                    deliveryEvent = getDriveThruThreshold() > total ? new Event<>(getDriveThruThreshold() - total) : null;
                } else {
                    deliveryEvent = getDefaultThreshold() > total ? new Event<>(getDefaultThreshold() - total) : null;
                }
            } else {
                // With no saved address, the default address type picks the threshold. A null or
                // unknown type falls back to the general minimum order.
                String addressType = getDefaultAddressType();
                if (addressType == null) {
                    deliveryEvent = getDefaultThreshold() > total ? new Event<>(getDefaultThreshold() - total) : null;
                } else {
                    // The match is case-sensitive, so a value such as "store" falls through to the
                    // general minimum.
                    switch (addressType) {
                        case "STORE":
                            deliveryEvent = getStoreThreshold() > total ? new Event<>(getStoreThreshold() - total) : null;
                            break;
                        case "DINEIN":
                            deliveryEvent = getDineInThreshold() > total ? new Event<>(getDineInThreshold() - total) : null;
                            break;
                        case "DRIVETHRU":
                            deliveryEvent = getDriveThruThreshold() > total ? new Event<>(getDriveThruThreshold() - total) : null;
                            break;
                        case "CARHOP":
                            deliveryEvent = getCarhopThreshold() > total ? new Event<>(getCarhopThreshold() - total) : null;
                            break;
                        default:
                            deliveryEvent = getDefaultThreshold() > total ? new Event<>(getDefaultThreshold() - total) : null;
                            break;

                    }
                }
            }

            // Published even when null; a null event means the minimum is already met.
            deliveryFeeLiveData.setValue(deliveryEvent);

        }
    }

    /**
     * Each call adds another source. Results whose data is not an OptionalGoGreenConfig are
     * dropped without publishing.
     */
    public void fetchGoGreenConfig(List<CartTable> cartItems) {
        goGreenConfigLiveData.addSource(cartManager.getGoGreenConfig(cartItems), goGreenConfigResult -> {
            // The instanceof check also rejects null data, so a result with no data is dropped.
            if (goGreenConfigResult != null && goGreenConfigResult.getData() instanceof OptionalGoGreenConfig) {
                OptionalGoGreenConfig goGreenConfig = (OptionalGoGreenConfig) goGreenConfigResult.getData();
                goGreenConfigResult.setData(goGreenConfig);
                goGreenConfigLiveData.setValue(goGreenConfigResult);
            }
        });
    }

    /**
     * Same thresholds as checkDeliveryFee, but a total equal to the threshold counts as met.
     * Example: threshold 30, total 30 returns true.
     */
    public boolean isMinimumOrderMet(float totalPrice) {
        SavedAddress savedAddress = cartManager.getSavedAddress();

        if (savedAddress != null) {
            if (savedAddress.getDeliveryType() == 1) {
                // The sub-type is matched ignoring case, so "Carhop" also selects the carhop
                // minimum.
                if (savedAddress.getStore() != null && savedAddress.getStore().getAddressSubType().equalsIgnoreCase("CARHOP")) {
                    return totalPrice >= cartManager.getMinCarhopAmount();
                }
                return totalPrice >= cartManager.getMinPickupAmount();
            } else if (savedAddress.getDeliveryType() == 4) {
                return totalPrice >= cartManager.getMinDineInAmount();
            } else if (savedAddress.getDeliveryType() == 5) {
                return totalPrice >= cartManager.getMinDriveThruAmount();
            } else {
                return totalPrice >= cartManager.getMinOrderAmount();
            }
        } else {
            String addressType = getDefaultAddressType();

            // A null type is turned into the empty string because switching on a null String
            // throws; it then takes the general minimum, as checkDeliveryFee does.
            switch(addressType == null ? "" : addressType) {
                case "STORE":
                    return totalPrice >= cartManager.getMinPickupAmount();
                case "DRIVETHRU":
                    return totalPrice >= cartManager.getMinDriveThruAmount();
                case "CARHOP":
                    return totalPrice >= cartManager.getMinCarhopAmount();
                case "DINEIN":
                    return totalPrice >= cartManager.getMinDineInAmount();
                default:
                    return totalPrice >= cartManager.getMinOrderAmount();
            }
        }
    }

    /**
     * Failures are reported into failureLiveData. The returned LiveData comes straight from the
     * helper and must be observed for its result to be seen.
     */
    public LiveData<Result<CartValidationResModel>> syncCart() {
        return cartManager.syncCart(failureLiveData);
    }

    /**
     * The previous validation source is detached before the new request replaces it, so only the
     * latest request's result reaches validationResultLiveData.
     */
    public void loadCartData(String arabicName, List<CartTable> restaurants, String serviceType, boolean refreshRestData, int addressId) {
        validationResultLiveData.removeSource(validationResult);
        validationResult = cartManager.validateCart(arabicName, restaurants, serviceType, refreshRestData, addressId);

        validationResultLiveData.addSource(validationResult, result -> {
            // Results without CartValidationResModel data are not published.
            if (result.getData() instanceof CartValidationResModel) {
                // Savings, deal and coupon status are set before the validation event, so
                // observers of validationResultLiveData find them already updated.
                publishSavings((CartValidationResModel) result.getData());
                dealLive.setValue(((CartValidationResModel) result.getData()).getDeal());
                // The status is true only when couponApplied is 1 and a code is present:
                // couponApplied 1 with an empty code gives false.
                couponStatusLive.setValue(new Event<>(((CartValidationResModel) result.getData()).getCouponApplied() == 1
                        && !StringUtils.isNullOrEmpty(((CartValidationResModel) result.getData()).getUsedCouponCode())));
                validationResultLiveData.setValue(new Event<>((CartValidationResModel) result.getData()));
            } else if (!result.isSuccessful()) {
                cartErrorLive.setValue(new Event<>(result.getFailureResponse()));
            }
        });

    }

    public void reloadCartItems() {
        cartManager.reloadCartItems();
    }

    public void trackCartValidation(String couponCode, String couponVal, String couponType, String voucherId) {
        cartManager.trackCouponResult(couponCode, couponVal, couponType, voucherId);
    }

    public void trackCartAction(String action) {
        // instructionState goes to the helper as it is, including null.
        cartManager.trackInstructionEvent(instructionState, action);
    }

    /**
     * Reads the address from repository preferences. With none, or a type of 0, the default
     * address type maps as DELIVERY 2, STORE 1, DINEIN 4, DRIVETHRU 5, CARHOP 6. An unmatched type
     * keeps 0.
     */
    public Integer getOrderModeId() {
        // The address is read through the helper's repository preferences here, not through
        // cartManager.getSavedAddress as elsewhere.
        SavedAddress savedAddress = cartManager.repository.preferences.getSavedAddress();
        // With no saved address the mode starts at 0, which triggers the default-type lookup
        // below.
        Integer deliveryType = savedAddress != null ? savedAddress.getDeliveryType() : 0;

        // For example, no saved address and a default type of "DINEIN" give 4. A saved address
        // marks carhop as type 1 with a CARHOP store sub-type, but this fallback gives 6.
        if (deliveryType == 0) {
            String addressType = getDefaultAddressType();
            switch(addressType == null ? "" : addressType) {
                case "DELIVERY":
                    deliveryType = 2;
                    break;
                case "STORE":
                    deliveryType = 1;
                    break;
                case "DINEIN":
                    deliveryType = 4;
                    break;
                case "DRIVETHRU":
                    deliveryType = 5;
                    break;
                case "CARHOP":
                    deliveryType = 6;
                    break;
            }
        }

        return deliveryType;
    }

    /**
     * The helper's save result is wrapped in an Event, so an observer can mark each result handled
     * and act on it once.
     */
    public void updateCartStatus(boolean saveForLater, int orderId) {
        // Without an instructionModel, save-for-future is passed as false.
        addInstructionEvent.setValue(new Event<>(cartManager.saveInstructions(saveForLater, instructionState != null ? instructionState.isSaveForFuture() : false, orderId)));
    }

    // The cart screen's live values.
    public MediatorLiveData<Event<CartValidationResModel>> cartValidationLive;
    public LiveData<List<CartTable>> cartItemsLive;
    public MutableLiveData<Event<FailureResponse>> failureEvents = new MutableLiveData<>();
    public MutableLiveData<Event<FailureResponse>> cartErrorLive = new MutableLiveData<>();
    public MutableLiveData<Deal> dealLive = new MutableLiveData<>();
    public MutableLiveData<Event<Float>> priceLive = new MutableLiveData<>();
    public MediatorLiveData<List<ProductDbDto>> promotionsLive = new MediatorLiveData<>();
    public MutableLiveData<FreeItems> selectedFreeItemsLive = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> couponStatusLive = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> couponRemovedLive = new MutableLiveData<>();
    public MediatorLiveData<Event<FreeItems>> freeItemsState = new MediatorLiveData<>();
    public MutableLiveData<FreeItems> currentFreeItems = new MutableLiveData<>();
    /**
     * The initial instruction state from initialize and every later save both arrive here.
     */
    public EventLiveData<Event<AddInstructionModel>> addInstructionEvent = new EventLiveData<>();

    public void init(Activity activity, String screenName) {
        // Only logs the screen view for the given activity and name.
        logScreenView(activity, screenName);
    }

    /**
     * Starts the cart screen: the instructions as they were last left, collapsed, and the free
     * items the coupon granted.
     */
    public void initialize() {
        // The save runs with saveForLater true and order id 0; the stored flag defaults to false
        // when the key was never written.
        addInstructionEvent.setValue(new Event<>(cartManager.saveInstructions(true,
                cartManager.dataSource.preferences.prefs.getBoolean("INSTRUCTION_FOR_FUTURE", false), 0)));
        // Without a home view model, currentFreeItems keeps its current value, which is null at
        // first.
        if (cartManager.dataSource.homeViewModel != null) {
            currentFreeItems.setValue(cartManager.dataSource.homeViewModel.pendingFreeItem);
        }
    }

    /** The rows the next validation and the add-ons are for; the add-ons are loaded again. */
    public void refreshCart(List<CartTable> cartItems) {
        // The list is stored even when null or empty. Add-ons reload only for a non-empty list, so
        // an emptied cart leaves the last add-ons in promotionsLive.
        cartManager.cartItems = cartItems;
        if (cartItems != null && cartItems.size() > 0) {
            // The old source is detached first so that a list arriving late from an earlier load
            // cannot overwrite the new one; the first time, addOnsSource is still null.
            promotionsLive.removeSource(addOnsSource);
            addOnsSource = cartManager.loadAddOns(cartItems);
            // Every list from the new source is forwarded to promotionsLive unchanged.
            promotionsLive.addSource(addOnsSource, promotionsLive::setValue);
        }
    }

    /**
     * Holds the add-on LiveData currently feeding promotionsLive, and is null until refreshCart
     * sees rows.
     */
    public androidx.lifecycle.LiveData<List<ProductDbDto>> addOnsSource;

    /** An add-on taken from the cart goes in as one more of that product. */
    public void addAddOn(ProductDbDto product) {
        // Forwards the product to the helper.
        cartManager.addAddOn(product);
    }

    /** The amount the coupon and the offers take off, from the validated amounts. */
    public final void publishSavings(CartValidationResModel validation) {
        // Only amounts whose action is "subtract", in any case, are summed. For example, subtract
        // 5, subtract 2.5 and add 10 give 7.5; a null amounts list gives 0.
        float saved = 0f;
        if (validation.getAmounts() != null) {
            for (Amount amount : validation.getAmounts()) {
                if (amount.getAction() != null && amount.getAction().equalsIgnoreCase("subtract")) {
                    saved += amount.getAmount();
                }
            }
        }
        // The sum is published even when it is 0, so an earlier saving is cleared.
        priceLive.setValue(new Event<>(saved));
    }

    public LiveData<Event<Float>> getPriceLive() {
        return priceLive;
    }

    // The minimum order of each order mode (CartFragment's minimum-order line).
    public float getDefaultMessage() {
        return getDefaultThreshold();
    }

    public float getPickupMessage() {
        return getStoreThreshold();
    }

    public float getDriveThruMessage() {
        return getDriveThruThreshold();
    }

    public float getDineInMessage() {
        return getDineInThreshold();
    }

    public float getDeliveryMessage() {
        return getDefaultThreshold();
    }
}
