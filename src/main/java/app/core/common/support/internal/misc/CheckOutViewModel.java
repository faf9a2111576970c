/*
 * Each load removes its previous LiveData source from the matching mediator and starts a Retrofit
 * call whose callback fills a fresh source. It then adds that source with an observer that wraps
 * each Result into a one-shot Event. Several public fields are aliases of one mediator, so the
 * screen may observe either name. The fast-pay and pay-on-delivery settings are read from the
 * shared preferences.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.ph.egypt.R;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.checkoutApi.Data;
import com.sydevan.me.data.model.savedcards.LightningPayCardStatus;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.model.storeclose.StoreMessage;
import com.sydevan.me.util.PopUpType;

import java.util.List;

/**
 * The checkout's view model: the cart priced for the chosen address, the payment methods, the
 * store's state, the go-green options and the order, each as a live value the checkout screen
 * follows, through cartManager.
 */
public class CheckOutViewModel extends SettingsViewModel {
    /**
     * cartManager and session are the same object. It supplies the API client, the preferences and
     * the request building.
     */
    public final CartManager cartManager;
    public final CartManager session;

    /** The payment methods and saved cards. */
    public MediatorLiveData<Event<PaymentOption>> paymentOptionEvent = new MediatorLiveData<>();
    /**
     * This is an alias: the same mediator as paymentOptionEvent, not a copy.
     */
    public MediatorLiveData<Event<PaymentOption>> checkoutLiveData = paymentOptionEvent;
    /** A failed checkout call, shown with its sheet. */
    public MediatorLiveData<Event<FailureResponse>> failureEvent = new MediatorLiveData<>();
    /**
     * errorLiveData, categoryLiveData and failureEvent are one object, so a value set through any
     * of the three names reaches the observers of all three.
     */
    public MediatorLiveData<Event<FailureResponse>> errorLiveData = failureEvent;
    public MediatorLiveData<Event<FailureResponse>> categoryLiveData = failureEvent;
    /** The cart as checkout priced it. */
    public MediatorLiveData<Event<CartValidationResModel>> cartValidationLiveData = new MediatorLiveData<>();
    /**
     * The same object as cartValidationLiveData.
     */
    public MediatorLiveData<Event<CartValidationResModel>> configLiveData = cartValidationLiveData;
    /** The store that serves the order, for its closing time. */
    public MediatorLiveData<Store> storeLiveData = new MediatorLiveData<>();
    /** The saved cards after a card's fast pay was turned off. */
    public MediatorLiveData<Result<List<SavedCard>>> lightningLiveData = new MediatorLiveData<>();
    /** An order the server refused. */
    public MediatorLiveData<Event<FailureResponse>> paymentLiveData = new MediatorLiveData<>();
    /** The go-green options offered for the cart. */
    public MediatorLiveData<Event<OptionalGoGreenConfig>> goGreenConfig = new MediatorLiveData<>();
    /**
     * The same object as goGreenConfig.
     */
    public MediatorLiveData<Event<OptionalGoGreenConfig>> methodsLiveData = goGreenConfig;
    /** The placed order. */
    public MediatorLiveData<Event<Data>> orderLiveData = new MediatorLiveData<>();
    /**
     * These hold the source each mediator currently follows, so that the next load or resetState
     * can remove it.
     */
    public LiveData orderSource;
    public LiveData checkoutSource;
    public LiveData paymentSource;

    public CheckOutViewModel(CartManager cartManager) {
        super(cartManager);
        this.cartManager = cartManager;
        this.session = cartManager;
    }

    public void attach(Activity activity, String screenName) {
        logScreenView(activity, screenName);
    }

    public void setScreen(String screenName) {
        setScreenName(screenName);
    }

    /** Forgets the last answers, so the screen starts from a clean state. */
    public void resetState() {
        // Sources are removed before the values are cleared, so a request still in flight cannot
        // publish into the reset values.
        cartValidationLiveData.removeSource(checkoutSource);
        paymentOptionEvent.removeSource(paymentSource);
        cartValidationLiveData.setValue(null);
        failureEvent.setValue(null);
        paymentLiveData.setValue(null);
    }

