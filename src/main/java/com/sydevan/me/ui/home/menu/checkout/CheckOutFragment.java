/*
 * Runs the checkout screen: it shows the chosen address or store, the cart summary and the bill,
 * works out whether the order can be served now or only scheduled, lets the user pick a payment
 * method, and sends the order. onViewCreated builds the view models, registers observers and
 * renders the address, which sets serviceType and addressId and starts location validation. A pay
 * tap goes through proceedToPayment or checkLightningPay to preCheckGooglePay or
 * handleGooglePayData and ends in placeOrder, which reads the selection fields those steps filled
 * in. Checkout refreshes are gated by isInitialized and the pendingRefreshes queue, which
 * cancelPendingRequests empties.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidateForCheckoutModel;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.AdvanceOrderServiceStatus;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.CheckoutViewsModel;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.Identifier;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.PaymentModes;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.lightningpaypopup.Action;
import com.sydevan.me.data.model.lightningpaypopup.LightningPopup;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.model.storeclose.StoreMessage;
import com.sydevan.me.googlepayment.Info;
import com.sydevan.me.googlepayment.PaymentDataModel;
import com.sydevan.me.googlepayment.PaymentMethodData;
import com.sydevan.me.googlepayment.TokenizationData;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;
import com.sydevan.me.util.GlideWrapper;
import com.sydevan.me.util.PopUpType;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ph.egypt.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphImageButton;

import app.core.common.support.internal.misc.AdvanceServiceListType;
import app.core.common.support.internal.misc.AnalyticsEvent;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppBottomSheet;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseActivity;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.BottomSheetDismissClickListener;
import app.core.common.support.internal.misc.CancelOrderListener;
import app.core.common.support.internal.misc.CartManager;
import app.core.common.support.internal.misc.CartObserver;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartStateObserver;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.CategoryObserver;
import app.core.common.support.internal.misc.CheckOutViewModel;
import app.core.common.support.internal.misc.CheckoutResultObserver;
import app.core.common.support.internal.misc.CheckoutViewModelFactory;
import app.core.common.support.internal.misc.ConfigObserver;
import app.core.common.support.internal.misc.ConfigViewModel;
import app.core.common.support.internal.misc.ConfigViewModelFactory;
import androidx.lifecycle.Observer;
import app.core.common.support.internal.misc.DayTimeSlotCallback;
import app.core.common.support.internal.misc.DayTimeSlotObserver;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.EventBus;
import app.core.common.support.internal.misc.FetchSuccessObserver;
import app.core.common.support.internal.misc.GoGreenObserver;
import app.core.common.support.internal.misc.ImageLoader;
import common.LanguageConfig;
import app.core.common.support.internal.misc.LightningCountDownTimer;
import app.core.common.support.internal.misc.LightningObserver;
import app.core.common.support.internal.misc.LightningTimerListener;
import app.core.common.support.internal.misc.ModelObserver;
import app.core.common.support.internal.misc.NegativeActionListener;
import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.OrderCallback;
import app.core.common.support.internal.misc.OrderResponseObserver;
import app.core.common.support.internal.misc.OrderResultObserver;
import app.core.common.support.internal.misc.PaymentSelectListener;
import app.core.common.support.internal.misc.PaymentStatusObserver;
import app.core.common.support.internal.misc.PaymentSubmitListener;
import app.core.common.support.internal.misc.PickupLocationViewModel;
import app.core.common.support.internal.misc.PositiveActionListener;
import app.core.common.support.internal.misc.PreCheckCallback;
import app.core.common.support.internal.misc.ReorderObserver;
import app.core.common.support.internal.misc.RetryClickListener;
import app.core.common.support.internal.misc.RxSingle;
import app.core.common.support.internal.misc.SaveCardSelectListener;
import app.core.common.support.internal.misc.ServiceCall;
import app.core.common.support.internal.misc.SnackbarCancelListener;
import app.core.common.support.internal.misc.StoreClosedObserver;
import app.core.common.support.internal.misc.StoreLocationCallback;
import app.core.common.support.internal.misc.StoreStatusObserver;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ThresholdListener;
import app.common.ValidateLocationCallback;
import app.core.common.support.internal.misc.CommonUtils;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.Schedulers;

/**
 * The attaching activity must implement CheckoutHost, because onAttach throws otherwise;
 * navigation, redirects and the FAQ page all go through host. The checkout view model is scoped to
 * this fragment, while the cart and config view models come from the activity, so what they hold
 * outlives this screen and is shared with other screens.
 */
public class CheckOutFragment extends BaseFragment implements View.OnClickListener {

    public static final int FLAG_NONE = 0;

