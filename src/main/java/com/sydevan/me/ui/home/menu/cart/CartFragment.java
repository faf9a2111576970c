/*
 * Runs the cart screen: it lists the cart rows, has them priced and validated through
 * CartPageViewModel, and turns the answer into a total, a minimum-order notice and coupon dialogs.
 * loadCart sends the rows with the order mode, coupon code and entry mode. Results come back
 * through the LiveData observers registered in onViewCreated, and onCartValidated and
 * applyCartValidation store the amounts and the validation that the checkout bar reads later. A
 * tap on the checkout bar does one of three things: it waits for a running load, starts the first
 * load, or checks the minimum order and the coupon before handing over to the host activity
 * through CartHost. Coupon code, deal and free items are also written to AppPreferences and the
 * shared home view model, so screens opened later start from the same choice.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.ApplyCoupon;
import com.sydevan.me.data.model.CartBilling;
import com.sydevan.me.data.model.CouponReasons;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ExploreMenu;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ph.egypt.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

import app.shared.core.support.common.util.AddressObserver;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppBottomSheet;
import app.core.common.support.internal.misc.AppComponent;
import app.core.shared.common.base.util.AppDialog;
import app.shared.core.support.common.util.AppEvent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.CartInstructionsHelper;
import app.core.common.support.internal.misc.CartAdapter;
import app.shared.core.support.common.util.CartDataObserver;
import app.shared.core.support.common.util.CartErrorObserver;
import app.shared.core.support.common.util.CartItemsObserver;
import app.core.common.support.internal.misc.CartDialogListener;
import app.core.common.support.internal.misc.CartDiffCallback;
import app.core.common.support.internal.misc.CartPageViewModel;
import app.core.common.support.internal.misc.CartRepository;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartValidationObserver;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.shared.core.support.common.util.CartViewsObserver;
import app.core.common.support.internal.misc.CommonUtils;
import app.core.common.support.internal.misc.StringUtils;
import app.shared.core.support.common.util.CouponNotAppliedListener;
import app.shared.core.support.common.util.CouponRemovedObserver;
import app.shared.core.support.common.util.CouponRepository;
import app.shared.core.support.common.util.CouponStateObserver;
import app.shared.core.support.common.util.CouponStatusObserver;
import app.shared.core.support.common.util.CouponViewModel;
import app.shared.core.support.common.util.CouponViewModelFactory;
import app.shared.core.support.common.util.DealObserver;
import app.core.common.support.internal.misc.DialogFactory;
import app.shared.core.support.common.util.DismissClickListener;
import app.shared.core.support.common.util.EventDispatcher;
import app.shared.core.support.common.util.ExploreMenuClickListener;
import app.shared.core.support.common.util.FailureEventObserver;
import app.core.common.support.internal.misc.FreeItemsCallback;
import app.shared.core.support.common.util.FreeItemsObserver;
import app.shared.core.support.common.util.FreeItemsStateObserver;
import app.shared.core.support.common.util.InstructionsObserver;
import app.shared.core.support.common.util.ItemProceedClickListener;
import app.shared.core.support.common.util.ItemReviewClickListener;
import app.shared.core.support.common.util.ItemWiseCouponListener;
import app.core.common.support.internal.misc.ThemeColors;
import app.shared.core.support.common.util.MinimumAmountListener;
import app.core.common.support.internal.misc.MutableLiveData;
import app.shared.core.support.common.util.OrderModeObserver;
import app.shared.core.support.common.util.PriceObserver;
import app.shared.core.support.common.util.ProceedClickListener;
import app.shared.core.support.common.util.PromotionsObserver;
import app.shared.core.support.common.util.ReviewCouponListener;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.shared.core.support.common.util.SelectedFreeItemsObserver;
import app.shared.core.support.common.util.SessionUtils;
import app.shared.core.support.common.util.TermsClickListener;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.RepositoryViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

public class CartFragment extends BaseFragment implements CartAdapter.CartListener {
    /**
     * Value entryMode is reset to after openCheckout, so only the first checkout after opening the
     * screen carries the entry mode it was opened with.
     */
    public static final int DEFAULT_MODE = 0;
    @BindView(R.id.rv_cart)
    public RecyclerView rvCart;
    @BindView(R.id.tv_add_to_cart)
    public AppCompatTextView tvAddToCart;
    @BindView(R.id.tv_price)
    public AppCompatTextView tvPrice;
    @BindView(R.id.tv_items)
    public AppCompatTextView tvItems;
    @BindView(R.id.tv_items_label)
    public AppCompatTextView tvItemsLabel;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancelView;
    @BindView(R.id.tv_no_of_cart_items)
    public AppCompatTextView tvNoOfCartItems;
    @BindView(R.id.tv_snackbar_msg)
    public AppCompatTextView tvSnackBarMsg;
    @BindView(R.id.ll_error_container)
    public LinearLayout llNetworkError;
    /**
     * Minimum-order notice. updateMovLabel shows it only while the subtotal is below the minimum,
     * and hides it otherwise.
     */
    @BindView(R.id.tv_mov)
    public AppCompatTextView tvMov;
    /**
     * Shimmers while applyCartValidation finds that the cart needs review. It stops once
     * compareCart returns -1 and the checkout views are enabled again.
     */
    @BindView(R.id.shimmer_layout)
    public ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.iv_product_image)
    public AppCompatImageView ivProductImage;

    @BindView(R.id.cl_view_cart)
    public ConstraintLayout clViewCart;
    @BindView(R.id.cl_bg)
    public ConstraintLayout clBg;
    @BindView(R.id.ncv_cart)
    public NeumorphCardView ncvCart;
    @BindView(R.id.tv_saved)
    public AppCompatTextView tvSaved;
    @BindView(R.id.ll_error_failure_container)
    public LinearLayout llErrorFailureContainer;
    @BindView(R.id.cl_empty_error_container)
    public ConstraintLayout clEmptyErrorContainer;
    @BindView(R.id.tv_edit)
    public AppCompatTextView tvEdit;

    /**
     * Taken from the activity's ViewModelProvider store, so it lives as long as the activity, not
     * the fragment.
     */
    public CouponViewModel couponViewModel;
    public AppBottomSheet unusedHelper;
    /**
     * Set to true when a dialog's button removes the coupon, and to false when the user goes to
     * change the order mode or view the deal instead.
     */
    public boolean orderModeChanged;
    /**
     * The attached activity, set in onAttach. Checkout, navigation, coupon pages and deals all go
     * through it.
     */
    public CartHost host;
    public CartPageViewModel cartViewModel;
    public CartAdapter cartAdapter;
    public CartViewModel orderModeViewModel;
    /**
     * Code sent with every load; empty means no coupon. After each validation it is replaced by
     * the code the server reports as used.
     */
    public String couponCode = "";
    /**
     * Rows sent to the server and given to the adapter. applyCartValidation marks rows as not
     * available in place.
     */
    public List<CartTable> cartItems = new ArrayList<>();
    /**
     * Price lines from the last validation. The field stays null until one arrives, and the
     * checkout tap checks for that before any total is read.
     */
    public List<Amount> amounts;

    public Unbinder unbinder;
    /**
     * Set to null at the start of each loadCart and filled again by applyCartValidation. The
     * checkout paths read VAT, hash and coupon flags from it.
     */
    public CartValidationResModel cartValidation;
    public AddOnsCartItem addOnsItem;
    /**
     * Read from the "data" argument. Mode 1 opens the screen in the retry state and is sent to
     * checkout as 3.
     */
    public int entryMode;

    /**
     * Each sheet is kept in its field once shown, and a new one is built only while the field is
     * null. The handlers of the order-mode and coupon-error sheets set their field back to null so
     * the sheet can appear again.
     */
    public Dialog reviewCartDialog, couponNotAppliedDialog, itemWiseCouponDialog, couponErrorDialog, orderModeDialog, usageExhaustDialog;

    /**
     * orderMode goes to the server with loadCart (PICKUP, DELIVERY, DINEIN, DRIVETHRU or the
     * default address type). displayOrderType is the label put into the wrong-order-mode message
     * and can also be CARHOP.
     */
    public String orderMode, displayOrderType;
    public Deal deal;
    /**
     * selectedFreeItems is shown by the adapter and mirrored into the home view model by
     * setFreeItems, together with pendingFreeItems.
     */
    public FreeItems selectedFreeItems, pendingFreeItems;
    public OptionalGoGreenConfig goGreenConfig;
    /**
     * Stamped by loadCart. The first validation subtracts it to get loadDuration.
     */
    public long requestStartTime;
    /**
     * Stays 0 until the first validation. After that it is never measured again, so only the first
     * load time is reported.
     */
    public long loadDuration;
    /**
     * Raised by clearCouponAndReload when the coupon is dropped.
     */
    public boolean couponRemoved = false;
    /**
     * While false, loadCart neither shows the progress dialog nor sets isLoading. The review sheet
     * then depends only on whether the cart screen is the one in the menu container.
     */
    public boolean shouldShowDialog = true;
    /**
     * Gate for requestCartLoad: only the call that finds this queue empty starts a load, and later
     * calls only add an entry.
     */
    public Queue<Boolean> couponRequests = new ArrayDeque<>();
    public boolean hasPendingRetry = true;
    /**
     * Sent with every load. requestCartLoad shows the progress dialog only while it is false, and
     * a tap on the checkout bar sets it back to false.
     */
    public boolean isReorder = false;
    /**
     * True from a dialog-showing loadCart until the validation or showCheckoutButton. While it is
     * true, a checkout tap only shows the progress dialog.
     */
    public boolean isLoading;
    // 1 after the cart was confirmed, 2 after instructions were saved
    public int pendingAction = 0;
    /**
     * While true, a checkout tap starts a load instead of checking out. showCheckoutButton clears
     * it and resetViewState sets it again.
     */
    public boolean isInitialLoad = true;
    public boolean isRefreshing;
    /**
     * Passed with the measured duration to the page-load tracker.
     */
    public long lastEventTime;

    /**
     * Puts a fragment back into its retry state after a failed load. It does nothing once the
     * activity or view is gone, because the bound views would not be there.
     */
    public static void resetViewState(CartFragment fragment) {
        if (fragment.getActivity() != null && fragment.getView() != null) {
            CartPageViewModel viewModel = fragment.cartViewModel;
            if (viewModel != null) {
                // Drops the amounts cached in the shared home view model, so no other screen keeps
                // the totals of the failed load.
                viewModel.repository.appComponent.homeViewModel.amounts = null;
            }
            fragment.reviewCartDialog = null;
            // With isInitialLoad true again, the next tap on the checkout bar reloads the cart
            // instead of trying to check out.
            fragment.isInitialLoad = true;
            fragment.isLoading = false;
            // The checkout bar becomes a retry button; every part of it is enabled so the tap can
            // get through.
            fragment.tvAddToCart.setText(fragment.getString(R.string.retry));
            fragment.tvSaved.setVisibility(View.VISIBLE);
            fragment.tvPrice.setVisibility(View.VISIBLE);
            fragment.clViewCart.setEnabled(true);
            fragment.tvAddToCart.setEnabled(true);
            fragment.clBg.setEnabled(true);
            fragment.tvAddToCart.setClickable(true);
        }
    }

    /**
     * Chooses which coupon message to show after a validation in which the coupon was not used. On
     * the deals screen, a deal whose minimum is not met comes first. Otherwise reason 1 opens the
     * coupon-not-applied sheet, reason 5 opens the order-mode sheet, and any other reason opens a
     * general sheet.
     */
    public final void handleCouponError(CartValidationResModel validation) {
        if (getActivity() != null && getView() != null && validation != null) {
            // Decides whether the deals and offers screen is the one in the menu container; the
            // minimum check applies only there.
            boolean isDealScreen = getActivity().getSupportFragmentManager()
                    .findFragmentById(R.id.fl_full_menu_container) instanceof DealsAndOffersFragment;

            // Off the deals screen this stays 0, so the minimum test below fails and the coupon
            // checks run instead.
            float subTotal = 0f;
            if (isDealScreen && validation.getDeal() != null) {
                List<Amount> amountList = this.amounts;
                if (amountList != null) {
                    Deal deal = validation.getDeal();
                    float discount = 0f;
                    // The last SUB_TOTAL line and the last subtract line each win. For example,
                    // SUB_TOTAL 120 with a subtract line of 20 gives 120 and 20.
                    for (int i = 0; i < amountList.size(); i++) {
                        if (amountList.get(i).getType().equals("SUB_TOTAL")) {
                            subTotal = amountList.get(i).getAmount();
                        }
                        if (amountList.get(i).getAction().equals("subtract")) {
                            discount = amountList.get(i).getAmount();
                        }
                    }
                    // Only a flat-rate deal of coupon type 2 keeps the full subtotal. Any other
                    // deal goes on 120 - 20 = 100, and that figure is compared with the deal's
                    // minimum below.
                    if (deal == null || !deal.getShippingMethod().equalsIgnoreCase("flatrate_flatrate")
                            || !deal.getCouponType().equalsIgnoreCase("2")) {
                        subTotal -= discount;
                    }
                }
            }

            // Example: a subtotal of 100 against a deal minimum of 150 takes this branch. A
            // subtotal of 0 never does, because it stands for an empty cart or an amount that was
            // never read.
            if (isDealScreen && subTotal > 0
                    && validation.getDeal() != null
                    && subTotal < validation.getDeal().getMinCartAmount()) {
                validation.getDeal();
                onMinimumAmountNotMet();
            } else if (!CommonUtils.isEmpty(couponCode) && validation.getCouponApplied() == 0
                    && validation.getFreeCategoryId() <= 0) {
                if (validation.getDeal() != null) {
                    // Free items chosen for the deal are dropped, and the adapter is redrawn with
                    // the same validation so the rows no longer show them.
                    if (selectedFreeItems != null) {
                        setFreeItems(null);
                        if (cartAdapter != null) {
                            cartAdapter.setCartItems(
                                    cartItems,
                                    addOnsItem,
                                    couponCode,
                                    validation,
                                    selectedFreeItems,
                                    cartViewModel.instructionState,
                                    goGreenConfig
                            );
                        }
                    }

                    // getCouponErrRsn is unboxed here and in the branches below, so these paths
                    // expect the server to send a reason whenever the coupon was not applied.
                    if (validation.getCouponErrRsn().intValue() == 1) {
                        showCouponNotAppliedDialog();
                    } else if (validation.getCouponErrRsn().intValue() == 5) {
                        showChangeOrderModeDialog();
                    } else {
                        // Informational sheet with an empty second label; both of its buttons only
                        // close it.
                        DialogFactory.showCommonSheet(
                                getActivity(),
                                getString(R.string.coupon_not_applicable),
                                getString(R.string.coupon_error_not_applicable),
                                getString(R.string.okay),
                                "",
                                new DialogFactory.DialogActionListener() {
                                    @Override
                                    public void onNegativeClick() {}

                                    @Override
                                    public void onPositiveClick() {}
                                }
                        );
                    }
                } else if (validation.getCouponErrRsn().intValue() == 1) {
                    showCouponNotAppliedDialog();
                } else if (validation.getCouponErrRsn().intValue() == 5) {
                    showChangeOrderModeDialog();
                } else {
                    // Its one button sends the user to the coupon list so another offer can be
                    // picked.
                    DialogFactory.showCommonSheet(
                            getActivity(),
                            getString(R.string.invalid_coupon),
                            getString(R.string.invalid_offer_msg),
                            getString(R.string.review_offers),
                            "",
                            new DialogFactory.DialogActionListener() {
                                @Override
                                public void onPositiveClick() {
                                    // The host gets the subtotal computed with the current deal
                                    // rule, or 0 when no amounts have arrived yet, along with
                                    // whether a coupon is applied.
                                    float subtotal = amounts != null ? getCartSubtotal(amounts) : 0.0F;
                                    host.applyCoupon(
                                            false,
                                            subtotal,
                                            validation != null ? validation.getCouponApplied() : 0
                                    );
                                }

                                @Override
                                public void onNegativeClick() {}
                            }
                    );
                }
            }
        }
    }

    public final void onMinimumAmountNotMet() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The screen cannot run without a CartHost activity, so attaching to any other context
        // fails at once with IllegalStateException.
        if (context instanceof CartHost) {
            host = (CartHost) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance. It outlives view re-creation, and
        // onViewCreated attaches it to each new RecyclerView.
        cartAdapter = new CartAdapter(new CartDiffCallback(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_cart, container, false);
        // Binding must come before anything touches the annotated view fields; without it every
        // @BindView field is null.
        unbinder = ButterKnife.bind(this, root);
        // The entry mode is read here so that onViewCreated can set up the retry state for mode 1.
        if (getArguments() != null && getArguments().containsKey("data")) {
            entryMode = getArguments().getInt("data");
        }


        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The taxes popup belongs to this screen and is closed whenever the screen leaves the
        // foreground.
        DialogFactory.dismissTaxesPopup();
    }

    /**
     * A single handler for every tap. The three checkout-bar views share one path, and the other
     * ids navigate, edit or reload.
     */
    @OnClick({R.id.btn_explore_menu, R.id.tv_add_to_cart, R.id.tv_retry, R.id.cl_view_cart, R.id.nib_back, R.id.cl_bg, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_explore_menu: {
                Bundle bundle = new Bundle();
                // Only the tap is logged; the bundle carries no parameters.
                App.firebaseAnalytics.logEvent("ClickOnExploreMenuOnCart", bundle);
                host.exploreMenu();
                break;
            }
            case R.id.cl_view_cart:
            case R.id.tv_add_to_cart:
            case R.id.cl_bg:
                // Offline taps show a no-internet message and change no state.
                if (CommonUtils.isNetworkAvailable()) {
                    // Any load started from this tap counts as a normal cart load, not a reorder.
                    isReorder = false;
                    // A load is still running, so the progress dialog is shown again and nothing
                    // is checked against stale data.
                    if (isLoading) {
                        showProgressDialog();
                        return;
                    }
                    // No validation has finished yet, for example after a failure or in entry mode
                    // 1, so the tap is a retry with the progress dialog.
                    if (isInitialLoad) {
                        loadCart(true);
                        return;
                    }

                    // With no amounts there is nothing to check, and the tap ends after the
                    // pending-action check is skipped.
                    List<Amount> amountsList = amounts;
                    if (amountsList != null) {

                        CartValidationResModel validation = cartValidation;

                        // VAT and shipping are saved in preferences for a later reorder, and only
                        // when the validation carries VAT.
                        if (validation != null && validation.getVat() != null) {
                            AppComponent.getInstance().preferences.prefs.edit()
                                    .putFloat("REORDER_VAT", validation.getVat().getAmount()).apply();
                            float shippingAmount = 0f;
                            // Only the first SHIPPING line is stored, matched without regard to
                            // case; 0 is stored when there is none.
                            for (int i = 0; i < amountsList.size(); i++) {
                                if (amountsList.get(i).getType().equalsIgnoreCase("SHIPPING")) {
                                    shippingAmount = amountsList.get(i).getAmount();
                                    break;
                                }
                            }
                            AppComponent.getInstance().preferences.prefs.edit()
                                    .putFloat("REORDER_SHIPPING", shippingAmount).apply();
                        }

                        // The minimum is checked on the subtotal computed with the deal rule in
                        // getCartSubtotal, not on the last amount shown as the price.
                        if (cartViewModel.isMinimumOrderMet(getCartSubtotal(amounts))) {
                            // The cart carries a code that the server did not apply. The user must
                            // confirm before going on without the discount.
                            if (!CommonUtils.isEmpty(couponCode) && cartValidation.getCouponApplied() == 0) {
                                // The dialog is built only on the first such tap, and the field
                                // keeps it afterwards.
                                if (couponNotAppliedDialog == null) {
                                    Context context = getContext();
                                    CouponNotAppliedListener listener = new CouponNotAppliedListener(this);
                                    AppDialog dialog = new AppDialog(context);
                                    Window window = dialog.getWindow();
                                    WindowManager.LayoutParams params = ViewUtils.prepareWindow(0, window);
                                    params.gravity = Gravity.CENTER;
                                    // The dialog is 90% of the screen width, for example 972 px on
                                    // a 1080 px screen, and as tall as its content.
                                    params.width = (int) (AppSettingsNavigator.getScreenWidth() * 0.9);
                                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    window.setAttributes(params);
                                    dialog.setContentView(R.layout.dialog_view);
                                    ((AppCompatTextView) dialog.findViewById(R.id.tv_dialog_header))
                                            .setText(context.getString(R.string.coupon_not_applicable));
                                    ((AppCompatTextView) dialog.findViewById(R.id.tv_dialog_msg))
                                            .setText(context.getString(R.string.dialog_coupon_not_applied_msg_new));
                                    Button positiveButton = (NeumorphButton) dialog.findViewById(R.id.btn_positive);
                                    positiveButton.setText(context.getString(R.string.proceed));
                                    TextView negativeButton = (AppCompatTextView) dialog.findViewById(R.id.btn_negative);
                                    negativeButton.setText(context.getString(R.string.dialog_coupon_not_applied_neg_btn_terms));
                                    positiveButton.setOnClickListener(new ProceedClickListener(listener, dialog));
                                    negativeButton.setOnClickListener(new TermsClickListener(listener, dialog));
                                    // The dialog cannot be cancelled by back or an outside touch,
                                    // so the user must choose proceed or terms.
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                    couponNotAppliedDialog = dialog;
                                }
                            } else if (!CommonUtils.isEmpty(couponCode) && cartValidation.getCouponApplied() == 1 && cartValidation.getItemWiseBanner() == 1
                                    && cartValidation.getItems() != null) {
                                List<JsonObject> items = cartValidation.getItems();
                                // the coupon counts for the whole cart only when every item has it applied
                                boolean allItemsApplied = true;
                                for (int i = 0; i < items.size(); i++) {
                                    if (JSONObjectDecryptHelper.getInstance().getCouponApplied(items.get(i)) == 0) {
                                        allItemsApplied = false;
                                        break;
                                    }
                                }
                                // Some items are outside the offer. The user is asked to proceed
                                // anyway or to review the cart, and the dialog is built only once.
                                if (!allItemsApplied) {
                                    if (itemWiseCouponDialog == null) {
                                        Context context = getContext();
                                        ItemWiseCouponListener listener = new ItemWiseCouponListener(this);
                                        AppDialog dialog = new AppDialog(context);
                                        Window window = dialog.getWindow();
                                        WindowManager.LayoutParams params = ViewUtils.prepareWindow(0, window);
                                        params.gravity = Gravity.CENTER;
                                        params.width = (int) (AppSettingsNavigator.getScreenWidth() * 0.9);
                                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                        window.setAttributes(params);
                                        dialog.setContentView(R.layout.dialog_view);
                                        ((AppCompatTextView) dialog.findViewById(R.id.tv_dialog_header))
                                                .setText(context.getString(R.string.offer_on_select_items_only));
                                        ((AppCompatTextView) dialog.findViewById(R.id.tv_dialog_msg))
                                                .setText(context.getString(R.string.coupon_not_applicable_on_some_items));
                                        Button positiveButton = (NeumorphButton) dialog.findViewById(R.id.btn_positive);
                                        positiveButton.setText(context.getString(R.string.proceed));
                                        TextView negativeButton = (AppCompatTextView) dialog.findViewById(R.id.btn_negative);
                                        negativeButton.setText(context.getString(R.string.review_cart));
                                        positiveButton.setOnClickListener(new ItemProceedClickListener(listener, dialog));
                                        negativeButton.setOnClickListener(new ItemReviewClickListener(listener, dialog));
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                        itemWiseCouponDialog = dialog;
                                    }
                                } else
                                    proceedToCheckout();
                            } else {
                                // No coupon, or one applied without the item banner: go straight
                                // to checkout.
                                proceedToCheckout();
                            }
                        } else {
                            // Below the minimum. The shortfall is logged, and a dialog with the
                            // minimum-order message offers the menu or dismiss.
                            float cartSubtotal = getCartSubtotal(amounts);

                            CartInstructionsHelper repo = cartViewModel.repository;
                            SavedAddress address = repo.dataManager.preferences.getSavedAddress();
                            // Without a saved address the mode is taken as 2, which the code logs
                            // as Delivery and compares against the delivery minimum.
                            int orderModeId = (address != null)
                                    ? address.getDeliveryType()
                                    : 2;

                            // Pickup uses its own stored minimum. Both minimums fall back to 23.0
                            // when nothing is stored, so a subtotal of 18.5 in delivery mode logs
                            // action 18.5 and label 23.0.
                            float minAmount = (orderModeId == 1)
                                    ? repo.dataManager.preferences.prefs.getFloat("MIN_ORDER_PICKUP", 23.0F)
                                    : repo.dataManager.preferences.prefs.getFloat("minOrderAmount", 23.0F);

                            // In-car pickup is a pickup whose store sub-type is CARHOP. getStore()
                            // is read only when orderModeId is 1.
                            boolean isInCarPickup =
                                    address != null
                                            && orderModeId == 1
                                            && address.getStore()
                                            .getAddressSubType()
                                            .equalsIgnoreCase("CARHOP");

                            Bundle bundle = new Bundle();
                            String category;
                            // Event category: mode 1 with a CARHOP store is "Pickup (CarHop)",
                            // mode 1 otherwise is "Pickup (FromStore)", and any other mode is
                            // "Delivery".
                            if (orderModeId != 1) {
                                category = "Delivery";
                            } else if (isInCarPickup) {
                                category = "Pickup (CarHop)";
                            } else {
                                category = "Pickup (FromStore)";
                            }
                            bundle.putString("EventCategory", category);
                            bundle.putFloat("EventAction", cartSubtotal);
                            bundle.putFloat("EventLabel", minAmount);

                            App.firebaseAnalytics.logEvent("MinimumOrderValue", bundle);

                            // The message is chosen by the view model's own order mode id, not by
                            // the address read above. 2 or 3 uses the default text, 1 pickup, 6
                            // drive-thru, 4 dine-in, and anything else delivery.
                            int orderModeIdSafe = cartViewModel.getOrderModeId();

                            // A flat-rate deal of coupon type 2 always builds the message with
                            // true as its first argument. Any other case passes whether the coupon
                            // code is empty.
                            SpannableString spannable = (deal != null
                                    && deal.getShippingMethod().equalsIgnoreCase("flatrate_flatrate")
                                    && deal.getCouponType().equalsIgnoreCase("2"))

                                    ? StringUtils.buildMinCartMessage(
                                    true,
                                    getCartSubtotal(amounts),
                                    getExclusiveTax(amounts),
                                    (orderModeIdSafe == 2
                                            || orderModeIdSafe == 3)
                                            ? cartViewModel.getDefaultMessage()
                                            : orderModeIdSafe == 1
                                            ? cartViewModel.getPickupMessage()
                                            : orderModeIdSafe == 6
                                            ? cartViewModel.getDriveThruMessage()
                                            : orderModeIdSafe == 4
                                            ? cartViewModel.getDineInMessage()
                                            : cartViewModel.getDeliveryMessage(),
                                    getShippingAmount(amounts),
                                    R.color.colorMinAmountTextColor
                            )

                                    : StringUtils.buildMinCartMessage(
                                    CommonUtils.isEmpty(couponCode),
                                    getCartSubtotal(amounts),
                                    getExclusiveTax(amounts),
                                    (orderModeIdSafe == 2
                                            || orderModeIdSafe == 3)
                                            ? cartViewModel.getDefaultMessage()
                                            : orderModeIdSafe == 1
                                            ? cartViewModel.getPickupMessage()
                                            : orderModeIdSafe == 6
                                            ? cartViewModel.getDriveThruMessage()
                                            : orderModeIdSafe == 4
                                            ? cartViewModel.getDineInMessage()
                                            : cartViewModel.getDeliveryMessage(),
                                    getShippingAmount(amounts),
                                    R.color.colorMinAmountTextColor
                            );

                            Context context = getContext();
                            MinimumAmountListener listener = new MinimumAmountListener(this);
                            // The no-store layout is used here, while the coupon dialogs above use
                            // dialog_view.
                            Dialog dialog = ViewUtils.createDialog(context, R.layout.dialog_view_no_store);
                            Window window = dialog.getWindow();
                            WindowManager.LayoutParams params = ViewUtils.prepareWindow(0, window);
                            params.gravity = Gravity.CENTER;
                            params.width = (int) (AppSettingsNavigator.getScreenWidth() * 0.9);
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(params);
                            TextView messageView = (AppCompatTextView) dialog.findViewById(R.id.tv_dialog_msg);
                            Button positiveButton = (NeumorphButton) dialog.findViewById(R.id.btn_positive);
                            TextView negativeButton = (AppCompatTextView) dialog.findViewById(R.id.btn_negative);
                            ((AppCompatTextView) dialog.findViewById(R.id.tv_dialog_header))
                                    .setText(App.context.getString(R.string.minimum_amount));
                            messageView.setText(spannable);
                            positiveButton.setText(context.getString(R.string.explore_menu));
                            negativeButton.setText(context.getString(R.string.dismiss));
                            negativeButton.setOnClickListener(new DismissClickListener(listener, dialog));
                            positiveButton.setOnClickListener(new ExploreMenuClickListener(listener, dialog));
                            // Non-cancelable like the coupon dialogs, so the user picks explore
                            // menu or dismiss.
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }

                        // A cart confirmed earlier through onCartConfirmed is finished here by
                        // saving the instructions. That moves pendingAction on to 2, so the step
                        // runs once.
                        if (pendingAction == 1) {
                            onInstructionsDone();
                        }
                    }
                } else
                    showNoInternetMessage(getString(R.string.txt_no_internet), "cartPage", AppComponent.getInstance().preferences.getLanguage());
                break;
            case R.id.nib_back:
                // The host is told that the cart screen closed and the keyboard is hidden, since
                // instruction fields may have had focus.
                host.onCartClosed(CartFragment.class.getSimpleName());
                AppSettingsNavigator.hideKeyboard(getActivity());
                break;
            case R.id.tv_edit:
                // The host gets the current validation, which may be null if no load has finished.
                host.editCart(cartValidation);
                break;
            case R.id.tv_retry:
                // The retry link always reloads with the progress dialog.
                loadCart(true);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first line whose type is exactly SHIPPING, or 0 when the list is null or has no
     * such line.
     */
    public final float getShippingAmount(List<Amount> amounts) {
        if (amounts != null) {
            for (int i = 0; i < amounts.size(); i++) {
                if (amounts.get(i).getType().equals("SHIPPING")) {
                    return amounts.get(i).getAmount();
                }
            }
        }
        return 0f;
    }


    /**
     * Resets the checkout bar, reads the saved coupon, deal and free items, gets the three view
     * models, and wires every observer before the list and adapter are attached.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvSaved.setVisibility(View.VISIBLE);
        // The bar starts as a plain checkout label without the retry icon. Entry mode 1 turns it
        // back into retry at the end of this method.
        tvAddToCart.setText(getString(R.string.checkout));
        tvAddToCart.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        llNetworkError.setVisibility(View.GONE);
        // The coupon code and deal saved by an earlier visit, or by the offers screen, are sent
        // with the first load.
        couponCode = AppPreferences.getInstance().getCouponCode();
        deal = AppPreferences.getInstance().getDeal();
        // Free items the user already picked are read back from the shared home view model.
        selectedFreeItems = AppComponent.getInstance().homeViewModel.freeItem;
        // A true REORDER_DATA flag sends the cart as a reorder and keeps the progress dialog off
        // in requestCartLoad.
        if (getArguments() != null && getArguments().containsKey("REORDER_DATA")) {
            isReorder = getArguments().getBoolean("REORDER_DATA");
        }

        FragmentActivity activity = getActivity();
        // An existing instance in the activity's store is reused, so this view model is shared
        // with the other fragments of the activity.
        CouponViewModelFactory couponFactory = new CouponViewModelFactory(new CouponRepository(AppComponent.getInstance()));
        couponViewModel = new ViewModelProvider(activity, couponFactory).get(CouponViewModel.class);

        CartViewModelFactory orderModeFactory = new CartViewModelFactory(new CartRepositoryHolder(AppComponent.getInstance()));
        orderModeViewModel = new ViewModelProvider(getActivity(), orderModeFactory).get(CartViewModel.class);
        // orderMode and displayOrderType have to be set before any load, because loadCart sends
        // orderMode.
        setOrderTypeFromAddress(orderModeViewModel.getCurrentAddress());

        // Same lookup again, with the cart screen's own factory.
        FragmentActivity cartActivity = getActivity();
        RepositoryViewModelFactory cartFactory = new RepositoryViewModelFactory(new CartInstructionsHelper(AppComponent.getInstance()));
        cartViewModel = new ViewModelProvider(cartActivity, cartFactory).get(CartPageViewModel.class);
        // init, the screen name and initialize run in this order before any observer is attached,
        // so the first values those observers see come from an initialized view model.
        cartViewModel.init(getActivity(), CartFragment.class.getSimpleName());
        cartViewModel.setScreenName("Cart");
        EventDispatcher.dispatch(new AppEvent("sisuev"));
        cartViewModel.initialize();

        tvCancelView.setVisibility(View.GONE);

        // These observers end with the view's lifecycle, so a re-created view registers them again
        // without the old ones firing.
        cartViewModel.freeItemsState.observe(getViewLifecycleOwner(), new FreeItemsObserver(this));
        cartViewModel.cartValidationLive.observe(getViewLifecycleOwner(), new CartValidationObserver(this));
        cartViewModel.cartItemsLive.observe(getViewLifecycleOwner(), new CartItemsObserver(this));
        cartViewModel.addInstructionEvent.observe(getViewLifecycleOwner(), new InstructionsObserver(this));
        orderModeViewModel.addressTypeData.observe(getViewLifecycleOwner(), new OrderModeObserver(this));

        // placeholder rows shown until the cart is validated
        MutableLiveData cartList = new MutableLiveData<>();
        ArrayList cartViews = new ArrayList<>();
        ArrayList<ProductDbDto> placeholderProducts = new ArrayList<>();
        ProductDbDto placeholderProduct = new ProductDbDto();
        placeholderProduct.setViewIdentifier(2);
        placeholderProducts.add(placeholderProduct);
        cartViews.add(new AddOnsCartItem(placeholderProducts));
        cartViews.add(new ExploreMenu());
        cartViews.add(new ApplyCoupon());
        ArrayList<Amount> emptyAmounts = new ArrayList<>();
        cartViews.add(new CartBilling(emptyAmounts, 0.0F, null));
        cartList.setValue(cartViews);
        // The list already has a value, so its observer receives the placeholder rows once the
        // view lifecycle is started.
        cartList.observe(getViewLifecycleOwner(), new CartViewsObserver(this));

        cartViewModel.failureEvents.observe(getViewLifecycleOwner(), new FailureEventObserver(this));
        cartViewModel.cartErrorLive.observe(getViewLifecycleOwner(), new CartErrorObserver(this));
        cartViewModel.dealLive.observe(getViewLifecycleOwner(), new DealObserver(this));
        cartViewModel.getPriceLive().observe(getViewLifecycleOwner(), new PriceObserver(this));
        cartViewModel.promotionsLive.observe(getViewLifecycleOwner(), new PromotionsObserver(this));
        cartViewModel.selectedFreeItemsLive.observe(getViewLifecycleOwner(), new SelectedFreeItemsObserver(this));
        cartViewModel.couponStatusLive.observe(getViewLifecycleOwner(), new CouponStatusObserver(this));
        // Tied to the fragment rather than to its view, so coupon removals are still observed
        // between view re-creations.
        cartViewModel.couponRemovedLive.observe(this, new CouponRemovedObserver(this));
        // Checkout address changes are observed with the activity as owner.
        orderModeViewModel.addressCheckoutData.observe(getActivity(), new AddressObserver(this));

        CartInstructionsHelper repo = cartViewModel.repository;
        MutableLiveData<Event<FailureResponse>> failureEvents = cartViewModel.failureEvents;

        // If user info is saved but no phone number is stored, the profile is fetched; any failure
        // is posted to the same failureEvents the screen observes.
        if (repo.appComponent.preferences.isUserInfoSaved() && CommonUtils.isEmpty(repo.appComponent.preferences.getPhone())) {
            repo.fetchProfile(failureEvents);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCart.setLayoutManager(layoutManager);
        rvCart.setAdapter(cartAdapter);

        // Watches the adapter's data changes so that the screen can react when rows are added or
        // removed.
        cartAdapter.registerAdapterDataObserver(new CartDataObserver(this));

        // Entry mode 1 opens with the network-error panel and a retry button and hides the price.
        // isInitialLoad stays true, so the first tap loads the cart.
        if (entryMode == 1) {
            isLoading = false;
            tvAddToCart.setText(getString(R.string.retry));
            llNetworkError.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.GONE);
            tvSaved.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the cart for validation. It is synchronized, so two callers cannot interleave the
     * reset of cartValidation with a new request.
     */
    public final synchronized void loadCart(boolean showProgressDialog) {
        if (CommonUtils.isNetworkAvailable()) {
            // The dialog needs both the caller's request and shouldShowDialog. onCartUpdated
            // passes false, so row changes reload silently.
            if (showProgressDialog && shouldShowDialog) {
                showProgressDialog();
            }
            // Without an activity the view model calls would have nothing to report back to, so
            // the load is skipped.
            if (cartItems != null && getActivity() != null) {
                // Only loads that show a dialog mark the screen busy. Silent loads leave checkout
                // taps free.
                if (shouldShowDialog) {
                    isLoading = true;
                }
                // The view model gets the current rows before the request goes out.
                cartViewModel.refreshCart(cartItems);
                // The old validation is dropped, so anything reading it before the answer sees
                // null instead of outdated prices.
                cartValidation = null;
                // The start time is stamped just before the request, so loadDuration measures the
                // request only.
                requestStartTime = System.currentTimeMillis();
                cartViewModel.loadCartData(orderMode, cartItems, couponCode, isReorder, entryMode);
            }
        } else {
            // Offline: an error banner is shown and tracked, and no request is made.
            showError(getString(R.string.no_network_error_msg), true);
        }
    }

    /**
     * Takes a fresh validation. It refreshes the order mode and cart hash, adopts the deal and
     * coupon the server reports, applies the result, and reports the load time once.
     */
    public void onCartValidated(boolean silent, CartValidationResModel validation) {
        if (getActivity() != null && validation != null) {
            if (orderModeViewModel != null) {
                setOrderTypeFromAddress(orderModeViewModel.getCurrentAddress());
                // The server's cart hash is stored under CART_HASH; proceedToCheckout sends the
                // hash of the validation.
                ViewUtils.putString(orderModeViewModel.repository.dataManager.preferences.prefs, "CART_HASH", validation.getHash());
            }
            deal = validation.getDeal();
            // The server's used code replaces the local one, so a rejected or changed code is
            // written to preferences through setCouponCode.
            couponCode = validation.getUsedCouponCode();
            setCouponCode(couponCode);
            applyCartValidation(silent, validation);
            isLoading = false;
            // The checkout label comes back only when the server returned items, so a validation
            // with no items leaves the bar as it was.
            if (validation.getItems() != null && validation.getItems().size() > 0) {
                showCheckoutButton();
            }
            // Reported only for the first validation after the fragment is created, because
            // loadDuration keeps its value afterwards.
            if (loadDuration == 0L) {
                loadDuration = System.currentTimeMillis() - requestStartTime;
                AnalyticsTracker.trackPageLoadTime(lastEventTime, loadDuration, "cartPage");
            }
        }
    }

    /**
     * Stores a validation and redraws the list. Unless silent, it shows the review or coupon
     * sheets. It then sets the checkout bar's state and price and fetches free items when the
     * coupon brings a category.
     */
    public final void applyCartValidation(boolean silent, CartValidationResModel cartValidationResModel) {
        amounts = cartValidationResModel.getAmounts();
        cartValidation = cartValidationResModel;
        cartAdapter.validationModel = cartValidationResModel;
        cartAdapter.couponCode = cartValidationResModel.getUsedCouponCode();
        // The adapter receives the rows, add-ons, coupon, validation, free items, instructions and
        // go-green config in one call.
        cartAdapter.setCartItems(cartItems, addOnsItem, couponCode, cartValidation, selectedFreeItems, cartViewModel.instructionState, goGreenConfig);

        // A silent validation updates prices and state without opening any sheet.
        if (!silent) {
            // While the app-wide loading state reports progress, an open review sheet is closed
            // and nothing else is shown.
            if (AppComponent.getInstance().loadingState.getValue() != null
                    && AppComponent.getInstance().loadingState.getValue().getProgress() != null
                    && AppComponent.getInstance().loadingState.getValue().getProgress()) {
                if (reviewCartDialog != null) {
                    reviewCartDialog.dismiss();
                }
            } else if (cartViewModel.repository.compareCart(cartValidationResModel, cartItems) != -1) {
                boolean hasUnavailableItems = false;
                List<JsonObject> validatedItems = cartValidationResModel.getItems();
                if (validatedItems != null) {
                    for (int i = 0; i < validatedItems.size(); i++) {
                        try {
                            // An item whose JSON cannot be parsed, or that lacks errCode, is
                            // skipped by the empty catch.
                            if (((Integer) new JSONObject(validatedItems.get(i).toString()).get("errCode")).intValue() == 0) {
                                hasUnavailableItems = true;
                                break;
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
                if (hasUnavailableItems) {
                    // flag the cart rows whose product came back with errCode 0
                    List<CartTable> cartTables = cartItems;
                    // Each item with errCode 0 marks every cart row with the same product id; a
                    // product in two rows marks both.
                    for (int i = 0; i < cartValidationResModel.getItems().size(); i++) {
                        try {
                            JSONObject object = new JSONObject(cartValidationResModel.getItems().get(i).toString());
                            if (((Integer) object.get("errCode")).intValue() == 0) {
                                for (int j = 0; j < cartTables.size(); j++) {
                                    if (((Integer) object.get("id")).intValue() == cartTables.get(j).getProductId()) {
                                        cartTables.get(j).setNotAvailable(true);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                    // The flagged rows stay in cartItems and are sent to the adapter with this
                    // validation, so the rows show as not available.
                    cartItems = cartTables;
                    cartAdapter.setCartItems(cartTables, addOnsItem, couponCode, cartValidationResModel, selectedFreeItems, cartViewModel.instructionState, goGreenConfig);
                }
                // The review sheet appears only while the cart screen is the one in the menu
                // container, or while dialogs are allowed. MAKE_MEAL_STATUS is saved first.
                if ((getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) instanceof CartFragment) || shouldShowDialog) {
                    cartViewModel.repository.dataManager.preferences.prefs.edit()
                            .putInt("MAKE_MEAL_STATUS", cartValidationResModel.getMakeMealStatus()).apply();

                    // The message is built by the repository from the validated items and the
                    // local rows.
                    String title = getString(R.string.oops), message = cartViewModel.repository.getValidationErrorMessage(cartValidationResModel.getItems(), cartItems);
                    // The && binds before ||, so the sheet opens when none exists yet and the view
                    // is up, or when an earlier one is no longer showing.
                    if (getActivity() != null && getView() != null && reviewCartDialog == null
                            || reviewCartDialog != null && !reviewCartDialog.isShowing()) {
                        reviewCartDialog = DialogFactory.showCommonSheet(getActivity(), title, message, getString(R.string.review_cart), getString(R.string.dismiss), new CartDialogListener(CartFragment.this));
                    }
                }
            } else if (!CommonUtils.isEmpty(couponCode) && cartValidationResModel.getCouponApplied() == 0 && cartValidationResModel.getCouponErrRsn() != null) {
                // A usage-exhausted coupon gets its own sheet only when an applied coupon, the
                // reason table and the stored message all exist. Every other case goes to
                // handleCouponError.
                if (AppComponent.getInstance().preferences.getAppliedCoupon() != null) {
                    CouponReasons reasons = AppPreferences.getInstance().getCouponReasons();
                    String usageExhaustMessage = AppPreferences.getInstance().prefs.getString("COUPON_USAGE_EXHAUST", "");
                    if (reasons != null && !CommonUtils.isEmpty(usageExhaustMessage)) {
                        Integer couponErrRsn = cartValidationResModel.getCouponErrRsn();
                        // That sheet is created at most once, because usageExhaustDialog is never
                        // cleared here.
                        if (reasons.getCouponUsageExhaust() == couponErrRsn.intValue() && usageExhaustDialog == null) {
                            usageExhaustDialog = DialogFactory.showCommonSheet(getActivity(), getString(R.string.oops),
                                    usageExhaustMessage, getString(R.string.review_cart), getString(R.string.dismiss),
                                    new ReviewCouponListener(CartFragment.this));
                        } else
                            handleCouponError(cartValidationResModel);
                    } else
                        handleCouponError(cartValidationResModel);
                } else
                    handleCouponError(cartValidationResModel);
            }

        }
        // compareCart is called again, so this runs for silent validations too: -1 enables
        // checkout, and anything else disables it while shimmering.
        if (cartViewModel.repository.compareCart(cartValidationResModel, cartItems) == -1) {
            shimmerFrameLayout.stopShimmer();
            tvAddToCart.setEnabled(true);
            clViewCart.setEnabled(true);
            clBg.setEnabled(true);
        } else {
            shimmerFrameLayout.startShimmer();
            clViewCart.setEnabled(false);
            tvAddToCart.setEnabled(false);
            clBg.setEnabled(false);
        }
        // The last amount line is shown as the price and given to the adapter. For example, lines
        // SUB_TOTAL 100, SHIPPING 5 and a last line of 105 show 105.
        if (cartValidation != null && cartValidation.getAmounts() != null && cartValidation.getAmounts().size() > 0) {
            Float subTotal = cartValidation.getAmounts().get(cartValidation.getAmounts().size() - 1).getAmount();
            tvPrice.setText(String.format(ThemeColors.provider.forContext(App.context)
                    .getString(R.string.txt_product_price), CommonUtils.formatPrice(subTotal.floatValue()), AppComponent.getInstance().preferences.getCurrencySymbol()));
            cartAdapter.subtotal = subTotal;
        }
        // The minimum notice needs the amounts; getCartSubtotal cannot run on null.
        if (amounts != null) {
            updateMovLabel();
        }
        CartValidationResModel validation = cartValidation;
        // A coupon that brings a free category starts a fetch of that category's products with the
        // store, menu, country and language codes.
        if (validation != null && !CommonUtils.isEmpty(validation.getUsedCouponCode()) && validation.getFreeCategoryId() > 0) {
            CartInstructionsHelper repository = cartViewModel.repository;
            int freeCategoryId = validation.getFreeCategoryId();
            MutableLiveData freeItemsLive = new MutableLiveData<>();
            repository.appComponent.apiService.apiClient.getCategoryDetail(freeCategoryId, "PHD", repository.getCountryCode(), repository.getLanguageCode(), "app",
                    repository.getStoreCode(), repository.getMenuKey(), "v9").enqueue(new FreeItemsCallback(repository, freeItemsLive));
            // The result is observed with the activity as owner, and the validation is captured so
            // the observer can match items against it.
            freeItemsLive.observe(getActivity(), new FreeItemsStateObserver(this, validation));
        }
    }

    /**
     * Shows the minimum-order notice with the mode-specific text while the subtotal is below the
     * minimum, and hides it otherwise. Callers must make sure amounts is not null.
     */
    public final void updateMovLabel() {
        if (!cartViewModel.isMinimumOrderMet(getCartSubtotal(amounts))) {
            tvMov.setVisibility(View.VISIBLE);

            int orderModeId = cartViewModel.getOrderModeId();


            // Same message choice as the checkout dialog, but in the coupon-not-valid colour.
            if (deal != null && deal.getShippingMethod().equalsIgnoreCase("flatrate_flatrate") && deal.getCouponType().equalsIgnoreCase("2")) {
                tvMov.setText(StringUtils.buildMinCartMessage(true, getCartSubtotal(amounts), getExclusiveTax(amounts), (orderModeId == 2 || orderModeId == 3) ? cartViewModel.getDefaultMessage() : orderModeId == 1 ? cartViewModel.getPickupMessage() : orderModeId == 6 ? cartViewModel.getDriveThruMessage() : orderModeId == 4 ? cartViewModel.getDineInMessage() : cartViewModel.getDeliveryMessage(), getShippingAmount(amounts), R.color.colorCouponNotValidText));
            } else {
                tvMov.setText(StringUtils.buildMinCartMessage(CommonUtils.isEmpty(couponCode), getCartSubtotal(amounts), getExclusiveTax(amounts), (orderModeId == 2 || orderModeId == 3) ? cartViewModel.getDefaultMessage() : orderModeId == 1 ? cartViewModel.getPickupMessage() : orderModeId == 6 ? cartViewModel.getDriveThruMessage() : orderModeId == 4 ? cartViewModel.getDineInMessage() : cartViewModel.getDeliveryMessage(), getShippingAmount(amounts), R.color.colorCouponNotValidText));
            }
        }
        else{
            tvMov.setVisibility(View.GONE);
        }
    }


    /**
     * Starts a load from coupon changes, but at most one at a time. It returns early while the
     * app-wide loading state reports progress or error 304, and then resets the error to 0 so the
     * next call is not blocked by it.
     */
    public final synchronized void requestCartLoad() {
        if (AppComponent.getInstance().loadingState.getValue() != null
                && (AppComponent.getInstance().loadingState.getValue().getProgress() != null && AppComponent.getInstance().loadingState.getValue().getProgress()
                || AppComponent.getInstance().loadingState.getValue().getError() == 304)) {
            AppComponent.getInstance().loadingState.getValue().setError(0);
            return;
        }
        // Queued before the size test, so the first call makes the size 1 and loads. Any call
        // while that entry remains reaches size 2 or more and only queues.
        couponRequests.add(true);
        if (couponRequests.size() > 1) {
            return;
        }
        // Reorders load without the progress dialog.
        loadCart(!isReorder);
    }

    /**
     * Subtotal used for minimum checks: the last SUB_TOTAL line minus the last subtract line. For
     * example, 100 and 15 give 85, but a flat-rate deal of coupon type 2 gives 100. The list must
     * not be null.
     */
    public final float getCartSubtotal(List<Amount> amounts) {
        float subtotal = 0,discount_amount=0;
        for (int i = 0; i < amounts.size(); i++) {
            if (amounts.get(i).getType().equals("SUB_TOTAL")) {
                subtotal = amounts.get(i).getAmount();
            }
            if(amounts.get(i).getAction().equals("subtract")){
                discount_amount = amounts.get(i).getAmount();
            }
        }
        if(deal!=null && deal.getShippingMethod().equalsIgnoreCase("flatrate_flatrate") && deal.getCouponType().equalsIgnoreCase("2"))
            return subtotal;
        return subtotal-discount_amount;
    }
    /**
     * Returns the last EXCLUSIVE_TAX line, or 0 when there is none. The list must not be null.
     */
    public final float getExclusiveTax(List<Amount> amounts) {
        float exclusive=0;
        for (Amount amount : amounts) {
            if (amount.getType().equals("EXCLUSIVE_TAX")) {
                exclusive = amount.getAmount();
            }
        }
        return exclusive;
    }
    /**
     * Records the checkout for tracking, with the last order's address description when there is
     * one, and then opens checkout. It needs cartValidation to be set, because VAT and hash are
     * read from it.
     */
    public final void proceedToCheckout() {
        CartInstructionsHelper repository = cartViewModel.repository;
        StringUtils.trackCheckout(cartItems, AppPreferences.getInstance().getCurrency(), cartValidation, cartViewModel.getDefaultAddressType(),
                repository.getLastOrder() != null && repository.getLastOrder().getAddress() != null ? repository.getLastOrder().getAddress().description : "");
        // Entry mode 1 goes to checkout as 3; any other mode is passed unchanged.
        host.openCheckout(amounts, cartValidation.getVat(), entryMode == 1 ? 3 : entryMode, couponCode, cartValidation.getHash());
        // Reset after the hand-off, so later checkouts from this screen send mode 0.
        entryMode = DEFAULT_MODE;
    }

    /**
     * Opens the stored deal through the host, or shows a no-coupon message when none is stored.
     */
    public void openDeal(int position) {
        if (deal != null) {
            host.viewDeal(deal);
        } else {
            showMessage(getString(R.string.no_coupon_code_exist), "cartPage", AppComponent.getInstance().preferences.getLanguage());
        }
    }

    /**
     * Completes a confirmed cart. It saves the instructions as JSON under
     * CURRENT_USER_INSTRUCTION, stores the first row's id as the current cart, and updates the
     * cart status with true.
     */
    public void onInstructionsDone() {
        pendingAction = 2;
        cartViewModel.trackCartAction("Done");
        List<Instructions> userAddedInstructions = cartViewModel.instructionState.getUserAddedInstructions();
        cartViewModel.repository.dataManager.preferences.prefs.edit()
                .putString("CURRENT_USER_INSTRUCTION", new Gson().toJson(userAddedInstructions)).apply();

        // The first row's id stands for the whole cart; an empty cart skips the status update but
        // still saves the instructions.
        if(cartItems!=null && cartItems.size()>0){
            ViewUtils.putString(cartViewModel.repository.dataManager.preferences.prefs, "CURRENT_CART_ID", String.valueOf(cartItems.get(0).getId()));
            cartViewModel.updateCartStatus(true, cartItems.get(0).getId());
        }
    }

    /**
     * Starts the confirm step for a non-empty cart: it sets pendingAction to 1, updates the status
     * with false for the first row, and tracks the given message. An empty cart changes nothing.
     */
    public void onCartConfirmed(String message) {
        if (cartItems != null && cartItems.size() > 0) {
            pendingAction = 1;
            cartViewModel.updateCartStatus(false,cartItems.get(0).getId());
            cartViewModel.trackCartAction(message);
            AppSettingsNavigator.hideKeyboard(getActivity());
        }
    }

    /** A code chosen elsewhere (the offers screen) is priced with the cart. */
    public final void applyCouponCode(String code) {
        // Only the field is set here; setCouponCode and preferences are updated after the server
        // answers in onCartValidated.
        couponCode = code;
        deal = AppPreferences.getInstance().getDeal();
        requestCartLoad();
    }

    /**
     * The coupon is cleared in preferences and the adapter right away, before the cart is priced
     * again without it.
     */
    public final void clearCouponAndReload() {
        setCouponCode("");
        couponRemoved = true;
        requestCartLoad();
    }

    /**
     * Keeps the field and preferences in step. A non-empty code saves the current deal with it; an
     * empty one clears free items, the deal and the adapter's coupon.
     */
    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        AppPreferences.getInstance().setCouponCode(couponCode);
        if(!CommonUtils.isEmpty(couponCode)){
            AppPreferences.getInstance().setDeal(deal);
        }
        else {
            // Free items are dropped first; their state goes to the home view model and the host
            // before the deal is cleared.
            setFreeItems(null);
            cartViewModel.selectedFreeItemsLive.setValue(null);
            deal = null;
            AppPreferences.getInstance().setDeal(null);
            // The adapter is redrawn at once, so the coupon row disappears without waiting for a
            // new validation.
            cartAdapter.setCartItems(cartItems, addOnsItem, couponCode, cartValidation, selectedFreeItems, cartViewModel.instructionState, goGreenConfig);
        }
    }

    /**
     * The message text is always set, but the panel is shown and the toast tracked only when
     * isError is true.
     */
    public final void showError(String message, boolean isError) {
        tvSnackBarMsg.setText(message);
        llErrorFailureContainer.setVisibility(isError ? View.VISIBLE : View.GONE);
        if(isError){
            AnalyticsTracker.trackToastMessage("cartPage", message, AppPreferences.getInstance().getLanguage());
        }
    }

    /**
     * Sets orderMode and displayOrderType. Without a saved address they come from the default
     * type, where STORE becomes PICKUP and CARHOP is sent as PICKUP but shown as CARHOP.
     */
    public final void setOrderTypeFromAddress(SavedAddress savedAddress) {
        if (savedAddress == null) {
            String orderType = orderModeViewModel.getDefaultAddressType();
            displayOrderType = orderType.equalsIgnoreCase("STORE") ? "PICKUP" :
                    orderType.equalsIgnoreCase("CARHOP") ? "CARHOP" : orderType;
            // For example, default type CARHOP gives orderMode PICKUP and displayOrderType CARHOP,
            // while DELIVERY is used unchanged for both.
            orderMode = !orderType.equalsIgnoreCase("STORE") && !orderType.equalsIgnoreCase("CARHOP") ? orderType : "PICKUP";
        } else {
            // A delivery type other than 1 to 5 leaves both fields as they were.
            int type = savedAddress.getDeliveryType();
            switch (type) {
                case 4:
                    orderMode = "DINEIN";
                    displayOrderType = "DINEIN";
                    break;
                case 2:
                case 3:
                    orderMode = "DELIVERY";
                    displayOrderType = "DELIVERY";
                    break;
                case 1:
                    orderMode = "PICKUP";
                    // Only a pickup store with the CARHOP sub-type shows CARHOP; any other pickup,
                    // or one without a store, shows PICKUP.
                    if(savedAddress.getStore()!=null && savedAddress.getStore().getAddressSubType().equalsIgnoreCase("CARHOP")){
                        displayOrderType = savedAddress.getStore().getAddressSubType();
                    }else{
                        displayOrderType = "PICKUP";
                    }
                    break;
                case 5:
                    orderMode = "DRIVETHRU";
                    displayOrderType = "DRIVETHRU";
                    break;
            }
        }
    }

    /**
     * Marks the first load as done, so later taps check out instead of reloading, and it restores
     * the checkout label, price and saved views.
     */
    public final void showCheckoutButton() {
        isLoading = false;
        isInitialLoad = false;
        tvAddToCart.setText(getString(R.string.checkout));

        llNetworkError.setVisibility(View.GONE);
        tvSaved.setVisibility(View.VISIBLE);
        tvPrice.setVisibility(View.VISIBLE);

    }
    /**
     * Sets the chosen free items in the field and the home view model and copies pendingFreeItems
     * there too. It then tells the host and reconnects the free-items source to a new
     * CouponStateObserver.
     */
    public final void setFreeItems(FreeItems freeItems) {
        selectedFreeItems = freeItems;
        AppComponent.getInstance().homeViewModel.freeItem = freeItems;
        AppComponent.getInstance().homeViewModel.pendingFreeItem = pendingFreeItems;
        host.onFreeItemsChanged();
        // The source is removed before it is added again, so it ends with one observer, the new
        // one.
        cartViewModel.freeItemsState.removeSource(cartViewModel.currentFreeItems);
        cartViewModel.freeItemsState.addSource(cartViewModel.currentFreeItems, new CouponStateObserver(cartViewModel));
    }

    /**
     * Closes the wait that loadCart opened, once the pricing it waited for arrived.
     */
    public final void showOrderDialog() {
        hideProgressDialog();
    }

    /**
     * The coupon the user deleted from the cart; it leaves through the view model, which has the
     * cart priced again without it.
     */
    public void removeCoupon() {
        cartViewModel.couponRemovedLive.setValue(new Event<>(true));
    }

    /** The cart's rows changed (CartFragmentObserver's 1): the cart is checked with the server again. */
    public final void onCartUpdated() {
        loadCart(false);
    }

    /** The cart was emptied (CartFragmentObserver's 2). */
    public final void onCartCleared() {
        showEmptyCart();
    }

    /**
     * Swaps the list and cart card for the empty-state panel and hides the edit link.
     */
    public final void showEmptyCart(){
        rvCart.setVisibility(View.GONE);
        clEmptyErrorContainer.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.GONE);
        ncvCart.setVisibility(View.GONE);
    }

    /**
     * Shown once at a time for coupon reason 5. The first button drops the coupon and reloads, and
     * the second sends the user to change the order mode; both clear the field so the sheet can be
     * built again.
     */
    public final void showChangeOrderModeDialog() {
        if(orderModeDialog == null)
            orderModeDialog = DialogFactory.showCommonSheet(getActivity(),
                getString(R.string.coupon_not_applicable),
                String.format(ThemeColors.provider.forContext(App.context)
                        .getString(R.string.coupon_not_valid_order_mode), displayOrderType),
                getString(R.string.dialog_coupon_not_applied_pos_btn),
                getString(R.string.change_order_mode), new DialogFactory.DialogActionListener() {
                    @Override
                    public void onNegativeClick() {
                        orderModeChanged = false;
                        host.changeOrderMode();
                        orderModeDialog = null;
                    }

                    @Override
                    public void onPositiveClick() {
                        orderModeChanged = true;
                        clearCouponAndReload();
                        orderModeDialog = null;
                    }
                });
    }

    /**
     * Shown once at a time for coupon reason 1. The first button drops the coupon and reloads, and
     * the second opens the deal; both clear the field so the sheet can be built again.
     */
    public final void showCouponNotAppliedDialog() {
        if(couponErrorDialog == null)
        couponErrorDialog = DialogFactory.showCommonSheet(getActivity(),
                getString(R.string.coupon_not_applicable),
                getString(R.string.dialog_coupon_not_applied),
                getString(R.string.dialog_coupon_not_applied_pos_btn),
                getString(R.string.dialog_coupon_not_applied_neg_btn_terms), new DialogFactory.DialogActionListener() {
                    @Override
                    public void onNegativeClick() {
                        orderModeChanged = false;
                        openDeal(0);
                        couponErrorDialog = null;
                    }

                    @Override
                    public void onPositiveClick() {
                        orderModeChanged = true;
                        clearCouponAndReload();
                        couponErrorDialog = null;
                    }
                });
    }

    /**
     * The hosting activity must implement this interface, and onAttach enforces that. The cart
     * asks it for checkout, deal and coupon pages, order-mode changes, editing and closing.
     */
    public interface CartHost extends BaseHost{
        void updateCartItem(boolean b,CartTable cartTable);
        void changeOrderMode();

        /**
         * fromOtherPage is false from the invalid-coupon sheet. subtotal follows getCartSubtotal,
         * and status is the validation's coupon-applied flag.
         */
        void applyCoupon(boolean fromOtherPage, float subtotal, int status);

        void onFreeItemsChanged();

        void viewDeal(Deal deal);

        /**
         * Receives the priced lines, VAT, mapped entry mode, coupon code and the hash of the
         * validation they belong to.
         */
        void openCheckout(List<Amount> amounts, Amount vat, int typeCheckout, String couponCode, String cartValidationHash);
        void showCartSummary(CartValidationResModel cartValidationResModel);
        void onCartClosed(String simpleName);
        void exploreMenu();
        void showCustomization(DetailProductCustomizationCart detailProductCustomizationCart);
        void editCart(CartValidationResModel cartValidationResModel);
        void navigateToHome();

        void setCartValidation(CartValidationResModel cartValidationResModel);

    }

}