    /**
     * Prices the cart for checkout: the chosen order mode, the coupon and the rows. The answer
     * arrives in cartValidationLiveData (or failureEvent).
     */
    public void loadCheckout(String serviceType, List<CartTable> cartItems, String couponCode, boolean isReorder, int reorderType) {
        // Drops the previous pricing source so that only the newest request feeds the mediator. An
        // older answer that arrives later is ignored.
        cartValidationLiveData.removeSource(checkoutSource);
        ObservableValue<Result<CartValidationResModel>> result = new ObservableValue<>();
        // Free items come from the home view model when one exists; otherwise null is sent.
        FreeItems freeItems = cartManager.component.homeViewModel != null ? cartManager.component.homeViewModel.freeItem : null;
        cartManager.component.apiService.apiClient.callCartValidateApi(
                cartManager.buildValidateRequest(freeItems, serviceType, cartItems, couponCode, isReorder, 0))
                .enqueue(new CartValidationCallback(cartManager, cartItems, result));
        checkoutSource = result;
        // CheckoutValidationObserver sets its Event on this same mediator on success, and into
        // errorLiveData on failure.
        cartValidationLiveData.addSource(result, new CheckoutValidationObserver(this));
    }

    /** Loads the payment methods and saved cards for the cart. */
    public void refreshData() {
        // The same swap as in loadCheckout: one payment source at a time. The request uses the
        // cart id stored in the preferences.
        paymentOptionEvent.removeSource(paymentSource);
        MutableLiveData<Result<PaymentOption>> result = new MutableLiveData<>();
        cartManager.component.apiService.apiClient.getPaymentMethods(cartManager.component.prefs.getCartId())
                .enqueue(new PaymentOptionCallback(cartManager, result));
        paymentSource = result;
        paymentOptionEvent.addSource(result, new PaymentOptionObserver(this));
    }

    public String getDeliveryLabel() {
        // Both labels resolve through ThemeColors on the application context, not on a screen's
        // context.
        return ThemeColors.Companion.getInstance(App.appContext).getString(R.string.deliver_later);
    }

    public String getPickupLabel() {
        return ThemeColors.Companion.getInstance(App.appContext).getString(R.string.pickup_later);
    }

    public StoreMessage getStoreMessage(String orderType) {
        return getStoreClosingMessage(orderType);
    }

    /** Fast pay (paying a saved card without the card page) is offered when its popup exists. */
    public boolean isLightningEnabled() {
        // Both conditions must hold: the stored flag (false when it was never set) and a
        // loading-screen popup returned by getLightningPopup.
        return cartManager.component.prefs.prefs.getBoolean("IS_LIGHTNING_PAY_ENABLED", false)
                && getLightningPopup(PopUpType.LOADING_SCREEN) != null;
    }

    /** The method a future order cannot use (paying on delivery), or none. */
    public int getDefaultMethodId() {
        // Returns 100 when the preference was never stored.
        return cartManager.component.prefs.prefs.getInt("PAY_ON_DELIVERY", 100);
    }

    public void trackDeliveryChoice(String choice, String orderType) {
        // Example: trackDeliveryChoice("Later", "Delivery") logs DeliveryTime with EventAction
        // Later and EventCategory Delivery.
        Bundle bundle = new Bundle();
        bundle.putString("EventAction", choice);
        bundle.putString("EventCategory", orderType);
        App.firebaseAnalytics.logEvent("DeliveryTime", bundle);
    }

    /** The saved cards' switch: the same call as setCardBlocked. */
    public void updateSavedCardState(int status, String token) {
        setCardBlocked(status, token);
    }

    /** Turns a saved card's fast pay on (1) or off (0) on the server. */
    public void setCardBlocked(int status, String token) {
        // The server's answer, success or failure, is set as it arrives, without an Event wrapper.
        // A new observer therefore receives the last value again.
        cartManager.component.apiService.apiClient.changeLightningPayStatus(new LightningPayCardStatus(status, token))
                .enqueue(new NetworkCallback<List<SavedCard>>() {
                    @Override
                    public void onResponse(Result<List<SavedCard>> result) {
                        lightningLiveData.setValue(result);
                    }
                });
    }

    /** The go-green choices no longer apply (the widget is off for this cart). */
    public void clearGoGreen() {
        clearGoGreenList();
    }
}