    /**
     * Bound by ButterKnife in onCreateView and released through unbinder in onDestroyView. Methods
     * that touch these views, such as renderSelectedAddress, showSelectedPayment and
     * refreshPaymentMethods, have to run while the view exists, which is why several of them check
     * getView or getActivity first.
     */
    @BindView(R.id.cb_contactless_delivery)
    public AppCompatCheckBox cbContactlessDelivery;
    @BindView(R.id.cl_delivery_modes)
    public ConstraintLayout clAdvanceOrder;
    @BindView(R.id.cl_checkout_container)
    public ConstraintLayout clCheckoutContainer;
    @BindView(R.id.cl_delivery_instructions)
    public ConstraintLayout clDeliveryInstructions;
    @BindView(R.id.cl_make_payment)
    public ConstraintLayout clMakePayment;
    @BindView(R.id.cl_make_payment_fast)
    public ConstraintLayout clMakePaymentFast;
    @BindView(R.id.cl_payment_method)
    public ConstraintLayout clPaymentMethod;
    @BindView(R.id.cl_selected_payment_option)
    public ConstraintLayout clSelectedPaymentOption;
    /**
     * Card summary block: made visible only when the selected method is the card-payment id and a
     * saved card is chosen; showSelectedPayment hides it for every other case.
     */
    @BindView(R.id.save_card)
    public ConstraintLayout container;
    @BindView(R.id.fl_go_green)
    public FlexboxLayout flGoGreen;
    @BindView(R.id.iv_address_image)
    public AppCompatImageView ivAddressImage;
    @BindView(R.id.iv_card)
    public NeumorphImageButton ivCard;
    @BindView(R.id.iv_card_logo)
    public AppCompatImageView ivCardLogo;
    @BindView(R.id.iv_details)
    public AppCompatImageView ivCardTerms;
    @BindView(R.id.iv_delivery_now)
    public AppCompatImageView ivDeliveryNow;
    @BindView(R.id.iv_logo)
    public AppCompatImageView ivLogo;
    @BindView(R.id.iv_payment)
    public AppCompatImageView ivPayment;
    @BindView(R.id.iv_subtype_image)
    public AppCompatImageView ivSubtypeImage;
    @BindView(R.id.ll_amount_detail_items)
    public LinearLayout llAmountDetailItems;
    /**
     * Fast card pay row; showSelectedPayment hides it when the feature is off or the current
     * payment option blocks it.
     */
    @BindView(R.id.lightingPay)
    public ConstraintLayout llLightningPayOption;
    @BindView(R.id.neu_payment_method)
    public CardView neuPaymentMethod;
    @BindView(R.id.gogreen_container)
    public CardView optionalGoGreenContainer;
    @BindView(R.id.rb_deliver_now)
    public AppCompatRadioButton rbDeliverNow;
    @BindView(R.id.rb_future_order)
    public AppCompatRadioButton rbFutureOrder;
    @BindView(R.id.storeCloseLayout)
    public ConstraintLayout storeClosingLayout;
    @BindView(R.id.txtDetail)
    public AppCompatTextView storeClosingText;
    @BindView(R.id.switchview)
    public SwitchCompat switchView;
    @BindView(R.id.tv_address)
    public AppCompatTextView tvAddress;
    @BindView(R.id.tv_address_label)
    public AppCompatTextView tvAddressLabel;
    @BindView(R.id.tv_address_tag)
    public AppCompatTextView tvAddressTag;
    @BindView(R.id.tv_address_type)
    public AppCompatTextView tvAddressType;
    @BindView(R.id.tv_block_no_des)
    public AppCompatTextView tvBlockNoDes;
    @BindView(R.id.tv_block_no_heading)
    public AppCompatTextView tvBlockNoHeading;
    @BindView(R.id.tv_card_bank_name)
    public AppCompatTextView tvCardBankName;
    @BindView(R.id.tv_card_number)
    public AppCompatTextView tvCardNumber;
    @BindView(R.id.tv_card_pay_terms)
    public AppCompatTextView tvCardPayTerms;
    @BindView(R.id.tv_card_type)
    public AppCompatTextView tvCardType;
    @BindView(R.id.tv_cl_selected_payment_option)
    public AppCompatTextView tvClSelectedPaymentOption;
    @BindView(R.id.tv_delivery_instruction)
    public AppCompatTextView tvDeliveryInstruction;
    @BindView(R.id.tv_optional_description)
    public AppCompatTextView tvDescription;
    @BindView(R.id.tv_detail)
    public AppCompatTextView tvDetail;
    @BindView(R.id.tv_future_order)
    public AppCompatTextView tvFuture;
    /**
     * Shown with the "select payment mode" text when no method can be preselected;
     * showSelectedPayment hides it and shows clMakePayment instead. The pay handlers make it
     * unclickable after a tap, and refreshPaymentMethods makes it clickable again.
     */
    @BindView(R.id.neu_make_payment)
    public NeumorphButton tvMakePayment;
    @BindView(R.id.tv_make_payment_fast)
    public AppCompatTextView tvMakePaymentFast;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_name_image)
    public AppCompatTextView tvNameImage;
    @BindView(R.id.tv_deliver_now)
    public AppCompatTextView tvNow;
    @BindView(R.id.tv_deliver_now_desc)
    public AppCompatTextView tvNowDeactiveLabel;
    @BindView(R.id.tv_number)
    public AppCompatTextView tvNumber;
    @BindView(R.id.tv_paid_amount)
    public AppCompatTextView tvPaidAmount;
    @BindView(R.id.tv_payment_name)
    public AppCompatTextView tvPaymentName;
    /**
     * Short label of the chosen payment: "XX " plus the last four card digits for a saved card,
     * otherwise the mapped method name.
     */
    @BindView(R.id.tv_samsung)
    public AppCompatTextView tvSamsung;
    @BindView(R.id.tv_save_card)
    public AppCompatTextView tvSaveCard;
    @BindView(R.id.tv_slot)
    public AppCompatTextView tvSelectTimeLabel;
    @BindView(R.id.tv_store_name)
    public AppCompatTextView tvStoreName;
    @BindView(R.id.tv_subtype_label)
    public AppCompatTextView tvSubtypeLabel;
    @BindView(R.id.tv_optional_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tv_total)
    public AppCompatTextView tvTotal;
    @BindView(R.id.tv_total_amount)
    public AppCompatTextView tvTotalAmount;
    @BindView(R.id.tv_total_items)
    public AppCompatTextView tvTotalItems;
    @BindView(R.id.view_margin_1)
    public View viewMargin1;

    public Unbinder unbinder;
    /**
     * True from startCheckoutRequest until cancelPendingRequests resets it.
     */
    public boolean isRefreshing;
    /**
     * Set when refreshCheckout is called while the app-wide progress value is true, so that
     * refresh is remembered instead of started.
     */
    public boolean isRefreshPending;
    /**
     * Payment methods for the current checkout. Null or empty means they have not arrived, and the
     * pay handlers then reload data instead of paying. refreshPaymentMethods takes the default
     * method out of this list for future orders and puts it back when ordering now.
     */
    public List<MethodsData> methods;
    public Dialog cartChangedDialog;
    public Dialog orderDialog;
    public Snackbar snackbar;
    /**
     * Id sent with the order, the pre-check and the slot call: the address id for delivery
     * (address.addressId in the reorder flow, address.id otherwise) and the store id for pickup,
     * dine-in and drive-thru.
     */
    public String addressId = "";
    /**
     * Elapsed-realtime stamp of the last accepted call to handleGooglePayData, used by its
     * one-second guard.
     */
    public long lastClickTime = 0L;
    public CheckOutViewModel viewModel;
    public boolean isReorderFlow;
    /**
     * Raw REORDER_DATA argument; placeOrder maps 1, 2 and 3 to cart-origin names and anything else
     * to Menu.
     */
    public int reorderType;
    public CartViewModel cartViewModel;
    public ConfigViewModel sharedViewModel;
    public CheckoutHost host;
    /**
     * While a future order is chosen, refreshPaymentMethods keeps the removed default method here
     * and its former position in savedMethodIndex, so the same object can go back at the same
     * place.
     */
    public MethodsData removedMethod;
    public int savedMethodIndex;
    /**
     * One true entry per cart-change refresh after initialisation. Any entry makes the pay
     * handlers restart the checkout request instead of paying; in this class the queue is emptied
     * only by cancelPendingRequests.
     */
    public Queue<Boolean> pendingRefreshes = new ArrayDeque<>();
    public List<CartTable> cartItems;
    public int selectedMethodId;
    public String selectedMethodName;
    public String selectedCardToken;
    public boolean isPreferredMode;
    public String serviceType;
    public String orderTypeName;
    /**
     * Makes the "Now" delivery choice tracked once per rendered address; renderSelectedAddress
     * resets it.
     */
    public boolean isDeliverNowSet;
    /**
     * Chosen slot for a scheduled order; empty or null means order now. It goes into the order
     * model and picks the cart-changed dialog title, and the deliver-now click resets it to empty.
     */
    public String futureOrderTime;
    public AdvanceOrderServiceStatus advanceOrderStatus;
    /**
     * Failure from the last location validation, kept only for a 400 answer with a note. While
     * set, tapping "now" shows that failure sheet instead of switching; validateLocation clears it
     * before each new call.
     */
    public FailureResponse lastFailure;
    public String deliveryInstructions;
    public Store selectedStore;
    /**
     * Null means placeOrder builds the special instructions from the saved user instructions; the
     * delivery branch of renderSelectedAddress resets it to null.
     */
    public String instructionsText = null;
    /**
     * False until the first refreshCheckout call, onViewCreated or retryCheckout sets it; before
     * that, refreshCheckout only sets the flag and sends nothing.
     */
    public boolean isInitialized = false;
    public boolean isFirstLoad = false;
    public AppBottomSheet paymentSheet;
    /**
     * Stage marker: 1 when the checkout request starts, 2 at the end of onViewCreated, 3 when an
     * order is sent, 4 for the wallet pre-check, 23 for the slot fetch and 24 when a card's fast
     * pay is switched off.
     */
    public int checkoutStep = 0;
    /**
     * Fast card pay state: whether this order uses it, the action sent with the order (ENABLE or
     * LATER here, or whatever the concern popup returns) and the card's subscription identifier.
     * All three go into the order model.
     */
    public boolean isLightningPay = false;
    public String lightningAction = "";
    public String subscriptionId = "";
    /**
     * Per card token: 0 after the user switched fast pay on while the concern popup is open, 1
     * after switching it off. When the popup is dismissed, a 0 turns the switch back off.
     */
    public HashMap<String, Integer> cardSwitchStates = new HashMap<>();
    /**
     * currentPaymentOption feeds the payment sheet and every fast-pay check; placeOrder reads
     * selectedPaymentOption only for its analytics category.
     */
    public PaymentOption currentPaymentOption;
    public PaymentOption selectedPaymentOption;
    public SavedCard selectedCard;
    public MethodsData selectedMethod;
    /**
     * Id of a method that showPaymentSheet forced to default because it was the only one allowed
     * for a future order, or -1 when none. The next sheet opened for ordering now clears that
     * forced flag.
     */
    public int previousMethodId = -1;
    public String storeSubType;
    /**
     * isAddressLoaded keeps the shipping-info event to one per fragment instance;
     * isAddressRendered stops onResume from re-applying an address renderSelectedAddress has just
     * applied, and onPause clears it.
     */
    public boolean isOrderPlaced;
    public boolean isAddressRendered = false;
    public boolean isAddressLoaded;
    public boolean isAddressFetchPending = false;
    public PaymentsClient paymentsClient;
    /**
     * Last cart validation answer; its hash is resent when an order is reported as already
     * processed, with the CART_HASH preference as fallback.
     */
    public CartValidationResModel cartValidation;

    /**
     * Synchronized on the fragment like refreshCheckout, so the two never run at the same time.
     * Does nothing without cart items or an activity; otherwise sends the service type, the cart,
     * the applied coupon and the reorder info to the view model.
     */
    public synchronized void startCheckoutRequest() {
        if (cartItems == null || getActivity() == null) {
            return;
        }
        isRefreshing = true;
        checkoutStep = 1;
        viewModel.loadCheckout(serviceType,
                cartItems,
                AppPreferences.getInstance().getAppliedCoupon(),
                isReorderFlow, reorderType);
    }

    /**
     * Checks the address before a wallet payment. The cart hash comes from the cart view model's
     * checkout model when it has one, otherwise it stays empty; the cart id, its update time and
     * the version come from the cart manager. Each call makes its own live data, filled by
     * PreCheckCallback and read by CheckoutResultObserver for the view's lifetime, so an earlier
     * call's answer reaches only its own observer.
     */
    public final void preCheckGooglePay() {
        checkoutStep = 4;
        showLoader();
        String cartHashNew = "";
        if (cartViewModel != null && cartViewModel.checkoutViewsModel != null && !StringUtils.isEmpty(cartViewModel.checkoutViewsModel.getCartHash()))
            cartHashNew = cartViewModel.checkoutViewsModel.getCartHash();
        CartManager cartManager = viewModel.cartManager;
        MutableLiveData liveData = new MutableLiveData<>();
        String authToken = cartManager.component.prefs.getCartId();
        cartManager.component.prefs.getUserId();
        long sessionTime = cartManager.component.prefs.getCartUpdatedAt();
        String version = cartManager.getVersion();
        cartManager.component.apiService.apiClient.preCheckAddressForGooglePay(addressId, serviceType, selectedMethodId,
                authToken, sessionTime, "", 0, cartHashNew, version).enqueue(new PreCheckCallback(cartManager, liveData));
        liveData.observe(getViewLifecycleOwner(), new CheckoutResultObserver(this));
    }

    /**
     * Guard against double taps: a call within 1000 ms of the last accepted one is ignored.
     * Example: accepted at 5000 ms, a call at 5800 ms gives 800 and is dropped, one at 6100 ms
     * gives 1100 and places the order. A null model means a non-wallet payment; status 0 and a
     * null hash are the values of a normal send, while handleOrderFailure resends with 1 and a
     * hash.
     */
    public final void handleGooglePayData(PaymentDataModel paymentDataModel) {
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - lastClickTime;
        if (elapsedTime > 1000) {
            lastClickTime = currentClickTime;
            placeOrder(paymentDataModel, 0, null);
        }
    }

    public final void proceedToPayment() {
        // Tracking setup failures, including a host that is not a BaseActivity, are swallowed so
        // they cannot stop the payment.
        try {
            BaseActivity baseActivity = ((BaseActivity) getActivity());
            //noinspection ConstantConditions
            baseActivity.initTracking(AppPreferences.getInstance().getLanguage());
        } catch (Exception e) {

        }

        // Pays only with loaded methods and no queued refresh. With a queued refresh the stale
        // request is dropped and a new one started; with no methods the loader shows and data
        // reloads. In both cases nothing is paid and the user has to tap again.
        if (methods == null || pendingRefreshes.size() != 0) {
            if (pendingRefreshes.size() > 0) {
                cancelPendingRequests();
                startCheckoutRequest();
            }
            if (methods == null || methods.size() == 0) {
                showLoader();
                viewModel.refreshData();
            }
        } else {
            if (StringUtils.isNetworkAvailable()) {

                // Method id 5 goes through the address pre-check first; every other id places the
                // order directly.
                if (selectedMethodId == 5)
                    preCheckGooglePay();
                else // Not GooglePay
                    handleGooglePayData(null);
                // The button stays unclickable until refreshPaymentMethods enables it again, so a
                // second tap cannot start another order.
                if (tvMakePayment != null)
                    tvMakePayment.setClickable(false);
            } else {
                showErrorSnackbar(getString(R.string.txt_no_internet));
            }
        }
    }


    /**
     * Sets up the scheduled-order section for one service type. Both preference flags count as
     * true when absent. The stored JSON list holds one status per service type; Gson returns null
     * when the preference is missing, which skips the rest.
     */
    public final void setupAdvanceOrder(String type) {
        if (AppPreferences.getInstance().prefs.getBoolean("IS_ADVANCE_VISIBLE", true)) {
            clAdvanceOrder.setVisibility(View.VISIBLE);
            if (AppPreferences.getInstance().prefs.getBoolean("IS_ADVANCE_ORDER_ENABLED", true)) {
                AppPreferences preferences = AppPreferences.getInstance();
                List<AdvanceOrderServiceStatus> statusList = new Gson().fromJson(
                        preferences.prefs.getString("ADVANCE_ORDER_SERVICE_LIST", null),
                        new AdvanceServiceListType(preferences).getType());
                if (statusList != null) {
                    AdvanceOrderServiceStatus status = null;
                    // First entry whose type matches, ignoring case. With no match the method
                    // returns and the section stays visible as set above.
                    for (AdvanceOrderServiceStatus item : statusList) {
                        if (item.getType().equalsIgnoreCase(type)) {
                            status = item;
                            break;
                        }
                    }
                    if (status == null) {
                        return;
                    }
                    // Visible and enabled: the slot label built from the address. Visible but
                    // disabled: a plain label, the delivery one for DELIVERY and the pickup one
                    // for any other type. Not visible: the section hides and the future option is
                    // unchecked, so refreshPaymentMethods and showPaymentSheet no longer treat the
                    // order as scheduled.
                    if (status.isVisible()) {
                        clAdvanceOrder.setVisibility(View.VISIBLE);
                        advanceOrderStatus = status;
                        if (status.isEnable()) {
                            setAdvanceSlotLabel();
                        } else {

                            setFutureOrderLabel(type.equalsIgnoreCase("DELIVERY") ? viewModel.getDeliveryLabel() : viewModel.getPickupLabel());
                        }
                    } else {
                        rbFutureOrder.setChecked(false);
                        clAdvanceOrder.setVisibility(View.GONE);
                    }
                }
            } else {
                // Advance ordering switched off: the label follows the current address. A
                // non-delivery address (type other than 2) gets the pickup label; a delivery
                // address, or no address, gets the delivery label.
                SavedAddress address = cartViewModel.getCurrentAddress();
                setFutureOrderLabel(address != null && address.getDeliveryType() != 2 ? viewModel.getPickupLabel() : viewModel.getDeliveryLabel());
            }
        } else {
            clAdvanceOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the closing-soon banner. The message is looked up by the store's sub type, DELIVERY
     * when it has none. The store end time is turned into local milliseconds and the span built
     * from it; an empty span, a missing message or a disabled one hides the banner. Each time it
     * shows, the alert is tracked with the Checkout origin.
     */
    public final void updateStoreClosing(Store store) {
        if (store == null) {
            return;
        }
        StoreMessage storeMessage = viewModel.getStoreMessage(store.getAddressSubType() == null ? "DELIVERY" : store.getAddressSubType());
        if (storeMessage != null && storeMessage.getEnable()) {
            long closeTime = AppHelper.toLocalTimeMillis(store.getEndTime());
            SpannableString text = AppHelper.getStoreMessageSpan(closeTime, storeMessage);
            if (StringUtils.isEmpty(text)) {
                storeClosingLayout.setVisibility(View.GONE);
            } else {
                storeClosingLayout.setVisibility(View.VISIBLE);
                storeClosingText.setText(text);
                AnalyticsTracker.trackStoreCloseAlert(AppHelper.getThresholdMessageText(closeTime, storeMessage), "Checkout");
            }
        } else {
            storeClosingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Re-applies the store status for the address in use: the stored reorder address in the
     * reorder flow (nothing happens when none is stored), the current address otherwise.
     * applyAddress reads the address without a null check, so the non-reorder path needs a current
     * address.
     */
    public final void refreshAddressDetails() {
        if (isReorderFlow) {
            if (cartViewModel.repository.appComponent.appPreferences.getReorderAddress() != null) {
                applyAddress(cartViewModel.repository.appComponent.appPreferences.getReorderAddress());
            }
        } else {
            applyAddress(cartViewModel.getCurrentAddress());
        }
    }

    // Disables the "now" option and shows why it is unavailable
    public final void setDeliverNowState(boolean isOutsideWorkingHours) {
        rbDeliverNow.setEnabled(false);
        rbDeliverNow.setChecked(false);
        // Outside working hours: yellow reason text and the active info icon. Any other reason, an
        // offline store or another 400 failure: black text and the future-order info icon. The
        // reason text itself is set by validateLocation.
        if (isOutsideWorkingHours) {
            tvNowDeactiveLabel.setTextColor(ThemeColors.INSTANCE.forContext(App.context).color(R.color.cart_dotted_yellow));
            tvNow.setCompoundDrawablesWithIntrinsicBounds(null, null, ThemeColors.INSTANCE.forContext(App.context).drawable(R.drawable.ic_info_icon_active), null);
        } else {
            tvNowDeactiveLabel.setTextColor(ThemeColors.INSTANCE.forContext(App.context).color(R.color.black));
            tvNow.setCompoundDrawablesWithIntrinsicBounds(null, null, ThemeColors.INSTANCE.forContext(App.context).drawable(R.drawable.ic_info_icon_future_order), null);
        }
        tvNowDeactiveLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches day and time slots for the current service type and address id. Step 23 and the
     * loader come first; the answer goes through DayTimeSlotCallback into a fresh live data read
     * by DayTimeSlotObserver for the view's lifetime.
     */
    public final void openFutureOrderSlots() {
        checkoutStep = 23;
        showLoader();
        CartManager cartManager = viewModel.cartManager;
        MutableLiveData liveData = new MutableLiveData<>();
        cartManager.component.apiService.apiClient.getDayTimeSlot(serviceType, addressId)
                .enqueue(new DayTimeSlotCallback(cartManager, liveData));
        liveData.observe(getViewLifecycleOwner(), new DayTimeSlotObserver(CheckOutFragment.this));

    }

    /**
     * Checks whether the chosen place can be served now. Both options are unchecked and
     * lastFailure cleared first, so a result for an earlier address cannot leave them set. The
     * serviceType parameter hides the field of the same name; the callers here pass DELIVERY,
     * STORE, CARHOP, DINEIN or DRIVETHRU, not PICKUP.
     */
    public final void validateLocation(double lat, double lon, String serviceType, int storeId, int areaId) {
        rbFutureOrder.setChecked(false);
        rbDeliverNow.setChecked(false);
        lastFailure = null;
        tvSelectTimeLabel.setTextColor(this.getContext().getColor(R.color.checkout_future_order_color));

        CartManager cartManager = viewModel.cartManager;
        MutableLiveData liveData = new MutableLiveData<>();
        // Delivery is checked by coordinates alone; every other type also sends the store and area
        // ids and uses StoreLocationCallback.
        if (serviceType.equalsIgnoreCase("DELIVERY")) {
            cartManager.component.apiService.apiClient.validateLocation(lat, lon, "CHECKOUT", serviceType)
                    .enqueue(new ValidateLocationCallback(cartManager, liveData));
        } else {
            cartManager.component.apiService.apiClient.validateLocation(lat, lon, "CHECKOUT", serviceType, storeId, areaId)
                    .enqueue(new StoreLocationCallback(cartManager, liveData));
        }
        // Observed with the fragment as lifecycle owner, on a live data made for this call. The
        // value is cast to Result without a type check, so both callbacks must post Result
        // objects.
        liveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                Result locationValidatorResult = (Result) value;
                if (locationValidatorResult.isSuccessful()) {
                    lastFailure = null;
                    // A successful answer without a store changes nothing; with one, selectedStore
                    // is replaced by the validated store.
                    if (locationValidatorResult.getData() != null && ((LocationValidator) locationValidatorResult.getData()).getStore() != null) {
                        selectedStore = ((LocationValidator) locationValidatorResult.getData()).getStore();
                        Store store = ((LocationValidator) locationValidatorResult.getData()).getStore();
                        // An offline store disables "now" with the plain reason style; an online
                        // one enables and checks it, removes any touch listener and hides the
                        // reason.
                        if (store != null && !store.isOnline()) {
                            setDeliverNowState(false);
                        } else {
                            rbDeliverNow.setChecked(true);
                            rbDeliverNow.setEnabled(true);
                            rbDeliverNow.setOnTouchListener(null);
                            tvNow.setTextColor(ThemeColors.INSTANCE.forContext(App.context).color(R.color.black));
                            tvNow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            tvNowDeactiveLabel.setVisibility(View.GONE);
                            if (!isDeliverNowSet) {
                                isDeliverNowSet = true;
                                viewModel.trackDeliveryChoice("Now", orderTypeName);
                            }
                        }
                        // Scheduled ordering is offered per service type: the store's
                        // advance-order flag for that type must be 1 for the full slot setup, and
                        // any other value gives the plain label. Types outside the switch leave
                        // the label as it was.
                        if (AppPreferences.getInstance().prefs.getBoolean("IS_ADVANCE_VISIBLE", true)
                                && AppPreferences.getInstance().prefs.getBoolean("IS_ADVANCE_ORDER_ENABLED", true)
                                && selectedStore != null && selectedStore.getAdvanceOrder() != null) {
                            switch (serviceType) {
                                case "STORE":
                                    if (selectedStore.getAdvanceOrder().getTak() == 1) {
                                        setupAdvanceOrder(serviceType);
                                    } else {
                                        setFutureOrderLabel(viewModel.getPickupLabel());
                                    }
                                    break;
                                case "DRIVETHRU":
                                    if (selectedStore.getAdvanceOrder().getDriveThru() == 1) {
                                        setupAdvanceOrder(serviceType);
                                    } else {
                                        setFutureOrderLabel(viewModel.getPickupLabel());
                                    }
                                    break;
                                case "DELIVERY":
                                    if (selectedStore.getAdvanceOrder().getDel() == 1) {
                                        setupAdvanceOrder(serviceType);
                                    } else {
                                        setFutureOrderLabel(viewModel.getDeliveryLabel());
                                    }
                                    break;
                                case "CARHOP":
                                    if (selectedStore.getAdvanceOrder().getCarHop() == 1) {
                                        setupAdvanceOrder(serviceType);
                                    } else {
                                        setFutureOrderLabel(viewModel.getPickupLabel());
                                    }
                                    break;
                                case "DINEIN":
                                    if (selectedStore.getAdvanceOrder().getDin() == 1) {
                                        setupAdvanceOrder(serviceType);
                                    } else {
                                        setFutureOrderLabel(viewModel.getPickupLabel());
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    // Only a 400 failure that carries a note is acted on; every failure unchecks
                    // "now". The note text replaces the reason label when not empty, and the
                    // failure is kept in lastFailure for the deliver-now click.
                    if (locationValidatorResult.getFailureResponse() != null) {
                        if (locationValidatorResult.getFailureResponse().getCode() == 400 &&
                                locationValidatorResult.getFailureResponse().getNote() != null) {
                            if (!StringUtils.isEmpty(locationValidatorResult.getFailureResponse().getNote().getNote())) {
                                tvNowDeactiveLabel.setText(locationValidatorResult.getFailureResponse().getNote().getNote());
                            }
                            lastFailure = locationValidatorResult.getFailureResponse();
                            // contains is used, so any failure type with
                            // OUTSIDE_WORKING_HOUR_CHECKOUT inside it gets the highlighted style.
                            if (lastFailure.getType().contains("OUTSIDE_WORKING_HOUR_CHECKOUT")) {
                                setDeliverNowState(true);
                            } else {
                                setDeliverNowState(false);
                            }
                            // Looks for an attribute whose action is advance-slot, skipping empty
                            // actions. Found: the slot label. Not found: the plain label chosen by
                            // address type, as in setupAdvanceOrder. With no attributes at all the
                            // label is left unchanged.
                            boolean hasSlotsEnabled = false;
                            if (lastFailure != null && lastFailure.getAttributesList() != null && lastFailure.getAttributesList().size() > 0) {
                                for (Attributes item : lastFailure.getAttributesList()) {
                                    if (StringUtils.isEmpty(item.getAction())) {
                                        continue;
                                    }
                                    if (item.getAction().equalsIgnoreCase("advance-slot")) {
                                        hasSlotsEnabled = true;
                                        break;
                                    }
                                }
                                if (hasSlotsEnabled) {
                                    setAdvanceSlotLabel();

                                } else {

                                    SavedAddress address = cartViewModel.getCurrentAddress();
                                    setFutureOrderLabel(address != null && address.getDeliveryType() != 2 ? viewModel.getPickupLabel() : viewModel.getDeliveryLabel());

                                }
                            }
                        }
                    }
                    rbDeliverNow.setChecked(false);
                }
            }
        });
    }

    /**
     * Returns the display text mapped to key, or key itself when the map is null or has no entry.
     * Example: with a map of TOTAL to Total, TOTAL gives Total and DISCOUNT gives DISCOUNT.
     */
    public final String translateKey(HashMap<String, String> cartAmountHashMap, String key) {
        if (cartAmountHashMap != null) {
            String strType = cartAmountHashMap.get(key);
            if (strType != null) {
                key = strType;
            }
        }
        return key;
    }

    /**
     * Requests new checkout data after a cart change. Without cart items nothing happens; while
     * the app-wide progress is true the refresh is only marked pending.
     */
    public final synchronized void refreshCheckout() {
        if (cartItems == null) {
            return;
        }

        if (AppComponent.get().progressLive.getValue() != null
                && AppComponent.get().progressLive.getValue().getProgress() != null
                && AppComponent.get().progressLive.getValue().getProgress()) {
            isRefreshPending = true;
            return;
        }
        // The first call after creation only sets isInitialized. Later calls add a marker and
        // return if one was already queued. Outside the reorder flow cancelPendingRequests then
        // clears the queue before the new request, so it is back to zero. In the reorder flow it
        // is not cleared: the first change gives size 1 and a request, the second gives 2 and no
        // request, and the next pay tap restarts it.
        if (isInitialized) {
            pendingRefreshes.add(true); // Cart Change Refresh
        }
        if (pendingRefreshes.size() > 1) {
            return;
        }
        if (!isReorderFlow) {
            if (isInitialized) {
                cancelPendingRequests();
            }
        }
        if (isInitialized) {
            startCheckoutRequest();
        } else {
            isInitialized = true;
        }
    }

    /**
     * Builds and sends the order from the selection fields filled in by showSelectedPayment,
     * renderSelectedAddress and the fast-pay methods, logs several analytics events, then enqueues
     * the order call. googlePay is the wallet token or null; status and cartHash are 0 and null
     * for a normal send, and handleOrderFailure passes 1 and a hash to resend an order reported as
     * already processed.
     */
    public final void placeOrder(PaymentDataModel googlePay, int status, String cartHash) {
        // Contactless flag: the checkbox while the view is alive. Without a view, 1 when the
        // option is visible but not clickable, so shown as fixed; otherwise 0.
        int contactlessFlag;
        if (getActivity() != null && getView() != null && cbContactlessDelivery != null) {
            contactlessFlag = cbContactlessDelivery.isChecked() ? 1 : 0;
        } else if (viewModel != null
                && AppPreferences.getInstance().prefs.getBoolean("CONTACTLESS_VISIBLE", true)
                && !AppPreferences.getInstance().prefs.getBoolean("CONTACTLESS_CLICKABLE", true)) {
            contactlessFlag = 1;
        } else {
            contactlessFlag = 0;
        }
        LightningPopup lightningPopup = new LightningPopup();
        if (viewModel != null)
            lightningPopup = viewModel.getLightningPopup(PopUpType.LOADING_SCREEN);

        // Fast card pay shows a full-screen progress overlay on the activity that cannot be
        // cancelled. It is built once and kept in activity.infoDialog, so later orders reuse it
        // and only show it again when hidden; clearPendingOrder dismisses it. Locking on the
        // activity keeps two calls from building two overlays.
        if (isLightningPay && viewModel != null && viewModel.isLightningEnabled() && !currentPaymentOption.isLightningBlocked()) {
            if (getActivity() != null && isAdded() && isVisible()) {
                BaseActivity activity = (BaseActivity) getActivity();
                synchronized (activity) {
                    AppPreferences.getInstance().getHomeImageUrl();
                    Dialog lightningDialog = activity.infoDialog;
                    if (lightningDialog == null) {
                        activity.infoDialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
                        activity.infoDialog.setContentView(R.layout.layout_ligning_pay_progress);
                        activity.infoDialog.setCancelable(false);
                        activity.infoDialog.setCanceledOnTouchOutside(false);
                        TextView tvProcessing = (TextView) activity.infoDialog.findViewById(R.id.tv_processing);
                        TextView tvHeader = (TextView) activity.infoDialog.findViewById(R.id.header);
                        TextView tvTakeSeconds = (TextView) activity.infoDialog.findViewById(R.id.tv_take_seconds);
                        TextView tvPleaseNotClose = (TextView) activity.infoDialog.findViewById(R.id.tv_please_not_close);
                        AppCompatImageView ivHeader = (AppCompatImageView) activity.infoDialog.findViewById(R.id.iv_header);
                        AppCompatImageView ivProcessing = (AppCompatImageView) activity.infoDialog.findViewById(R.id.imgProcessing);
                        AppCompatImageView ivAttention = (AppCompatImageView) activity.infoDialog.findViewById(R.id.iv_attention);
                        // Texts come from the loading-screen popup; each icon loads only when its
                        // URL is not empty, with a placeholder meanwhile.
                        tvProcessing.setText(lightningPopup.getHeading());
                        tvHeader.setText(lightningPopup.getDescription1());
                        tvTakeSeconds.setText(lightningPopup.getDescription2());
                        tvPleaseNotClose.setText(lightningPopup.getSubDescription());
                        activity.lastActionTime = System.currentTimeMillis();
                        if (!StringUtils.isEmpty(lightningPopup.getLightningIcon())) {
                            ImageLoader.with(activity.getApplicationContext()).load(lightningPopup.getLightningIcon())
                                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_bg)).into(ivProcessing);
                        }
                        if (!StringUtils.isEmpty(lightningPopup.getBrandIcon())) {
                            ImageLoader.with(activity.getApplicationContext()).load(lightningPopup.getBrandIcon())
                                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_bg)).into(ivHeader);
                        }
                        if (!StringUtils.isEmpty(lightningPopup.getSubIcon())) {
                            ImageLoader.with(activity.getApplicationContext()).load(lightningPopup.getSubIcon())
                                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_bg)).into(ivAttention);
                        }
                        activity.infoDialog.show();
                    } else if (!lightningDialog.isShowing()) {
                        activity.infoDialog.show();
                    }
                }
            }
        } else {
            // Normal payment: the pricing still on its way and any queued refreshes are dropped
            // before the order goes out.
            cancelPendingRequests();
        }

        PaymentOption option = selectedPaymentOption;
        String cardToken = selectedCardToken;
        int originType = reorderType;
        int methodId = selectedMethodId;
        Bundle paymentBundle = new Bundle();
        paymentBundle.putString("EventAction", selectedMethodName);
        // Analytics category: after a first payment, SavedPaymentMethod when the first method
        // flagged default is the chosen one, UpdatePaymentPreference when it is not; before any
        // payment, AddPaymentMethod. Example: default id 3 and chosen 3 gives SavedPaymentMethod,
        // chosen 7 gives UpdatePaymentPreference.
        boolean oneTimePaymentDone = AppPreferences.getInstance().prefs.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false);
        String eventCategory;
        if (oneTimePaymentDone && option != null) {
            boolean isSavedMethod = false;
            List<MethodsData> availableMethods = option.getAvailableMethods();
            if (availableMethods != null && availableMethods.size() > 0) {
                for (int i = 0; i < availableMethods.size(); i++) {
                    if (availableMethods.get(i).getDefaultValue().intValue() == 1) {
                        isSavedMethod = availableMethods.get(i).getId().intValue() == methodId;
                        break;
                    }
                }
            }
            eventCategory = isSavedMethod ? "SavedPaymentMethod" : "UpdatePaymentPreference";
        } else {
            eventCategory = "AddPaymentMethod";
        }
        paymentBundle.putString("EventCategory", eventCategory);
        // With a card token the category is set again: SavedPaymentMethod if the token matches one
        // of the user's cards, ignoring case, with that card's brand as the label;
        // UpdatePaymentPreference if none matches.
        if (option != null && !StringUtils.isEmpty(cardToken) && option.getUserCards() != null) {
            boolean cardFound = false;
            for (SavedCard card : option.getUserCards()) {
                if (card.getToken().equalsIgnoreCase(cardToken)) {
                    paymentBundle.putString("EventLabel", card.getBrand());
                    cardFound = true;
                    break;
                }
            }
            paymentBundle.putString("EventCategory", cardFound ? "SavedPaymentMethod" : "UpdatePaymentPreference");
        }
        paymentBundle.putString("Origin", "Cart_Origin");
        // reorderType 1 is ZeroClickOrder, 2 is 1ClickOrder, 3 is Reorder and any other value
        // Menu.
        paymentBundle.putString("Cart_Origin",
                originType != 1 ? originType != 2 ? originType != 3 ? "Menu" : "Reorder" : "1ClickOrder" : "ZeroClickOrder");
        paymentBundle.putString("PreferredMode", isPreferredMode ? "Set" : "NotSet");
        App.analytics.logEvent("payment_type", paymentBundle);

        // Snapshot of the fields the order uses, taken before the analytics below.
        List<CartTable> items = cartItems;
        String orderAddressId = addressId;
        int paymentMethodId = selectedMethodId;
        String instructions = deliveryInstructions;
        String token = selectedCardToken;
        boolean preferred = isPreferredMode;
        String specialInstructions = instructionsText;
        String subscription = subscriptionId;
        String action = lightningAction;
        checkoutStep = 3;
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("PaymentMethod", selectedMethodName);
        App.eventTracker.pushEvent("Payment Method", eventMap);

        String paymentType = selectedMethodName;
        String orderType = orderTypeName;
        CheckoutViewsModel checkoutModel = cartViewModel.checkoutViewsModel;
        CartManager cartManager = viewModel.cartManager;
        String currency = cartManager.component.prefs.getCurrency();
        // Per-item analytics. A SUB_CATEGORY item is filed under its parent id, others under their
        // category id. The fallback value is the sum of price times quantity, e.g. 2 x 25.5 plus 1
        // x 10 gives 61.0, used only when the checkout model has no amount lines. Any exception is
        // swallowed so analytics cannot stop the order.
        if (items != null) {
            try {
                Bundle[] itemBundles = new Bundle[items.size()];
                double totalValue = 0.0;
                for (int i = 0; i < items.size(); i++) {
                    Bundle itemBundle = new Bundle();
                    itemBundle.putString("item_id", String.valueOf(items.get(i).getProductId()));
                    itemBundle.putString("item_name", items.get(i).getName());
                    AnalyticsTracker.putItemCategory(items.get(i).getProductTypeId().equalsIgnoreCase("SUB_CATEGORY")
                            ? items.get(i).getParentId() : items.get(i).getCatId(), itemBundle, true);
                    AnalyticsTracker.putCustomizationSubtitle(itemBundle, items.get(i));
                    itemBundle.putDouble("price", items.get(i).getSellingPrice());
                    itemBundle.putLong("quantity", items.get(i).getQuantity());
                    itemBundle.putString("item_category2", items.get(i).getProductTypeId());
                    itemBundle.putString("currency", currency);
                    itemBundles[i] = itemBundle;
                    totalValue += (double) (items.get(i).getSellingPrice() * items.get(i).getQuantity());
                }
                Bundle paymentInfo = new Bundle();
                if (!StringUtils.isEmpty(orderType)) {
                    paymentInfo.putString("order_type", orderType);
                } else {
                    paymentInfo.putString("order_type", "Delivery");
                }
                paymentInfo.putString("currency", currency);
                paymentInfo.putBoolean("pre_filled", true);
                paymentInfo.putString("user_type", AnalyticsTracker.getUserType());
                paymentInfo.putString("payment_type", paymentType);
                String coupon = AppPreferences.getInstance().getAppliedCoupon();
                if (!StringUtils.isEmpty(coupon)) {
                    paymentInfo.putString("coupon", coupon);
                }
                paymentInfo.putParcelableArray("items", itemBundles);
                String value;
                if (checkoutModel != null && checkoutModel.getAmountDistributions() != null) {
                    value = AppHelper.getAmountText(checkoutModel.getAmountDistributions(), "TOTAL");
                } else {
                    value = "" + totalValue;
                }
                paymentInfo.putString("value", value);
                paymentInfo.putString("current_menu_id", AppPreferences.getInstance().getCurrentMenuId());
                App.analytics.logEvent("add_payment_info", paymentInfo);
            } catch (Exception e) {
            }
        }
        // Payment-attempt event; as above, errors are swallowed.
        String attemptCurrency = cartManager.component.prefs.getCurrency();
        try {
            Bundle attempt = new Bundle();
            attempt.putString("currency", attemptCurrency);
            attempt.putString("user_type", AnalyticsTracker.getUserType());
            attempt.putString("order_type", orderType);
            attempt.putString("payment_type", paymentType);
            if (checkoutModel != null && checkoutModel.getAmountDistributions() != null) {
                attempt.putString("value", AppHelper.getAmountText(checkoutModel.getAmountDistributions(), "TOTAL"));
            }
            String coupon = AppPreferences.getInstance().getAppliedCoupon();
            if (!StringUtils.isEmpty(coupon)) {
                attempt.putString("coupon", coupon);
            }
            attempt.putBoolean("pre_filled", true);
            attempt.putString("current_menu_id", AppPreferences.getInstance().getCurrentMenuId());
            App.analytics.logEvent("payment_attempt", attempt);
        } catch (Exception e) {
        }
        EventBus.trackEvent(new AnalyticsEvent("w2yq9o"));

        // Delivery note: the instructions followed by ", name" for each go-green option that is
        // both enabled and visible, with English names for English and the other name otherwise. A
        // leading comma is then removed once. Example: empty instructions with options A and B
        // give ", A, B", which becomes " A, B", keeping its leading space.
        if (StringUtils.isEmpty(instructions)) {
            instructions = "";
        }
        if (viewModel.cartManager.component.prefs.getGoGreenOptions() != null) {
            for (GoGreenOptions options : viewModel.cartManager.component.prefs.getGoGreenOptions()) {
                if (options.isENABLE() == 1 && options.isVISIBLE() == 1) {
                    if (AppPreferences.getInstance().getLanguage().equalsIgnoreCase("en")) {
                        instructions = instructions.concat(", ").concat(options.getName_en());
                    } else {
                        instructions = instructions.concat(", ").concat(options.getName_ar());
                    }
                }
            }
        }
        String deliveryNote = instructions.startsWith(",") ? instructions.replaceFirst(",", "") : instructions;
        CheckOutViewModel orderViewModel = viewModel;
        String coupon = AppPreferences.getInstance().getAppliedCoupon();
        String orderServiceType = serviceType;
        String scheduledTime = futureOrderTime;
        String subType = storeSubType;
        // The previous order's live data is detached from the mediator first, so only this call's
        // answer reaches it.
        orderViewModel.orderLiveData.removeSource(orderViewModel.orderSource);
        CartManager orderManager = orderViewModel.cartManager;
        MutableLiveData liveData = new MutableLiveData<>();
        String authToken = orderManager.component.prefs.getCartId();
        // With no text set, the saved user instructions are joined, each followed by a comma:
        // entries X and Y give "X,Y,".
        if (specialInstructions == null) {
            ArrayList<Instructions> instructionList = new ArrayList<>(orderManager.component.prefs.getCurrentUserInstructions());
            StringBuilder builder = new StringBuilder();
            for (Instructions instruction : instructionList) {
                builder.append(instruction.getInstructionText());
                builder.append(",");
            }
            specialInstructions = builder.toString();
        }
        // Deep-link details are sent only for a STORE sub type; otherwise the field is empty.
        String deepLinkDetails = !StringUtils.isEmpty(subType) && subType.equalsIgnoreCase("STORE")
                ? orderManager.component.prefs.prefs.getString("DEEP_LINK_EXTRA_DETAILS", "") : "";
        String version = orderManager.getVersion();
        CartValidateForCheckoutModel orderModel = new CartValidateForCheckoutModel(authToken, coupon, orderAddressId,
                paymentMethodId, orderServiceType, deliveryNote, contactlessFlag, specialInstructions, token, preferred,
                googlePay, deepLinkDetails, version, "v9", status, cartHash, scheduledTime, subscription, action);
        String language = orderManager.component.prefs.getLanguage();
        LanguageConfig.getInstance();
        language.equalsIgnoreCase("En");
        // The food instruction is cut to its first 80 characters; shorter or empty text is kept.
        if (!StringUtils.isEmpty(orderModel.getFoodInstruction()) && orderModel.getFoodInstruction().length() > 80) {
            orderModel.setFoodInstruction(orderModel.getFoodInstruction().substring(0, 80));
        }
        // The call posts into a fresh live data, which becomes the view model's orderSource and
        // feeds orderLiveData through OrderResponseObserver; OrderResultObserver then reacts on
        // this fragment.
        orderManager.component.apiService.apiClient.callOrderAPI(orderModel).enqueue(new OrderCallback(orderManager, liveData));
        orderViewModel.orderSource = liveData;
        orderViewModel.orderLiveData.addSource(liveData, new OrderResponseObserver(orderViewModel));
        // The observer is bound to the fragment, and the one from an earlier placement is removed first.
        orderViewModel.orderLiveData.removeObservers(this);
        orderViewModel.orderLiveData.observe(this, new OrderResultObserver(this));
    }

    /**
     * Decides how a card payment goes for fast card pay. Only methods named Card are handled, and
     * the fast-pay click calls it only for Card. With the feature off, or blocked for the current
     * option, the payment proceeds normally.
     */
    public final void checkLightningPay(SavedCard savedCard, MethodsData data) {
        if (data.getName() != null && data.getName().equalsIgnoreCase("Card")) {
            if (viewModel.isLightningEnabled() && !currentPaymentOption.isLightningBlocked()) {
                if (savedCard != null) {
                    if (!currentPaymentOption.isLightningBlocked()) {
                        // Per-card blocked state: 1 pays normally; 2 shows the concern popup first
                        // and pays with the action it returns and the card's subscription id, or
                        // pays normally when no popup is configured; 0 tries fast pay. Other
                        // values do nothing.
                        switch (savedCard.getIsLightningBlocked()) {
                            case 1:
                                isLightningPay = false;

                                proceedToPayment();

                                break;
                            case 2:
                                isLightningPay = false;

                                LightningPopup concernPopup = viewModel.getLightningPopup(PopUpType.CONCERN_POP_UP);
                                if (concernPopup != null) {
                                    DialogFactory.showLightningPay(getActivity(), concernPopup, new DialogFactory.LightningPayListener() {
                                        @Override
                                        public void onAction(String action) {
                                            CheckOutFragment.this.lightningAction = action;
                                            subscriptionId = savedCard.getSubscription() != null ? savedCard.getSubscription().getIdentifier() : "";

                                            proceedToPayment();

                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    }, "Checkout", Boolean.TRUE);
                                } else {
                                    isLightningPay = false;

                                    proceedToPayment();

                                }


                                break;
                            case 0:
                                lightningAction = "ENABLE";// Lightning pay Enable Action
                                // Fast pay needs a known subscription and a total no higher than
                                // the stored maximum, which is 0 when absent. Example: maximum 500
                                // with total 320 takes fast pay, total 650 shows the threshold
                                // popup, and without a subscription the payment proceeds normally.
                                float lightningPayMax = viewModel.cartManager.component.prefs.prefs.getFloat("LIGHTNING_PAY_MAX_AMOUNT", 0.0F);
                                if (!StringUtils.isEmpty(subscriptionId) && cartViewModel.checkoutViewsModel.getAmountDistributions() != null && lightningPayMax >= AppHelper.getTotalAmount(cartViewModel.checkoutViewsModel.getAmountDistributions())) {
                                    isLightningPay = true;
                                    // A timer above zero shows a countdown sheet; with none, the
                                    // selected card's subscription is taken and payment proceeds
                                    // at once as fast pay.
                                    if (viewModel.cartManager.component.prefs.prefs.getInt("LIGHTNING_PAY_TIMER", 0) > 0) {
                                        LightningPopup paymentLoader = viewModel.getLightningPopup(PopUpType.PRE_PAYMENT_LOADER);
                                        String finalPrice = ViewUtils.getTextValue(tvTotalAmount);
                                        Context activity = getActivity();
                                        int lightningTimerInterval = viewModel.cartManager.component.prefs.prefs.getInt("LIGHTNING_PAY_TIMER", 0);
                                        LightningTimerListener timerListener = new LightningTimerListener(CheckOutFragment.this);
                                        // Timer seconds become milliseconds for the countdown (10
                                        // gives 10000 ms, ticking every 1000 ms), while the
                                        // progress bar counts in seconds from full. The cancel
                                        // button takes the first action's title, so the loader
                                        // popup must carry at least one action.
                                        int timerMillis = lightningTimerInterval * 1000;
                                        AppPreferences.getInstance().getHomeImageUrl();
                                        AppBottomSheet timerSheet = new AppBottomSheet(activity, R.style.BottomSheetDialog);
                                        timerSheet.setContentView(R.layout.layout_lightning_pay_timer);
                                        CircularProgressBar progressBar = (CircularProgressBar) timerSheet.findViewById(R.id.progressBar);
                                        AppCompatTextView tvTimer = (AppCompatTextView) timerSheet.findViewById(R.id.tv_timer);
                                        TextView tvCodLabel = (AppCompatTextView) timerSheet.findViewById(R.id.tv_cod_label);
                                        TextView tvChangePayment = (AppCompatTextView) timerSheet.findViewById(R.id.tv_change_payment);
                                        Button btnCancelOrder = (AppCompatButton) timerSheet.findViewById(R.id.btn_cancel_order);
                                        btnCancelOrder.setText(((Action) paymentLoader.getAction().get(0)).getTitle());
                                        tvCodLabel.setText(paymentLoader.getHeading());
                                        tvChangePayment.setText(paymentLoader.getDescription());
                                        TextView tvFinalPrice = (AppCompatTextView) timerSheet.findViewById(R.id.tv_final_price);
                                        AppCompatImageView ivTimer = (AppCompatImageView) timerSheet.findViewById(R.id.iv_timer_with_hand);
                                        tvFinalPrice.setText(finalPrice);
                                        ImageLoader.with(activity.getApplicationContext()).load(paymentLoader.getDescriptionImage())
                                                .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_bg)).into(ivTimer);
                                        DialogFactory.setIntText(timerMillis / 1000, tvTimer);
                                        float maxProgress = lightningTimerInterval;
                                        progressBar.setProgressMax(maxProgress);
                                        progressBar.setProgress(maxProgress);
                                        new LightningCountDownTimer(timerMillis, 1000L, tvTimer, timerMillis, progressBar, timerSheet, timerListener).start();
                                        btnCancelOrder.setOnClickListener(new CancelOrderListener(timerSheet));
                                        AnalyticsTracker.trackLightningPayTimerPopup("view", "Nil");
                                        timerSheet.show();
                                    } else {
                                        subscriptionId = selectedCard.getSubscription() != null ? selectedCard.getSubscription().getIdentifier() : "";
                                        proceedToPayment();
                                    }
                                } else if (!StringUtils.isEmpty(subscriptionId) && cartViewModel.checkoutViewsModel.getAmountDistributions() != null && lightningPayMax < AppHelper.getTotalAmount(cartViewModel.checkoutViewsModel.getAmountDistributions())) {
                                    LightningPopup thresholdPopup = viewModel.getLightningPopup(PopUpType.LIGHTNING_PAY_THRESHOLD_POPUP);
                                    if (thresholdPopup != null) {
                                        String description = thresholdPopup.getDescription();
                                        AppPreferences.getInstance().getLocaleCode();
                                        Locale locale = Locale.ENGLISH;
                                        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
                                        // The ${amount} placeholder becomes the maximum in pattern
                                        // #.## with English digits, followed by the currency:
                                        // 500.0 gives 500 and 499.5 gives 499.5.
                                        thresholdPopup.setDescription(description.replace("${amount}",
                                                String.format(locale, new DecimalFormat("#.##", symbols).format(lightningPayMax)) + " "
                                                        + AppComponent.get().prefs.getCurrency()));
                                        Context context = getContext();
                                        ThresholdListener thresholdListener = new ThresholdListener(CheckOutFragment.this);
                                        Dialog dialog = ViewUtils.createDialog(context, R.layout.dialog_view_no_store);
                                        Window window = dialog.getWindow();
                                        // Centered dialog (gravity 17 is Gravity.CENTER) at 90
                                        // percent of the screen width, e.g. 972 px on a 1080 px
                                        // screen, with height -2, which is WRAP_CONTENT.
                                        WindowManager.LayoutParams params = ViewUtils.prepareWindow(0, window);
                                        params.gravity = 17;
                                        params.width = (int) (AppHelper.getScreenWidth() * 0.9);
                                        params.height = -2;
                                        window.setAttributes(params);
                                        TextView tvMessage = (AppCompatTextView) dialog.findViewById(R.id.tv_dialog_msg);
                                        Button btnPositive = (NeumorphButton) dialog.findViewById(R.id.btn_positive);
                                        TextView btnNegative = (AppCompatTextView) dialog.findViewById(R.id.btn_negative);
                                        ((AppCompatTextView) dialog.findViewById(R.id.tv_dialog_header)).setText(thresholdPopup.getTitle());
                                        tvMessage.setText(thresholdPopup.getDescription());
                                        // Action 1 labels the positive button and action 0 the
                                        // negative one, so this popup needs at least two actions.
                                        btnPositive.setText(((Action) thresholdPopup.getAction().get(1)).getTitle());
                                        btnNegative.setText(((Action) thresholdPopup.getAction().get(0)).getTitle());
                                        btnNegative.setOnClickListener(new NegativeActionListener(thresholdListener, dialog));
                                        btnPositive.setOnClickListener(new PositiveActionListener(thresholdListener, dialog));
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                    } else {
                                        isLightningPay = false;
                                        proceedToPayment();
                                    }
                                } else {
                                    isLightningPay = false;
                                    proceedToPayment();
                                }

                                break;

                        }
                    } else {
                        isLightningPay = false;
                        proceedToPayment();
                    }
                } else {
                    // No saved card: the "don't ask" preference pays normally, otherwise the
                    // concern popup opens through handleCardPopup without a card.
                    if (AppPreferences.getInstance().prefs.getBoolean("DONT_ASK_SELECTED_LIGHTNING", false)) {
                        isLightningPay = false;
                        proceedToPayment();
                    } else {
                        handleCardPopup("AddNewCard", null, false, null);
                    }
                }
            } else {
                isLightningPay = false;
                proceedToPayment();
            }
        }
    }


    /**
     * Plain future-order label: re-enables the option and shows label on the time label with no
     * icon or background.
     */
    public final void setFutureOrderLabel(String label) {
        tvFuture.setTextColor(ThemeColors.INSTANCE.forContext(App.context).color(R.color.black));
        tvFuture.setCompoundDrawablesWithIntrinsicBounds(null, null, ThemeColors.INSTANCE.forContext(App.context).drawable(R.drawable.ic_info_icon_future_order), null);
        rbFutureOrder.setEnabled(true);
        tvSelectTimeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvSelectTimeLabel.setBackground(null);
        tvSelectTimeLabel.setText(label);
    }

    /**
     * Slot label: the option is enabled, its icon removed, and the time label replaced with text
     * formatted from the current address; with no address or an empty result the label keeps its
     * old text.
     */
    public final void setAdvanceSlotLabel() {
        rbFutureOrder.setEnabled(true);
        tvFuture.setTextColor(ThemeColors.INSTANCE.forContext(App.context).color(R.color.black));
        tvFuture.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        SavedAddress address = cartViewModel.getCurrentAddress();
        if (address != null) {
            String location = StringUtils.formatLabel(ThemeColors.INSTANCE.forContext(App.context).string(R.string.select_date_time_of), address.getDeliveryType(), address);

            if (!StringUtils.isEmpty(location)) {

                tvSelectTimeLabel.setText(location);
            }
        }
    }

    /**
     * Rebuilds the bill rows from the amount lines. Old rows go first, so repeated calls do not
     * add duplicates; if the country constants or their name map are missing after that, the list
     * stays empty.
     */
    public final void renderAmountDetails(CheckoutViewsModel model) {
        if (model == null || model.getAmountDistributions() == null) {
            return;
        }
        if (llAmountDetailItems.getChildCount() > 0) {
            llAmountDetailItems.removeAllViews();
        }
        if (CommonUtils.getCountryConstants() == null) {
            return;
        }
        if (CommonUtils.getCountryConstants().getCartAmountHashmap() == null) {
            return;
        }
        HashMap<String, String> cartAmountHashMap = CommonUtils.getCountryConstants().getCartAmountHashmap();

        for (Amount d : model.getAmountDistributions()) {
            if (d == null) {
                continue;
            }
            if (StringUtils.isEmpty(d.getType())) {
                continue;
            }
            View total;
            // TOTAL uses the total layout, shows the VAT note when VAT is above zero, and also
            // writes the header total and paid amount; other types use the plain row layout.
            if (d.getType().equalsIgnoreCase("TOTAL")) {
                total = LayoutInflater.from(llAmountDetailItems.getContext()).inflate(R.layout.layout_single_item_cart_billing_total, llAmountDetailItems, false);
                TextView txtVatInfo = (AppCompatTextView) total.findViewById(R.id.tv_vat_info);
                if (model.getVat() != null && model.getVat().getAmount() > 0) {
                    txtVatInfo.setVisibility(View.VISIBLE);
                    txtVatInfo.setText(String.format(ThemeColors.INSTANCE.forContext(App.context).string(R.string.vat_format), translateKey(cartAmountHashMap, model.getVat().getType()), StringUtils.formatAmount(model.getVat().getAmount()), AppComponent.get().prefs.getCurrency()));
                } else {
                    txtVatInfo.setVisibility(View.GONE);
                }

                tvTotalAmount.setText(String.format(Locale.ENGLISH, ThemeColors.INSTANCE.forContext(App.context).string(R.string.format_product_price), "", StringUtils.formatAmount(d.getAmount()), AppComponent.get().prefs.getCurrency()));
                tvPaidAmount.setText(String.format(Locale.ENGLISH, ThemeColors.INSTANCE.forContext(App.context).string(R.string.format_product_price), "", StringUtils.formatAmount(d.getAmount()), AppComponent.get().prefs.getCurrency()));

            } else {
                total = LayoutInflater.from(llAmountDetailItems.getContext()).inflate(R.layout.layout_single_item_cart_billing, llAmountDetailItems, false);
            }
            TextView description = total.findViewById(R.id.tv_item_info);
            TextView amount = total.findViewById(R.id.tv_item_amount);
            description.setText(translateKey(cartAmountHashMap, d.getType()));
            // EXCLUSIVE_TAX with sub-taxes gets an info icon that opens the breakdown popup.
            if (d.getType().equalsIgnoreCase("EXCLUSIVE_TAX")) {
                if (d.getSubTaxList() != null && d.getSubTaxList().size() > 0) {

                    ImageView taxIcon = (AppCompatImageView) total.findViewById(R.id.ic_tax_info);
                    taxIcon.setVisibility(View.GONE);
                    taxIcon.setVisibility(View.VISIBLE);
                    taxIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogFactory.showTaxesPopup(description, d.getSubTaxList(), cartAmountHashMap, translateKey(cartAmountHashMap, d.getType()), false);
                        }
                    });
                }
            }
            // Each amount line needs an action, as it is compared without a null check. A subtract
            // line is shown again with a "- " prefix in the coupon colour.
            amount.setText(String.format(Locale.ENGLISH, amount.getContext().getString(R.string.format_product_price), "", StringUtils.formatAmount(d.getAmount()), AppComponent.get().prefs.getCurrency()));
            if (d.getAction().equalsIgnoreCase("subtract")) {
                amount.setText(String.format(Locale.ENGLISH, ThemeColors.INSTANCE.forContext(App.context).string(R.string.format_product_price), "- ", StringUtils.formatAmount(d.getAmount()), AppComponent.get().prefs.getCurrency()));
                amount.setTextColor(ThemeColors.INSTANCE.forContext(App.context).color(R.color.cart_coupon_apply));
            }
            llAmountDetailItems.addView(total);
        }
    }

    /**
     * Stores the list, later read by startCheckoutRequest and placeOrder, and builds the summary.
     * Quantities add up and entries join as "quantity name" with commas; the first free item is
     * appended with its own quantity, while the count adds hasFreeItem(). Example: 2 Pizza, 1 Cola
     * and a free Dip give "2 Pizza, 1 Cola, 1 Dip". The singular string is used only for a total
     * of exactly 1.
     */
    public final void renderCartSummary(List<CartTable> cartItems) {
        if (cartItems == null) {
            return;
        }
        this.cartItems = cartItems;
        StringBuilder sb = new StringBuilder();

        int totalItems = 0;

        for (CartTable d : cartItems) {
            totalItems += d.getQuantity();
            sb.append(sb.length() == 0 ? "" : ", ").append(d.getQuantity()).append(" ").append(d.getName());
        }

        FreeItems freeItems = AppComponent.get().homeViewModel.freeItem;
        if (freeItems != null && freeItems.getEnFreeItemDbDtoList() != null && freeItems.getEnFreeItemDbDtoList().size() > 0) {
            sb.append(sb.length() == 0 ? "" : ", ").append(((ProductDbDto) freeItems.getEnFreeItemDbDtoList().get(0)).getQty()).append(" ").append(((ProductDbDto) freeItems.getEnFreeItemDbDtoList().get(0)).getName());
            totalItems += AppComponent.get().homeViewModel.hasFreeItem();
        }

        if (totalItems == 1) {
            tvTotalItems.setText(String.format(ThemeColors.INSTANCE.forContext(App.context).string(R.string._item), String.valueOf(totalItems)));
        } else {
            tvTotalItems.setText(String.format(ThemeColors.INSTANCE.forContext(App.context).string(R.string._items), String.valueOf(totalItems)));
        }
        tvDetail.setText(sb.toString());


    }

    /**
     * Shows the chosen address or store and sets the fields the order uses. Delivery type 2
     * becomes DELIVERY, 1 PICKUP, 4 DINEIN and 5 DRIVETHRU; types 1, 2 and 4 need their address or
     * store object, while type 5 reads the store without a check. Any other type skips the
     * branches and goes straight to the tracking and store-status steps below.
     */
    public final void renderSelectedAddress(SavedAddress selected) {
        if (getActivity() == null || getView() == null || selected == null) {
            return;
        }

        // Reset before the branch: hidden how-to-reach block, "Now" tracking allowed again, no
        // store sub type.
        tvBlockNoHeading.setVisibility(View.GONE);
        tvBlockNoDes.setVisibility(View.GONE);
        isDeliverNowSet = false;
        storeSubType = null;
        if (selected.getDeliveryType() == 2 && selected.getAddress() != null) {
            Address address = selected.getAddress();
            // The reorder address keeps its id in addressId, a saved one in id.
            addressId = isReorderFlow ? address.addressId : address.id;
            instructionsText = null;
            serviceType = "DELIVERY";
            orderTypeName = "DELIVERY";
            tvAddressType.setVisibility(View.VISIBLE);
            tvAddressLabel.setVisibility(View.INVISIBLE);
            tvAddressTag.setText(getString(R.string.we_deliver_your_order_here));
            String title;
            // The tag is matched in either of two language forms; an unknown tag keeps the "other"
            // title.
            String addressTag = selected.getAddress().tag;
            title = ThemeColors.INSTANCE.forContext(App.context).string(R.string.other);
            if (addressTag.equalsIgnoreCase("المنزل") || addressTag.equalsIgnoreCase("home")) {
                title = ThemeColors.INSTANCE.forContext(App.context).string(R.string.home);
                ivAddressImage.setImageResource(R.drawable.ic_home);
            } else if (addressTag.equalsIgnoreCase("المكتب") || addressTag.equalsIgnoreCase("Office")) {
                title = ThemeColors.INSTANCE.forContext(App.context).string(R.string.office);
                ivAddressImage.setImageResource(R.drawable.ic_office_checkout);
            } else if (addressTag.equalsIgnoreCase("آخر") || addressTag.equalsIgnoreCase("Other")) {
                title = ThemeColors.INSTANCE.forContext(App.context).string(R.string.other);
                ivAddressImage.setImageResource(R.drawable.ic_other_checkout);
            } else if (addressTag.equalsIgnoreCase("الفندق") || addressTag.equalsIgnoreCase("Hotel")) {
                title = ThemeColors.INSTANCE.forContext(App.context).string(R.string.hotel);
                ivAddressImage.setImageResource(R.drawable.ic_hotel_checkout);
            }
            tvAddressType.setText(title);
            ivAddressImage.setImageResource(R.drawable.ic_home_address);
            if (selected.getAddress() != null && selected.getAddress().description != null && selected.getAddress().description.length() > 0) {
                tvAddress.setText(selected.getAddress().description.trim());
            }
            serviceType = "DELIVERY";
            orderTypeName = "DELIVERY";

            tvStoreName.setText(String.format(Locale.getDefault(), "%s, %s", selected.getAddress().flatNum, selected.getAddress().bldgName));
            clDeliveryInstructions.setVisibility(View.GONE);
            deliveryInstructions = "";
            cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_delivery));
            if (selected.getAddress() != null && !StringUtils.isEmpty(selected.getAddress().howToReach)) {
                tvBlockNoHeading.setVisibility(View.VISIBLE);
                tvBlockNoDes.setVisibility(View.VISIBLE);
                tvBlockNoDes.setText(selected.getAddress().howToReach);
            } else {
                tvBlockNoHeading.setVisibility(View.GONE);
                tvBlockNoDes.setVisibility(View.GONE);
            }
            tvNow.setText(getString(R.string.deliver_now));
            // setupAdvanceOrder runs before validateLocation, so the validation answer can
            // overwrite the label it set.
            setupAdvanceOrder("DELIVERY");
            validateLocation(selected.getAddress().latitude, selected.getAddress().longitude, "DELIVERY", 0, 0);
            ivDeliveryNow.setImageResource(R.drawable.ic_delivery);


        } else if (selected.getDeliveryType() == 1 && selected.getStore() != null) {
            serviceType = "PICKUP";

            // Kept for placeOrder, which sends the deep-link details only for STORE.
            storeSubType = selected.getStore().getAddressSubType();

            orderTypeName = AnalyticsTracker.orderTypeFromStore(selected.getStore());
            addressId = selected.getStore().getId();

            tvStoreName.setVisibility(View.VISIBLE);
            tvAddressType.setVisibility(View.GONE);
            ivAddressImage.setImageResource(R.drawable.ic_store);
            tvAddressLabel.setVisibility(View.VISIBLE);
            // CARHOP gets the vehicle label, the store's instructions row and car icons; other
            // pickups hide the instructions row.
            if (selected.getStore().getAddressSubType() != null && selected.getStore().getAddressSubType().equalsIgnoreCase("CARHOP")) {
                tvSubtypeLabel.setText(getString(R.string.serving_order_to_vehicle));
                ivSubtypeImage.setImageResource(R.drawable.ic_car_vehicle);
                tvDeliveryInstruction.setText(selected.getStore().getDeliveryInstructions());
                clDeliveryInstructions.setVisibility(View.VISIBLE);
                tvAddressTag.setText(getString(R.string.carhop_details));
                tvNow.setText(getString(R.string.carhop_now));
                ivDeliveryNow.setImageResource(R.drawable.ic_carhop);
            } else {
                clDeliveryInstructions.setVisibility(View.GONE);
                tvAddressTag.setText(getString(R.string.pickup_store_details));
                tvNow.setText(getString(R.string.self_pickup_now));
                ivDeliveryNow.setImageResource(R.drawable.ic_pickup);
            }
            deliveryInstructions = selected.getStore().getDeliveryInstructions();

            tvStoreName.setText(selected.getStore().getLocalizedName());

            tvAddressLabel.setText(getString(R.string.store_address));
            tvAddress.setText(selected.getStore().getLocalizedAddress());
            cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_ordering));
            selectedStore = selected.getStore();
            // Any pickup that is not CARHOP is set up and validated as STORE.
            setupAdvanceOrder("CARHOP".equalsIgnoreCase(selected.getStore().getAddressSubType()) ? "CARHOP" : "STORE");
            validateLocation(selected.getStore().getLocation().getLatitude(),
                    selected.getStore().getLocation().getLongitude(),
                    "CARHOP".equalsIgnoreCase(selected.getStore().getAddressSubType()) ? "CARHOP" : "STORE",
                    selected.getStore().getStoreId(),
                    selected.getStore().getAreaId());
        } else if (selected.getDeliveryType() == 4 && selected.getStore() != null) {
            ivAddressImage.setImageResource(R.drawable.ic_store);
            serviceType = "DINEIN";
            orderTypeName = "DINEIN";
            addressId = selected.getStore().getId();

            tvStoreName.setVisibility(View.VISIBLE);
            tvAddressType.setVisibility(View.GONE);
            tvAddressLabel.setVisibility(View.VISIBLE);
            tvSubtypeLabel.setText(getString(R.string.serving_order_to));
            ivSubtypeImage.setImageResource(R.drawable.ic_table);
            // Dine-in instructions: the row shows only when the store has some, so the
            // table-number text is a fallback for a hidden row.
            tvDeliveryInstruction.setText(StringUtils.isEmpty(selected.getStore().getDeliveryInstructions()) ? getString(R.string.your_table_number) : selected.getStore().getDeliveryInstructions());
            if (StringUtils.isEmpty(selected.getStore().getDeliveryInstructions())) {
                clDeliveryInstructions.setVisibility(View.GONE);
            } else {
                clDeliveryInstructions.setVisibility(View.VISIBLE);
            }
            tvAddressTag.setText(getString(R.string.dine_in_details));
            deliveryInstructions = selected.getStore().getDeliveryInstructions();

            tvAddressLabel.setText(getString(R.string.store_address));

            tvStoreName.setText(selected.getStore().getLocalizedName());
            tvAddress.setText(selected.getStore().getLocalizedAddress());
            cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_dinein));
            tvNow.setText(getString(R.string.dine_now));
            selectedStore = selected.getStore();
            setupAdvanceOrder("DINEIN");
            validateLocation(selected.getStore().getLocation().getLatitude(), selected.getStore().getLocation().getLongitude(), "DINEIN", selected.getStore().getStoreId(), selected.getStore().getAreaId());
            ivDeliveryNow.setImageResource(R.drawable.ic_dinein);
        } else if (selected.getDeliveryType() == 5) {
            ivAddressImage.setImageResource(R.drawable.ic_store);
            serviceType = "DRIVETHRU";
            orderTypeName = "DRIVETHRU";

            addressId = selected.getStore().getId();
            tvStoreName.setVisibility(View.VISIBLE);
            tvAddressType.setVisibility(View.GONE);
            tvAddressLabel.setVisibility(View.VISIBLE);
            clDeliveryInstructions.setVisibility(View.GONE);
            tvAddressTag.setText(getString(R.string.drive_thru_store_details));
            deliveryInstructions = selected.getStore().getDeliveryInstructions();
            tvStoreName.setText(selected.getStore().getLocalizedName());
            tvAddressLabel.setText(getString(R.string.your_pickup_drivethru_store));
            tvAddress.setText(selected.getStore().getLocalizedAddress());
            cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_ordering));
            tvNow.setText(getString(R.string.drive_thru_now));
            selectedStore = selected.getStore();
            setupAdvanceOrder("DRIVETHRU");
            validateLocation(selected.getStore().getLocation().getLatitude(), selected.getStore().getLocation().getLongitude(), "DRIVETHRU", selected.getStore().getStoreId(), selected.getStore().getAreaId());
            ivDeliveryNow.setImageResource(R.drawable.ic_car);

        }
        // Shipping-info event once per fragment instance, with the saved address, the cart, the
        // amounts and the coupon.
        if (!isAddressLoaded) {
            isAddressLoaded = true;
            SavedAddress savedAddress = cartViewModel.repository.appComponent.prefs.getSavedAddress();
            List<CartTable> list = cartViewModel.repository.appComponent.homeViewModel.cartsLiveData.getValue();
            if (list != null) {
                String currency = cartViewModel.repository.appComponent.prefs.getCurrency();
                AppComponent component = cartViewModel.repository.appComponent;
                AnalyticsTracker.trackAddShippingInfo(list, currency, savedAddress, false, component.homeViewModel.amounts, component.prefs.getAppliedCoupon());
            }
        }
        // Marks the address as rendered so onResume does not re-apply it, then applies the store
        // status for it.
        isAddressRendered = true;
        refreshAddressDetails();
    }

    /**
     * Shows the failure sheet and runs the chosen action. First it looks at the first attribute of
     * type API with action order; if an identifier named ORDERID has a value, that id is kept and
     * the duplicate-order view is logged.
     */
    public final void handleOrderFailure(FailureResponse failure, final boolean isReorder) {
        String orderId = null;
        if (failure != null) {
            if (failure.getAttributesList() != null && failure.getAttributesList().size() > 0) {
                for (int i = 0; i < failure.getAttributesList().size(); i++) {
                    if (((Attributes) failure.getAttributesList().get(i)).getType().equalsIgnoreCase("API") && ((Attributes) failure.getAttributesList().get(i)).getAction().equalsIgnoreCase("order")) {
                        if (failure.getIdentifierList() != null && failure.getIdentifierList().size() > 0) {
                            for (int j = 0; j < failure.getIdentifierList().size(); j++) {
                                if (((Identifier) failure.getIdentifierList().get(j)).getName().equalsIgnoreCase("ORDERID") && !StringUtils.isEmpty(((Identifier) failure.getIdentifierList().get(j)).getValue())) {
                                    orderId = ((Identifier) failure.getIdentifierList().get(j)).getValue();

                                    Bundle bundle = new Bundle();
                                    bundle.putString("Order_id", orderId);
                                    AnalyticsTracker.logEvent("Duplicate_Order_Popup_View", bundle);
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
        String finalOrderId = orderId;
        DialogFactory.showFailureSheet(failure, getActivity(), new DialogFactory.AttributeListener() {
            // Primary button. For PROMO_VALIDATION_FAILED only a redirection with a non-empty
            // action is followed. Otherwise a redirection goes to host.redirectTo, tracked first
            // when an out-of-hours failure redirects to checkout; an API order action places the
            // order again; advance-slot opens the slots; CHANGE_PAY_METHOD switches method.
            @Override
            public void onPrimary(Attributes attr) {

                if (!StringUtils.isEmpty(failure.getType()) && failure.getType().equalsIgnoreCase("PROMO_VALIDATION_FAILED")) {
                    if (!StringUtils.isEmpty(attr.getAction()) && attr.getType().equalsIgnoreCase("REDIRECTION")) {
                        host.redirectTo(attr.getAction(), isReorder);
                    }
                } else {
                    if (attr.getType().equalsIgnoreCase("REDIRECTION")) {
                        if (!StringUtils.isEmpty(failure.getType()) && failure.getType().contains("OUTSIDE_WORKING_HOUR_CHECKOUT")) {
                            if (attr.getAction().equalsIgnoreCase("checkout")) {
                                AnalyticsTracker.trackSelectedAddress(cartViewModel.getCurrentAddress(), "OutOfWH_NotNow ");
                            }

                        }
                        host.redirectTo(attr.getAction(), isReorder);
                    } else if (attr.getType().equalsIgnoreCase("API")) {
                        if (attr.getAction().equalsIgnoreCase("order")) {
                            if (!StringUtils.isEmpty(finalOrderId)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("Order_id", finalOrderId);
                                AnalyticsTracker.logEvent("Duplicate_Order_Popup_Continue", bundle);
                            }
                            // An already-processed order is resent with status 1 and the cart
                            // hash, from the last validation or else the CART_HASH preference,
                            // empty when missing; any other failure is resent as a normal order.
                            if (!StringUtils.isEmpty(failure.getType()) && failure.getType().contains("ORDER_ALREADY_PROCESSED")) {
                                placeOrder(null, 1, cartValidation != null ? cartValidation.getHash() : cartViewModel.repository.appComponent.prefs.prefs.getString("CART_HASH", ""));
                            } else {
                                placeOrder(null, 0, null);
                            }
                        } else if (attr.getAction().equalsIgnoreCase("advance-slot")) {
                            if (!isReorder) {
                                AnalyticsTracker.trackSelectedAddress(cartViewModel.getCurrentAddress(), "OutOfWH_FutureOrder");
                            }
                            openFutureOrderSlots();

                        }
                    } else if (attr.getType().equalsIgnoreCase("CHANGE_PAY_METHOD")) {
                        // The action carries the new method id as a decimal string, e.g. "2"; its
                        // name comes from the first method with that id, and the order is placed
                        // again with it.
                        selectedMethodId = Integer.parseInt(attr.getAction());
                        for (MethodsData methodsData : methods) {
                            if (methodsData.getId() == selectedMethodId) {
                                selectedMethodName = methodsData.getName();
                                break;
                            }
                        }

                        placeOrder(null, 0, null);

                    }
                }
            }

            // Secondary button: an API order action only logs the cancel; for a promo failure a
            // redirection is followed as above.
            @Override
            public void onSecondary(Attributes attr) {
                if (attr.getType().equalsIgnoreCase("API")) {
                    if (attr.getAction().equalsIgnoreCase("order")) {
                        if (!StringUtils.isEmpty(finalOrderId)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Order_id", finalOrderId);
                            AnalyticsTracker.logEvent("Duplicate_Order_Popup_Cancel", bundle);
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(failure.getType()) && failure.getType().equalsIgnoreCase("PROMO_VALIDATION_FAILED")) {
                        if (!StringUtils.isEmpty(attr.getAction()) && attr.getType().equalsIgnoreCase("REDIRECTION")) {
                            host.redirectTo(attr.getAction(), isReorder);
                        }
                    }

                }

            }
        });
    }

    /**
     * Concern popup for fast card pay, with savedCard null when no card exists. With the feature
     * off or blocked, or no popup configured, the action becomes LATER, the subscription is
     * cleared and the order goes through the double-tap guard directly.
     */
    public final void handleCardPopup(String eventType, MethodsData data, boolean isPreferred, SavedCard savedCard) {
        if (viewModel.isLightningEnabled() && !currentPaymentOption.isLightningBlocked()) {
            LightningPopup popup = viewModel.getLightningPopup(PopUpType.CONCERN_POP_UP);
            if (popup != null) {
                DialogFactory.showLightningPay(getActivity(), popup, new DialogFactory.LightningPayListener() {
                    // Dismissed: a card whose switch was turned on (state 0) gets it turned back
                    // off.
                    @Override
                    public void onDismiss() {

                        if (savedCard != null) {
                            if (cardSwitchStates != null && cardSwitchStates.containsKey(savedCard.getToken())) {
                                if (cardSwitchStates.get(savedCard.getToken()) != null && cardSwitchStates.get(savedCard.getToken()) == 0) {
                                    switchView.setChecked(false);
                                }
                            }
                        }

                    }

                    // ENABLE with a card unblocks it and copies the selected card's blocked state
                    // onto the matching entry of the option's card list. Any action then clears
                    // the subscription, turns fast pay off for this order, re-shows the selection
                    // and proceeds, and the chosen action goes with the order.
                    @Override
                    public void onAction(String action) {
                        if (action.equals("ENABLE") && savedCard != null) {
                            savedCard.setIsLightningBlocked(0);
                            if (selectedCard != null) {
                                for (SavedCard card : currentPaymentOption.getUserCards()) {
                                    if (card.getToken().equals(selectedCard.getToken())) {
                                        card.setIsLightningBlocked(selectedCard.getIsLightningBlocked());
                                    }
                                }
                            }
                        }
                        CheckOutFragment.this.lightningAction = action;
                        subscriptionId = "";
                        isLightningPay = false;

                        showSelectedPayment(data, savedCard, isPreferred);
                        proceedToPayment();

                    }
                }, "Checkout", savedCard == null);
            } else {
                lightningAction = "LATER";
                subscriptionId = "";
                handleGooglePayData(null);
            }
        } else {
            lightningAction = "LATER";
            subscriptionId = "";
            handleGooglePayData(null);
        }
    }

    /**
     * Wallet result for request code 1. On success the JSON's paymentMethodData is read:
     * description, tokenizationData type and token, and info card network and details. They go
     * into a PaymentDataModel with type 2 and version 0, then through the one-second guard into
     * placeOrder. A malformed answer throws a RuntimeException that is not caught here;
     * RESULT_ERROR shows the error dialog; other results do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (data != null) {
                            String paymentDataString = PaymentData.getFromIntent(data).toJson();
                            if (paymentDataString != null) {
                                PaymentDataModel model;
                                try {
                                    JSONObject infoJson = new JSONObject(paymentDataString).getJSONObject("paymentMethodData");


                                    String description = infoJson.getString("description");
                                    JSONObject token = infoJson.getJSONObject("tokenizationData");
                                    String tokenType = token.getString("type");
                                    String tokenValue = token.getString("token");


                                    JSONObject info = infoJson.getJSONObject("info");
                                    String network = info.getString("cardNetwork");
                                    String detail = info.getString("cardDetails");

                                    model = new PaymentDataModel();
                                    model.type = 2;
                                    model.version = 0;

                                    PaymentMethodData paymentMethodData = new PaymentMethodData();
                                    paymentMethodData.description = description;
                                    TokenizationData tokenizationData = new TokenizationData();
                                    tokenizationData.token = tokenValue;
                                    tokenizationData.tokenType = tokenType;
                                    Info cardInfo = new Info();
                                    cardInfo.cardDetails = detail;
                                    cardInfo.cardNetwork = network;
                                    paymentMethodData.tokenizationData = tokenizationData;
                                    paymentMethodData.info = cardInfo;

                                    model.paymentMethodData = paymentMethodData;


                                } catch (JSONException e) {
                                    throw new RuntimeException("The selected garment cannot be parsed from the list of elements");
                                }
                                handleGooglePayData(model);

                            }
                        }
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        showErrorDialog(getString(R.string.txt_something_went_wrong),
                                "checkoutPage", AppComponent.get().prefs.getLanguage());
                        break;
                    default:
                        // Do nothing.
                }
                break;
            default:
                // Do nothing.
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CheckoutHost) {
            host = (CheckoutHost) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    @Override
    public void onClick(View view) {
        boolean isRelativeLayout = view instanceof RelativeLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_check_out, container, false);
        unbinder = ButterKnife.bind(this, v);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(ThemeColors.INSTANCE.forContext(App.context).string(R.string.checkout));
        return v;
    }

    /**
     * Unbinds the views, dismisses any open snackbar and closes the payment and cart-changed
     * sheets, dropping their references so a new view starts without them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (snackbar != null && snackbar.isShown())
            snackbar.dismiss();
        clearBindings();
    }

    /**
     * Closes the shared bottom sheet and the taxes popup and clears isAddressRendered, so the next
     * onResume applies the address again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (DialogFactory.currentBottomSheet != null && DialogFactory.currentBottomSheet.isShowing()) {
            DialogFactory.currentBottomSheet.dismiss();
        }
        // Dismiss Taxes popup
        DialogFactory.dismissTaxesPopup();
        isAddressRendered = false;
    }

    /**
     * Re-shows the stored selection, doing nothing when none is stored yet, and applies the
     * address unless renderSelectedAddress just did.
     */
    @Override
    public void onResume() {

        super.onResume();

        showSelectedPayment(selectedMethod, selectedCard, isPreferredMode);
        if (!isAddressRendered) {
            refreshAddressDetails();
        }
    }

    @OnClick({2131362759, 2131362019, 2131362776, 2131363211, 2131363595, 2131363190, 2131362018, 2131363297,
            2131363218, 2131363515, 2131362382, 2131363514, 2131363458, 2131362455, 2131362938, 2131362921, 2131362926,
            2131362336})
    public void onViewClicked(View view) {
        // Any open snackbar is dismissed before a click is handled.
        if (snackbar != null && snackbar.isShown())
            snackbar.dismiss();
        switch (view.getId()) {
            case R.id.tv_change:
                host.openChangeAddress(true, null);
                break;
            case R.id.tv_edit:
                cartViewModel.requestEdit(true);
                break;
            case R.id.nib_back:
                host.onBack();
                break;

            // Both amount views toggle the bill rows and swap the arrow icon.
            case R.id.tv_total_amount:
            case R.id.tv_amount_paid:
                if (llAmountDetailItems.getVisibility() == View.VISIBLE) {
                    llAmountDetailItems.setVisibility(View.GONE);
                    tvTotalAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_drop_down_arrow, 0);
                } else {
                    llAmountDetailItems.setVisibility(View.VISIBLE);
                    tvTotalAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_feedback, 0);
                }
                break;
            case R.id.imgClose:
                storeClosingLayout.setVisibility(View.GONE);
                break;
            // Fast pay button, with the same gate as proceedToPayment: queued refreshes restart
            // the request and missing methods reload data. Otherwise method 5 goes to the
            // pre-check, a Card method goes through checkLightningPay, and others are placed
            // directly. selectedMethod must already be set here.
            case R.id.cl_make_payment_fast:


                try {
                    BaseActivity baseActivity = ((BaseActivity) getActivity());
                    //noinspection ConstantConditions
                    baseActivity.initTracking(AppPreferences.getInstance().getLanguage());
                } catch (Exception e) {

                }


                if (methods == null || pendingRefreshes.size() != 0) {
                    if (pendingRefreshes.size() > 0) {
                        cancelPendingRequests();
                        startCheckoutRequest();
                    }
                    if (methods == null || methods.size() == 0) {
                        showLoader();
                        viewModel.refreshData();
                    }
                } else {
                    if (StringUtils.isNetworkAvailable()) {
                        if (selectedMethodId == 5)
                            preCheckGooglePay();
                        else // Not GooglePay
                        {
                            if (selectedMethod.getName().equalsIgnoreCase("Card")) {
                                checkLightningPay(selectedCard, selectedMethod);
                            } else {
                                handleGooglePayData(null);
                            }
                        }
                        tvMakePayment.setClickable(false);
                    } else {
                        showErrorSnackbar(getString(R.string.txt_no_internet));
                    }
                }
                break;
            // These views open the payment sheet once methods are loaded and no refresh is queued;
            // otherwise, with network, they restart the request if needed, show the loader and
            // reload data.
            case R.id.neu_make_payment:
            case R.id.iv_logo:
            case R.id.tv_pay_using:
            case R.id.tv_samsung:
            case R.id.tv_cl_selected_payment_option:
            case R.id.tv_save_card:
            case R.id.iv_arrow:
                if (methods == null || methods.size() <= 0 || pendingRefreshes.size() != 0) {
                    if (StringUtils.isNetworkAvailable()) {
                        if (pendingRefreshes.size() > 0) {
                            cancelPendingRequests();
                            startCheckoutRequest();
                        }
                        showLoader();
                        viewModel.refreshData();
                        tvMakePayment.setClickable(false);
                    } else {
                        showErrorSnackbar(getString(R.string.txt_no_internet));
                    }
                } else {
                    showPaymentSheet(false);
                    // Only a tap on the main button is logged; inside this check the id is that
                    // button's, so the category logged is OtherPaymentOptions.
                    if (view.getId() == R.id.neu_make_payment) {
                        String paymentEventCategory;
                        switch (view.getId()) {
                            case R.id.iv_arrow:
                            case R.id.tv_samsung:
                                paymentEventCategory = "OtherPaymentOptionIsClickonBottom";
                                break;
                            default:
                                paymentEventCategory = "OtherPaymentOptions";
                                break;

                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("EventCategory", paymentEventCategory);
                        bundle.putString("EventAction", "Click");
                        App.analytics.logEvent("payment_type", bundle);
                    }
                }
                break;
            case R.id.rl_future_order:
                openFutureOrderSlots();
                break;

            // "Now" option. A stored validation failure is shown again instead of switching.
            // Otherwise, if not already checked: check it, clear futureOrderTime, reset the time
            // label, and call refreshPaymentMethods, which puts back the default method removed
            // for future orders.
            case R.id.rl_deliver_now:
                if (lastFailure != null) {
                    AnalyticsTracker.trackSelectedAddress(cartViewModel.getCurrentAddress(), "OutOfWH_View");
                    handleOrderFailure(lastFailure, false);
                    break;
                }
                if (!rbDeliverNow.isChecked()) {
                    rbDeliverNow.setChecked(true);
                    rbFutureOrder.setChecked(false);
                    futureOrderTime = "";
                    tvSelectTimeLabel.setTextColor(this.getContext().getColor(R.color.checkout_future_order_color));
                    tvSelectTimeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    SavedAddress address = cartViewModel.getCurrentAddress();
                    if (address != null) {
                        String location = StringUtils.formatLabel(ThemeColors.INSTANCE.forContext(App.context).string(R.string.select_date_time_of), address.getDeliveryType(), address);
                        if (!StringUtils.isEmpty(location)) {
                            tvSelectTimeLabel.setText(location);
                        }
                    }
                    refreshPaymentMethods();
                    viewModel.trackDeliveryChoice("Now", orderTypeName);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the view models, observers and first render in this order; the observers exist
     * before resetState and the first requests, so their answers are seen.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CheckoutViewModelFactory checkoutFactory = new CheckoutViewModelFactory(new CartManager(AppComponent.get()));
        viewModel = new ViewModelProvider(this, checkoutFactory).get(CheckOutViewModel.class);
        viewModel.attach(getActivity(), CheckOutFragment.class.getSimpleName());
        viewModel.setScreen("Checkout");
        EventBus.trackEvent(new AnalyticsEvent("rnhn78"));

        CartViewModelFactory cartFactory = new CartViewModelFactory(new CartRepositoryHolder(AppComponent.get()));
        cartViewModel = new ViewModelProvider(getActivity(), cartFactory).get(CartViewModel.class);
        sharedViewModel = new ViewModelProvider(getActivity(), new ConfigViewModelFactory(new PickupLocationViewModel(AppComponent.get()))).get(ConfigViewModel.class);
        // reorderType comes from REORDER_DATA; the reorder flow also needs REORDER_PRICE and a
        // type other than 0 or 3. Example: 1 or 2 with both keys is a reorder flow, 3 is not.
        if (getArguments() != null) {
            if (getArguments().containsKey("REORDER_DATA")) {
                reorderType = getArguments().getInt("REORDER_DATA");
            }
        }

        if (getArguments() != null
                && getArguments().containsKey("REORDER_DATA")
                && getArguments().containsKey("REORDER_PRICE")) {
            isReorderFlow = getArguments().getInt("REORDER_DATA") != 0
                    && getArguments().getInt("REORDER_DATA") != 3;
        }

        viewModel.checkoutLiveData.observe(getViewLifecycleOwner(), new CartStateObserver(CheckOutFragment.this));
        viewModel.cartManager.component.homeViewModel.cartsLiveData.observe(getViewLifecycleOwner(), new CartObserver(CheckOutFragment.this));
        viewModel.storeLiveData.observe(getViewLifecycleOwner(), new StoreClosedObserver(CheckOutFragment.this));
        viewModel.configLiveData.observe(getViewLifecycleOwner(), new ConfigObserver(CheckOutFragment.this));
        viewModel.resetState();

        // First render of the address: the stored reorder address in the reorder flow, the current
        // one otherwise.
        if (isReorderFlow) {
            if (cartViewModel.repository.appComponent.appPreferences.getReorderAddress() != null) {
                renderSelectedAddress(cartViewModel.repository.appComponent.appPreferences.getReorderAddress());
            }
        } else {
            renderSelectedAddress(cartViewModel.getCurrentAddress());
        }

        // Bill rows from the cart view model's last checkout model; nothing is built when it has
        // none.
        renderAmountDetails(cartViewModel.checkoutViewsModel);
        viewModel.lightningLiveData.observe(getViewLifecycleOwner(), new ModelObserver(CheckOutFragment.this));
        AppComponent.get().progressLive.observe(getViewLifecycleOwner(), new LightningObserver(CheckOutFragment.this));
        checkoutStep = 2;
        // With network: on a first load the checkout is requested at once; otherwise it is
        // requested only when the cart is not synced, and data reloads in either case. Without
        // network only the snackbar shows.
        if (StringUtils.isNetworkAvailable()) {
            if (isFirstLoad) {
                isInitialized = true;
                refreshCheckout();
            } else {
                if (!cartViewModel.isSynced) {
                    isInitialized = true;
                    refreshCheckout();
                }
                showLoader();
                viewModel.refreshData();
            }
        } else {
            showErrorSnackbar(getString(R.string.txt_no_internet));
        }
        // These two are observed with the fragment, not the view, as owner.
        cartViewModel.reorderLiveData.observe(CheckOutFragment.this, new ReorderObserver(CheckOutFragment.this));
        viewModel.paymentLiveData.observe(CheckOutFragment.this, new PaymentStatusObserver(CheckOutFragment.this));


        viewModel.methodsLiveData.observe(getViewLifecycleOwner(), new GoGreenObserver(CheckOutFragment.this));
        viewModel.categoryLiveData.observe(getViewLifecycleOwner(), new CategoryObserver(CheckOutFragment.this));

        // Contactless checkbox: hidden when CONTACTLESS_VISIBLE is false and clickable per
        // CONTACTLESS_CLICKABLE, both true when absent.
        if (viewModel != null) {
            cbContactlessDelivery.setVisibility(!AppPreferences.getInstance().prefs.getBoolean("CONTACTLESS_VISIBLE", true) ? View.GONE : View.VISIBLE);
            cbContactlessDelivery.setClickable(AppPreferences.getInstance().prefs.getBoolean("CONTACTLESS_CLICKABLE", true));
        }


        // Wallet payments client for this activity, with the environment set in the options.
        paymentsClient = Wallet.getPaymentsClient(getActivity(),
                new Wallet.WalletOptions.Builder()
                        .setEnvironment(WalletConstants.ENVIRONMENT_TEST) // Google Pay environment
                        .build());

    }

    /**
     * Updates the method list for now or future ordering, re-enables the pay buttons and
     * preselects a method. Returns when no methods are loaded.
     */
    public final void refreshPaymentMethods() {
        if (methods == null) {
            return;
        }
        // Future order: the method whose id equals the view model's default is removed and kept
        // with its index. Example: [Cash id 1 default, Card id 2] with default 1 becomes [Card].
        if (rbFutureOrder.isChecked()) {
            int defaultIndex = -1;
            for (int i = 0; i < methods.size(); i++) {
                if (viewModel.getDefaultMethodId() == methods.get(i).getId()) {
                    defaultIndex = i;
                    break;
                }
            }
            if (defaultIndex >= 0) {
                removedMethod = methods.remove(defaultIndex);
                savedMethodIndex = defaultIndex;
            }
        } else {
            // Ordering now: the removed method goes back at its old index unless the default is
            // already in the list, which keeps it from being added twice, so [Card] becomes [Cash,
            // Card] again. Its default flag is cleared when another method is selected.
            if (removedMethod != null && savedMethodIndex >= 0) {
                int defaultIndex = -1;
                for (int i = 0; i < methods.size(); i++) {
                    if (viewModel.getDefaultMethodId() == methods.get(i).getId()) {
                        defaultIndex = i;
                        break;
                    }
                }
                if (defaultIndex == -1) {
                    if (selectedMethod != null && selectedMethod.getId() != viewModel.getDefaultMethodId()) {
                        removedMethod.setDefaultValue(0);// Remove Default Case
                    }
                    methods.add(savedMethodIndex, removedMethod);
                }
            }
        }


        // Pay buttons back to enabled primary colours; this is what makes them clickable again
        // after a pay tap.
        tvMakePayment.setTextColor(ThemeColors.INSTANCE.forContext(App.context).color(R.color.white));
        tvMakePayment.setBackgroundColor(ThemeColors.INSTANCE.forContext(App.context).color(R.color.colorPrimary));
        tvMakePayment.setEnabled(true);
        tvMakePayment.setClickable(true);
        clMakePayment.setEnabled(true);
        tvPaidAmount.setTextColor(ThemeColors.INSTANCE.forContext(App.context).color(R.color.white));
        tvTotal.setTextColor(ThemeColors.INSTANCE.forContext(App.context).color(R.color.colorTotal));
        tvMakePaymentFast.setTextColor(ThemeColors.INSTANCE.forContext(App.context).color(R.color.white));
        clMakePaymentFast.setBackgroundColor(ThemeColors.INSTANCE.forContext(App.context).color(R.color.colorPrimary));

        // Reorder flow without cash on delivery in the list: any shared bottom sheet is closed.
        if (isReorderFlow) {
            boolean hasCashOnDelivery = false;
            for (int i = 0; i < methods.size(); i++) {
                if (methods.get(i).getId().intValue() == AppPreferences.getInstance().getCashOnDelivery()) {
                    hasCashOnDelivery = true;
                    break;
                }
            }
            if (!hasCashOnDelivery) {
                if (DialogFactory.currentBottomSheet != null && DialogFactory.currentBottomSheet.isShowing()) {
                    DialogFactory.currentBottomSheet.dismiss();
                }
            }
        }
        // Method to preselect, first match wins. Reorder flow: cash on delivery, only when
        // phnVerified is 0. Otherwise a default method, where a default cash on delivery counts
        // only when phnVerified is not 0.
        MethodsData data = null;
        for (MethodsData d : methods) {
            if (isReorderFlow) {
                if (d.getId() == AppPreferences.getInstance().getCashOnDelivery()
                        && viewModel.cartManager.component.prefs.prefs.getInt("phnVerified", 0) == 0) {
                    data = d;
                    break;
                }

            } else {
                if (d.getDefaultValue() == 1 && d.getId() == AppPreferences.getInstance().getCashOnDelivery()
                        && viewModel.cartManager.component.prefs.prefs.getInt("phnVerified", 0) != 0) {
                    data = d;
                    break;
                } else if (d.getDefaultValue() == 1 && d.getId() != AppPreferences.getInstance().getCashOnDelivery()) {
                    data = d;
                    break;
                }
            }
        }

        // No match, or a future order whose match is the view model's default: show the "select
        // payment mode" button and hide the summary.
        if (data == null || (rbFutureOrder.isChecked() && viewModel.getDefaultMethodId() == data.getId())) {
            this.tvMakePayment.setText(getString(R.string.select_payment_mode));
            clPaymentMethod.setVisibility(View.GONE);
            neuPaymentMethod.setVisibility(View.GONE);
            viewMargin1.setVisibility(View.GONE);
            tvMakePayment.setVisibility(View.VISIBLE);
            clMakePayment.setVisibility(View.GONE);

        } else {
            // Preselected only for an active method, a non-guest user (guest state 0) and after a
            // first payment. The first saved card is passed along when saved cards are shown, and
            // showSelectedPayment uses it only for the card method.
            if (data.getActive() == 1 && AppPreferences.getInstance().getGuestState() == 0
                    && AppPreferences.getInstance().prefs.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false)) {
                SavedCard defaultCard = null;
                if (currentPaymentOption.getUserCards() != null
                        && currentPaymentOption.getUserCards().size() > 0
                        && currentPaymentOption.isShowSavedCards()) {

                    defaultCard = (SavedCard) currentPaymentOption.getUserCards().get(0);
                }

                showSelectedPayment(data, defaultCard, true);
            } else {

                this.tvMakePayment.setText(getString(R.string.select_payment_mode));
                clPaymentMethod.setVisibility(View.GONE);
                neuPaymentMethod.setVisibility(View.GONE);
                viewMargin1.setVisibility(View.GONE);
                tvMakePayment.setVisibility(View.VISIBLE);
                clMakePayment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores and shows the chosen method and card. Returns without an activity or bound views, and
     * when data is null, e.g. on a resume before any choice. The method id, name, preferred flag
     * and card token set here are what placeOrder sends; the token stays null unless a card method
     * has a saved card.
     */
    public final void showSelectedPayment(MethodsData data, SavedCard savedCard, boolean isPreferred) {
        if (getActivity() == null || (data != null && clPaymentMethod == null)) {
            return;
        }
        if (data == null) {
            return;
        }
        selectedMethod = data;
        selectedCard = savedCard;
        clPaymentMethod.setVisibility(View.VISIBLE);

        neuPaymentMethod.setVisibility(View.VISIBLE);
        viewMargin1.setVisibility(View.VISIBLE);
        tvMakePayment.setVisibility(View.GONE);
        clMakePayment.setVisibility(View.VISIBLE);
        selectedMethodId = data.getId();
        selectedMethodName = data.getName();
        isPreferredMode = isPreferred;
        selectedCardToken = null;
        if (data.getId() == AppPreferences.getInstance().getCardPaymentId() && savedCard != null) {
            selectedCardToken = savedCard.getToken();
            clSelectedPaymentOption.setVisibility(View.GONE);
            tvClSelectedPaymentOption.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            tvSaveCard.setVisibility(View.VISIBLE);
            tvCardBankName.setText(savedCard.getIssuerName());
            if (!StringUtils.isEmpty(savedCard.getCardNo())) {
                // Last four digits, or the whole number when shorter: "XXXX1234" gives "1234",
                // "12" gives "12".
                tvCardNumber.setText(savedCard.getCardNo().substring(Math.max(0, savedCard.getCardNo().length() - 4)));
            }
            tvCardType.setText(savedCard.getType());
            if (!StringUtils.isEmpty(savedCard.getBrand())) {
                ivCardLogo.setVisibility(View.VISIBLE);
                GlideWrapper.ImageRequest logoRequest = new GlideWrapper.ImageRequest();
                // Card images come from the home image base URL plus the lowercased brand, e.g.
                // brand VISA gives py_card_fg_visa.png and py_card_bg_visa.png, cached, with the
                // placeholder on error.
                logoRequest.transformKey = String.format(AppPreferences.getInstance().getHomeImageUrl() + "py_card_fg_%s.png", savedCard.getBrand().toLowerCase());
                logoRequest.url = String.format(AppPreferences.getInstance().getHomeImageUrl() + "py_card_fg_%s.png", savedCard.getBrand().toLowerCase());
                logoRequest.errorDrawable = ThemeColors.INSTANCE.forContext(App.context).drawable(R.drawable.placeholder_bg);
                logoRequest.placeholder = ThemeColors.INSTANCE.forContext(App.context).drawable(R.drawable.placeholder_bg);
                logoRequest.useCache = true;
                logoRequest.load(ivCardLogo);
                ivCard.setVisibility(View.VISIBLE);
                GlideWrapper.ImageRequest cardRequest = new GlideWrapper.ImageRequest();
                cardRequest.transformKey = String.format(AppPreferences.getInstance().getHomeImageUrl() + "py_card_bg_%s.png", savedCard.getBrand().toLowerCase());
                cardRequest.url = String.format(AppPreferences.getInstance().getHomeImageUrl() + "py_card_bg_%s.png", savedCard.getBrand().toLowerCase());
                cardRequest.errorDrawable = ThemeColors.INSTANCE.forContext(App.context).drawable(R.drawable.placeholder_bg);
                cardRequest.placeholder = ThemeColors.INSTANCE.forContext(App.context).drawable(R.drawable.placeholder_bg);
                cardRequest.useCache = true;
                cardRequest.load(ivCard);
            } else {
                ivCardLogo.setVisibility(View.GONE);
                ivCard.setVisibility(View.GONE);
            }


            // The listener is removed before the switch is set from the card's state, so these
            // programmatic changes do not fire it.
            switchView.setOnCheckedChangeListener(null);
            if (savedCard.getSubscription() != null) {
                subscriptionId = savedCard.getSubscription().getIdentifier();
            }
            String cardNo = savedCard.getCardNo() == null ? "" : savedCard.getCardNo();
            tvSamsung.setText(ViewUtils.createStringBuilder("XX ").append(cardNo.substring(Math.max(0, cardNo.length() - 4))).toString());
            if (viewModel.isLightningEnabled() && !currentPaymentOption.isLightningBlocked()) {
                // Switch state: on when the card is set to enable fast pay next time (1), or when
                // that value is 0 and the card is not blocked; off otherwise.
                if (savedCard.getEnableLightningPayInNextPay() == 1) {
                    switchView.setVisibility(View.VISIBLE);
                    if (!switchView.isChecked())
                        switchView.setChecked(true);
                } else if (savedCard.getEnableLightningPayInNextPay() == 0) {
                    if (savedCard.getIsLightningBlocked() == 0) {
                        switchView.setVisibility(View.VISIBLE);

                        if (!switchView.isChecked())
                            switchView.setChecked(true);

                    } else {
                        switchView.setVisibility(View.VISIBLE);
                        if (switchView.isChecked())
                            switchView.setChecked(false);
                    }
                } else {
                    switchView.setVisibility(View.VISIBLE);
                    if (switchView.isChecked())
                        switchView.setChecked(false);
                }
                // User toggles: on records state 0 and opens the concern popup for this card; off
                // shows the loader, records 1, sets step 24 and asks the view model to block the
                // card.
                switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        AnalyticsTracker.trackLightningPayToggle(isChecked, "Checkout");

                        if (isChecked) {
                            cardSwitchStates.put(savedCard.getToken(), 0);
                            handleCardPopup("SelectedCard", null, false, savedCard);
                        } else {
                            showLoader();
                            cardSwitchStates.put(savedCard.getToken(), 1);
                            checkoutStep = 24;
                            viewModel.setCardBlocked(0, savedCard.getToken());
                        }
                    }
                });
                tvCardPayTerms.setVisibility(View.VISIBLE);
                tvCardPayTerms.setText(AppPreferences.getInstance().getLightningPayTerms());
                if (!AppPreferences.getInstance().isLightningPayAdditionalInfo()) {
                    ivCardTerms.setVisibility(View.GONE);
                } else {
                    ivCardTerms.setVisibility(View.VISIBLE);
                    ivCardTerms.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // FAQ id from preferences, "4" when absent.
                            host.openFaqPage(viewModel.cartManager.component.prefs.prefs.getString("LIGHTNING_PAY_FAQ_ID", "4"));
                            AnalyticsTracker.trackPaymentType("SelectedCard", "T&C");
                        }
                    });
                }
            } else {
                llLightningPayOption.setVisibility(View.GONE);
                switchView.setVisibility(View.GONE);
                tvCardPayTerms.setVisibility(View.GONE);
                ivCardTerms.setVisibility(View.GONE);
            }
        } else {
            // Other methods, or a card with no saved card: the method row with its mapped name and
            // an icon named after the lowercased method, e.g. cash gives py_method_cash.png; a
            // null mapping leaves both texts unchanged.
            container.setVisibility(View.GONE);
            tvSaveCard.setVisibility(View.GONE);
            clSelectedPaymentOption.setVisibility(View.VISIBLE);
            tvClSelectedPaymentOption.setVisibility(View.VISIBLE);
            if ((AppHelper.mapPaymentMethod(data.getName())) != null)
                tvPaymentName.setText(AppHelper.mapPaymentMethod(data.getName()));
            if (!StringUtils.isEmpty(data.getName())) {
                GlideWrapper.ImageRequest paymentRequest = new GlideWrapper.ImageRequest();
                paymentRequest.transformKey = String.format(AppPreferences.getInstance().getHomeImageUrl() + "py_method_%s.png", data.getName().toLowerCase());
                paymentRequest.url = String.format(AppPreferences.getInstance().getHomeImageUrl() + "py_method_%s.png", data.getName().toLowerCase());
                paymentRequest.errorDrawable = ThemeColors.INSTANCE.forContext(App.context).drawable(R.drawable.placeholder_bg);
                paymentRequest.placeholder = ThemeColors.INSTANCE.forContext(App.context).drawable(R.drawable.placeholder_bg);
                paymentRequest.useCache = true;
                paymentRequest.load(ivPayment);
            }
            if ((AppHelper.mapPaymentMethod(data.getName())) != null)
                tvSamsung.setText(AppHelper.mapPaymentMethod(data.getName()));
        }

        if (!StringUtils.isEmpty(data.getName())) {
            GlideWrapper.ImageRequest logoRequest = new GlideWrapper.ImageRequest();
            logoRequest.transformKey = String.format(AppPreferences.getInstance().getHomeImageUrl() + "py_method_%s.png", data.getName().toLowerCase());
            logoRequest.url = String.format(AppPreferences.getInstance().getHomeImageUrl() + "py_method_%s.png", data.getName().toLowerCase());
            logoRequest.errorDrawable = ThemeColors.INSTANCE.forContext(App.context).drawable(R.drawable.placeholder_bg);
            logoRequest.placeholder = ThemeColors.INSTANCE.forContext(App.context).drawable(R.drawable.placeholder_bg);
            logoRequest.useCache = true;
            logoRequest.load(ivLogo);
        }
        // The paid amount copies the header total written by renderAmountDetails.
        tvPaidAmount.setText(tvTotalAmount.getText().toString().trim());
    }

    /**
     * Opens the payment sheet, at most one at a time and only once a payment option exists. Phone
     * verification comes from the profile whose country name matches the current one, and is false
     * with no match.
     */
    public final void showPaymentSheet(boolean autoOpen) {
        if (currentPaymentOption == null) {
            return;
        }
        if (paymentSheet != null && paymentSheet.isShowing()) {
            return;
        }
        Context context = getActivity();
        PaymentOption currentSheetOption = currentPaymentOption;
        CartManager cartManager = viewModel.cartManager;
        List<MultiProfileData> profiles = cartManager.component.prefs.getMultiProfiles();
        boolean isVerifiedPhoneNumber = false;
        if (profiles != null) {
            for (MultiProfileData profile : profiles) {
                if (profile.getCountryName().equalsIgnoreCase(cartManager.component.prefs.getCountryName())) {
                    isVerifiedPhoneNumber = profile.getIsPhoneVerified() == 1;
                    break;
                }
            }
        }
        int screenWidth = getDisplayMetrics().widthPixels;


        // Ordering now after a future-order sheet: the default flag forced on previousMethodId is
        // cleared again.
        if (!rbFutureOrder.isChecked()) {
            if (previousMethodId != -1) {
                if (currentSheetOption != null && currentSheetOption.getAvailableMethods() != null)
                    for (int i = 0; i < currentSheetOption.getAvailableMethods().size(); i++) {
                        if (previousMethodId == ((MethodsData) currentSheetOption.getAvailableMethods().get(i)).getId()) {
                            ((MethodsData) currentSheetOption.getAvailableMethods().get(i)).setDefaultValue(0);
                        }
                    }
                currentPaymentOption = currentSheetOption;
                previousMethodId = -1;
            }
        } else {
            // Future order: a new option holds only the methods the advance-order status allows,
            // in that list's order. Example: allowed [3, 1] and available [1, 2, 3] give [3, 1].
            // The local currentPaymentOption hides the field, which is reached as
            // this.currentPaymentOption.
            if (advanceOrderStatus != null && currentPaymentOption != null && currentPaymentOption.getAvailableMethods() != null && currentPaymentOption.getAvailableMethods().size() > 0) {
                previousMethodId = -1;
                PaymentOption currentPaymentOption = new PaymentOption();
                List<MethodsData> finalData = new ArrayList<>();
                for (Integer paymentId : advanceOrderStatus.getPaymentMethods()) {
                    for (MethodsData methodsData : this.currentPaymentOption.getAvailableMethods()) {
                        if (paymentId != null && methodsData.getId() != null && paymentId.equals(methodsData.getId())) {
                            // Pay-on-delivery is kept only with its allowed modes, and it is
                            // dropped when none remain. Its mode list is narrowed on a copy, so the
                            // shared method object keeps the modes allowed when ordering now.
                            if (paymentId.intValue() == viewModel.cartManager.component.prefs.prefs.getInt("PAY_ON_DELIVERY", 100)) {
                                if (methodsData.getPaymentModes() != null) {
                                    // The same allowed-id list filters the modes: modes [11, 12]
                                    // with allowed ids containing only 11 leave [11]. The narrowed
                                    // copy is made by a Gson round trip.
                                    List<PaymentModes> modes = new ArrayList<>(methodsData.getPaymentModes());
                                    for (PaymentModes paymentModesId : methodsData.getPaymentModes()) {
                                        if (paymentModesId != null) {
                                            if (!advanceOrderStatus.getPaymentMethods().contains(paymentModesId.getId())) {
                                                modes.remove(paymentModesId);
                                            }
                                        }
                                    }
                                    if (methodsData.getPaymentModes() != null) {
                                        MethodsData narrowed = new Gson().fromJson(new Gson().toJson(methodsData), MethodsData.class);
                                        narrowed.setPaymentModes(modes);
                                        if (narrowed.getPaymentModes().size() > 0) {
                                            finalData.add(narrowed);
                                        }
                                    }
                                }
                            } else {
                                finalData.add(methodsData);
                            }
                        }
                    }
                }
                // A single remaining method becomes default; if it was not, its id goes to
                // previousMethodId so the next now-order sheet can clear it.
                if (finalData.size() == 1) {
                    if (finalData.get(0).getDefaultValue() == 0) {
                        previousMethodId = finalData.get(0).getId();
                    }
                    finalData.get(0).setDefaultValue(1);
                }
                currentPaymentOption.setAvailableMethods(finalData);
                currentPaymentOption.setShowSavedCards(this.currentPaymentOption.isShowSavedCards());
                // Saved cards carry over only when card payment is allowed for scheduled orders;
                // the saved-cards display flag carries over in any case.
                if (advanceOrderStatus.getPaymentMethods().contains(viewModel.cartManager.component.prefs.getCardPaymentId())) {
                    currentPaymentOption.setUserCards(this.currentPaymentOption.getUserCards());
                }
                currentSheetOption = currentPaymentOption;
            }
        }

        // Read from the field, so it reflects the full option rather than the filtered one.
        boolean lightningPayEnable = viewModel.isLightningEnabled() && !currentPaymentOption.isLightningBlocked();
        SavedCard selectedSavedCard = selectedCard;
        DialogFactory.ConfirmMarker confirmMarker = new FaqClickListener();
        // One-element arrays act as mutable holders shared by the listeners: the method and card
        // picked in either list are what the pay button uses.
        MethodsData[] finalSelectedMethod = new MethodsData[1];
        SavedCard[] cardToSave = new SavedCard[1];
        AppBottomSheet bottomSheet = new AppBottomSheet(context);
        bottomSheet.setContentView(R.layout.layout_bottomsheet_payment);
        AppCompatCheckBox checkBoxSavePayment = (AppCompatCheckBox) bottomSheet.findViewById(R.id.cb_save_payment);
        ((NeumorphImageButton) bottomSheet.findViewById(R.id.nib_cancel)).setOnClickListener(new BottomSheetDismissClickListener(bottomSheet));
        ((NeumorphButton) bottomSheet.findViewById(R.id.btn_cancel)).setOnClickListener(new BottomSheetDismissClickListener(bottomSheet));
        NeumorphButton tvPayment = (NeumorphButton) bottomSheet.findViewById(R.id.btn_payment);
        tvPayment.setOnClickListener(new PaymentSubmitListener(finalSelectedMethod, confirmMarker, checkBoxSavePayment, cardToSave, bottomSheet));
        DialogFactory.applyButtonStyle(finalSelectedMethod, tvPayment);
        TextView tvSaveCard = (AppCompatTextView) bottomSheet.findViewById(R.id.tv_save_card_title);
        RecyclerView rvSavedCards = (RecyclerView) bottomSheet.findViewById(R.id.rv_save_cards);
        RecyclerView rvPayment = (RecyclerView) bottomSheet.findViewById(R.id.rv_payments);
        View saveCartDivider = bottomSheet.findViewById(R.id.save_cart_divider);
        TextView otherPaymentOption = (AppCompatTextView) bottomSheet.findViewById(R.id.tv_other_payment);
        TextView saveCardTitleHeader = (AppCompatTextView) bottomSheet.findViewById(R.id.tv_congrats_title);

        boolean savedCardsEmpty = false;
        // Saved-card title: "1 " plus the singular text, or the count plus the plural text.
        if (!(currentSheetOption.getUserCards() != null && currentSheetOption.getUserCards().size() > 0)) {
            savedCardsEmpty = true;
        } else {

            saveCardTitleHeader.setText(ThemeColors.INSTANCE.forContext(App.context).string(R.string.other_payment_option));
            if ((currentSheetOption.getUserCards().size()) == 1) {
                tvSaveCard.setText(String.format("%d %s",
                        Integer.valueOf(currentSheetOption.getUserCards().size()),
                        context.getString(R.string.save_card)));
            } else {
                tvSaveCard.setText(String.format("%d %s",
                        Integer.valueOf(currentSheetOption.getUserCards().size()),
                        context.getString(R.string.save_cards)));
            }
        }

        if (AppPreferences.getInstance().getGuestState() == 1) {
            checkBoxSavePayment.setVisibility(View.GONE);
        }
        SaveCardsAdapter[] adapter = new SaveCardsAdapter[1];
        PaymentOptionAdapter[] optionAdapter = new PaymentOptionAdapter[1];
        if (savedCardsEmpty) {
            tvSaveCard.setVisibility(View.GONE);
            rvSavedCards.setVisibility(View.GONE);
            saveCartDivider.setVisibility(View.GONE);
            otherPaymentOption.setVisibility(View.GONE);
        } else {
            List<SavedCard> cards = currentSheetOption.getUserCards();
            // The selected card's entry is flagged default on the shared card objects before the
            // adapter is built.
            if (selectedSavedCard != null) {
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).getToken().equals(selectedSavedCard.getToken())) {
                        cards.get(i).setDefaultValue(1);
                    }
                }
            }
            adapter[0] = new SaveCardsAdapter(cards, screenWidth, lightningPayEnable, new SaveCardSelectListener(cardToSave, currentSheetOption, finalSelectedMethod, tvPayment, optionAdapter, bottomSheet, confirmMarker, checkBoxSavePayment));
            rvSavedCards.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            rvSavedCards.setAdapter(adapter[0]);
        }

        rvPayment.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        if (currentSheetOption.getAvailableMethods() != null) {
            // autoOpen clears every method's default flag first.
            if (autoOpen) {
                for (int i = 0; i < currentSheetOption.getAvailableMethods().size(); i++) {
                    ((MethodsData) currentSheetOption.getAvailableMethods().get(i)).setDefaultValue(0);
                }
            }
            rvPayment.setVisibility(View.VISIBLE);
            optionAdapter[0] = new PaymentOptionAdapter(isVerifiedPhoneNumber, currentSheetOption.getAvailableMethods(), new PaymentSelectListener(finalSelectedMethod, tvPayment, cardToSave, adapter, confirmMarker));
            rvPayment.setAdapter(optionAdapter[0]);
        } else {
            rvPayment.setVisibility(View.GONE);
        }


        // Opened fully expanded and kept in paymentSheet, which blocks a second sheet and lets
        // clearBindings close it.
        bottomSheet.show();
        bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        paymentSheet = bottomSheet;
    }


    /**
     * Shows the cart-changed sheet once: while cartChangedDialog is set, further calls do nothing.
     * The body is the validation message for the cart, or the default review text; the title is
     * oops when ordering now and modify-cart for a scheduled order.
     */
    public final void showCartChangedDialog(CartValidationResModel cartValidationResModel) {
        String body = null;
        if (cartValidationResModel != null && cartValidationResModel.getItems() != null && cartItems != null) {
            body = viewModel.cartManager.getValidationErrorMessage(cartValidationResModel.getItems(), cartItems);
        }
        if (StringUtils.isEmpty(body)) {
            body = getString(R.string.review_cart_description);
        }
        if (cartChangedDialog == null) {
            cartChangedDialog = DialogFactory.showCommonSheet(getActivity(), getString(StringUtils.isEmpty(futureOrderTime) ? R.string.oops : R.string.modify_cart), body, getString(R.string.review_cart), "", new DialogFactory.DialogActionListener() {
                // Both confirm and dismiss close the current dialog, free the slot, mark the cart
                // unsynced so the next onViewCreated requests checkout again, and go back.
                @Override
                public void onConfirm() {
                    if (DialogFactory.currentDialog != null && DialogFactory.currentDialog.isShowing()) {
                        DialogFactory.currentDialog.dismiss();
                    }
                    cartChangedDialog = null;
                    cartViewModel.isSynced = false;
                    host.onBack();
                }

                @Override
                public void onDismiss() {
                    if (DialogFactory.currentDialog != null && DialogFactory.currentDialog.isShowing()) {
                        DialogFactory.currentDialog.dismiss();
                    }
                    cartChangedDialog = null;
                    cartViewModel.isSynced = false;
                    host.onBack();

                }
            });
        }
    }

    /**
     * Indefinite snackbar on the checkout container: the default text is hidden and a custom
     * full-width layout with retry and cancel is added. It is kept in the field so clicks and
     * onDestroyView can dismiss it.
     */
    public final void showErrorSnackbar(String message) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        snackbar = Snackbar.make(clCheckoutContainer, message, Snackbar.LENGTH_INDEFINITE);
        FrameLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0, 0, 0, 0);
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);

        textView.setVisibility(View.INVISIBLE);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View snackView = getLayoutInflater().inflate(R.layout.view_customize_snackbar, null);
        TextView tvRetry = snackView.findViewById(R.id.tv_retry);
        TextView tvCancel = snackView.findViewById(R.id.tv_cancel);
        TextView tvTitle = snackView.findViewById(R.id.tv_snackbar_msg);
        tvTitle.setText(message);
        tvCancel.setOnClickListener(new SnackbarCancelListener(this));

        tvRetry.setOnClickListener(new RetryClickListener(this));

        snackbarLayout.addView(snackView, params);
        snackbar.show();
    }

    /**
     * Drops the checkout pricing still on its way and the refreshes queued behind it, so a late
     * answer cannot overwrite what the order is placed with.
     */
    public final void cancelPendingRequests() {
        if (viewModel != null) {
            // The mediator stops listening to the checkout source; the network call itself is not
            // cancelled here, so its answer is simply ignored.
            viewModel.cartValidationLiveData.removeSource(viewModel.checkoutSource);
        }
        // An empty queue lets the next pay tap pay instead of restarting the request.
        pendingRefreshes.clear();
        isRefreshing = false;
    }

    /**
     * Lets go of what the view held: the payment sheet and the cart-changed sheet close.
     */
    public final void clearBindings() {
        if (paymentSheet != null && paymentSheet.isShowing()) {
            paymentSheet.dismiss();
        }
        // Nulled after dismissing, so the guards in showPaymentSheet and showCartChangedDialog
        // start fresh.
        paymentSheet = null;
        if (cartChangedDialog != null && cartChangedDialog.isShowing()) {
            cartChangedDialog.dismiss();
        }
        cartChangedDialog = null;
    }

    /**
     * The order was answered (placed, or sent back): the fast-pay overlay, if one shows, closes.
     */
    public void clearPendingOrder() {
        // Marked placed even when no overlay is showing.
        isOrderPlaced = true;
        if (getActivity() instanceof BaseActivity) {
            Dialog lightningDialog = ((BaseActivity) getActivity()).infoDialog;
            if (lightningDialog != null && lightningDialog.isShowing()) {
                lightningDialog.dismiss();
            }
        }
    }

    /**
     * The payment sheet's link back to this checkout: its pay button, saved cards and terms reach
     * the screen through it.
     */
    public class FaqClickListener implements DialogFactory.ConfirmMarker {
        public final CheckOutFragment fragment = CheckOutFragment.this;
        public final CheckOutFragment checkOutFragment = CheckOutFragment.this;
        public final CheckOutFragment this$0 = CheckOutFragment.this;
    }

    /** The saved-card switch's wait (step 24 is set first): shows the loader until the card's state returns. */
    public void onCheckoutStepChanged() {
        showLoader();
    }

    /**
     * Callbacks the attaching activity provides; onAttach requires it.
     */
    public interface CheckoutHost extends BaseHost {
        void onBack();

        void openChangeAddress(boolean showActions, String predictionText);

        void openPaymentWebView(String checkoutId, String html);

        void onCartValidated(boolean isPageOpen, CartValidationResModel model);

        void openFaqPage(String id);

        /**
         * action comes from a failure attribute; isReorder is passed through from
         * handleOrderFailure.
         */
        void redirectTo(String action, boolean isReorder);

        void openCheckoutPage(String title, String message, String header, boolean isCard, boolean isOnline, boolean saveCard, String subscriptionId, boolean showPayments, String identifier);

        void openOrderConfirmation(String orderID, boolean isOnline, boolean isConfirmationEnabled);

        void showMessage(String message);
    }

    /**
     * Returns when the view is gone. Otherwise resets the view model, leaves the reorder flow,
     * marks initialised so the next refresh requests data, re-renders the current address and runs
     * ServiceCall on the IO scheduler, with errors only printed.
     */
    public void retryCheckout() {
        if (getActivity() == null || getView() == null) {
            return;
        }
        viewModel.resetState();
        isReorderFlow = false;
        isInitialized = true;
        renderSelectedAddress(cartViewModel.getCurrentAddress());
        ServiceCall serviceCall = new ServiceCall(this);
        new RxSingle(serviceCall).subscribeOn(Schedulers.IO).subscribe(new FetchSuccessObserver(CheckOutFragment.this), Throwable::printStackTrace);
    }


    /**
     * Go-green icon, selected or unselected, at the left for English and at the right for any
     * other language; a null box is ignored.
     */
    public final void setGoGreenIcon(CheckBox checkBox, boolean hasComplete) {
        if (checkBox == null) {
            return;
        }

        int drawable = hasComplete ? R.drawable.ic_go_green_radio_selected
                : R.drawable.ic_go_green_radio_unselected;

        if (!AppPreferences.getInstance().getLanguage().equalsIgnoreCase("en")) {
            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        } else {
            checkBox.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        }
    }

    /**
     * Applies the store status for an address. Delivery: store details load through the config
     * view model, and earlier observers on this view are removed so only one StoreStatusObserver,
     * holding this address's store id, reacts. Other types: the closing banner comes straight from
     * the address's store. address must not be null.
     */
    public final void applyAddress(SavedAddress address) {
        if (address.getDeliveryType() == 2
                && address.getAddress() != null) {
            int storeId = address.getAddress().storeId;
            isAddressFetchPending = true;
            sharedViewModel.loadStoreDetails();
            sharedViewModel.storeDetailsLiveData.removeObservers(getViewLifecycleOwner());
            sharedViewModel.storeDetailsLiveData.observe(getViewLifecycleOwner(), new StoreStatusObserver(this, storeId));
        } else {
            updateStoreClosing(address.getStore());
        }

    }
}
