/*
 * Builds and drives the home screen: a widget list fed through HomeWidgetAdapter, a header showing
 * the chosen delivery address or pickup store, a row of delivery-type tabs built from address type
 * configs, a cart button, and banners for promos, store closing and lost connectivity. onCreate
 * reads link arguments into linkType, categoryId and productId. onViewCreated then creates the
 * view models, registers observer objects that are handed this fragment, starts the home load,
 * asks for location permission and dispatches the link type. Location fixes flow from
 * onLocationReceived or onLocationResolved into geocoding and validation calls whose observers
 * update the header or open a country-change sheet. Navigation goes to the host activity through
 * HomeFragmentHost, which onAttach requires, and the many public fields are the state shared with
 * those observer classes.
 */
package com.sydevan.me.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.homeresponse.Action_;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.storeclose.StoreMessage;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ph.egypt.R;
import com.torlevex.permissionutil.constants.PermissionConstant;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;

import app.common.ActionEventObserver;
import app.common.AddressDataObserver;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.ApiRepositoryHolder;
import app.core.common.support.internal.misc.AppBottomSheet;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.common.AppSchedulers;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseActivity;
import app.common.CartAddressObserver;
import app.common.CartItemsObserver;
import app.common.CartLoadObserver;
import app.common.CartObserver;
import app.core.common.support.internal.misc.RepositoryBase;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.common.CategorySaveTask;
import app.common.CategorySuccessHandler;
import app.common.ChangeCountryListener;
import app.common.ChangeLocationClickListener;
import app.core.common.support.internal.misc.ConfigViewModel;
import app.common.ConfirmCountryClickListener;
import app.common.ConfirmedAddressObserver;
import app.common.CountryAdapter;
import app.common.CountryChecker;
import app.common.CountryCodeObserver;
import app.core.common.support.internal.misc.CountryHolder;
import app.core.common.support.internal.misc.CountryListType;
import app.common.CountryPickerListener;
import app.common.CountrySelectionHandler;
import app.core.common.support.internal.misc.CountrySortComparator;
import app.common.CountrySwitchCallback;
import app.common.CountrySwitchObserver;
import app.common.CountryUtils;
import app.common.CurrentCountryHolder;
import app.core.common.support.internal.misc.CustomizationTracker;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.CartRepository;
import app.core.common.support.internal.misc.CustomizationTrackerFactory;
import app.core.common.support.internal.misc.CustomizedProduct;
import app.common.DealLoadSource;
import app.core.common.support.internal.misc.DealViewModel;
import app.core.common.support.internal.misc.DealViewModelFactory;
import app.common.DelayedStoreOpener;
import app.common.DetectedCountry;
import app.common.DismissCountryClickListener;
import app.common.ExploreMenuClickListener;
import app.core.common.support.internal.misc.HomeDataObserver;
import app.common.HomeStateObserver;
import app.core.common.support.internal.misc.HomeViewModel;
import app.core.common.support.internal.misc.HomeWidgetAdapter;
import app.core.common.shared.support.util.HomeViewModelFactory;
import app.core.common.support.internal.misc.ImageLoader;
import app.common.LayoutChangeCountryNonServicableCountryBinding;
import app.common.LoadingObserver;
import app.common.LocationAddressObserver;
import app.common.LocationCheckObserver;
import app.core.common.support.internal.misc.LocationClient;
import app.common.LocationConfirmListener;
import app.common.LocationDataObserver;
import app.core.common.support.internal.misc.LocationResolvedObserver;
import app.common.LocationValidationObserver;
import app.core.common.support.internal.misc.LogErrorConsumer;
import app.common.NotificationCountObserver;
import app.common.OrderStatusObserver;
import app.common.ActiveOrdersObserver;
import app.core.common.support.internal.misc.MathUtils;
import app.core.common.support.internal.misc.PermissionResultListener;
import app.common.ProductDetailObserver;
import app.common.ProductErrorHandler;
import app.common.ProductEventObserver;
import app.common.ProductLoadObserver;
import app.core.common.support.internal.misc.ProductRepository;
import app.common.ProductSaveTask;
import app.common.ProductSuccessHandler;
import app.common.ProgressObserver;
import app.common.PromoDismissListener;
import app.common.PromoDismissObserver;
import app.common.ResolveLocationObserver;
import app.core.common.support.internal.misc.ResourceText;
import app.core.common.support.internal.misc.RxSingle;
import app.common.ScrollListener;
import app.core.common.support.internal.misc.SettingsViewModel;
import app.common.SideMenuCountryListener;
import app.common.SnackbarObserver;
import app.common.StoreCallback;
import app.common.StoreConfirmListener;
import app.common.StoreDataObserver;
import app.common.StoreRegisteredObserver;
import app.common.StoreResultSource;
import app.core.common.support.internal.misc.StringUtils;
import app.common.SubcategoryObserver;
import app.common.SubcategorySource;
import app.core.common.support.internal.misc.HomeCountryChangeObserver;
import app.common.TabSelectionListener;
import app.common.TabTouchListener;
import app.core.common.support.internal.misc.ThemeColors;
import app.common.UsersListObserver;
import app.common.ValidateLocationCallback;
import app.core.common.support.internal.misc.ViewUtils;
import app.common.WidgetDecorator;
import app.common.WidgetsObserver;
import app.common.WidgetsSourceObserver;

/**
 * Acts as the location listener for LocationClient, the widget click listener for
 * HomeWidgetAdapter and the permission callback for MathUtils, so all three feed results back into
 * this class.
 */
public class HomeFragment extends SideMenuBaseFragment implements LocationClient.LocationListener, HomeWidgetAdapter.WidgetListener, PermissionResultListener {

    /**
     * Fully qualified class name; openProductDeepLink uses it as the log tag when a link id is not
     * numeric.
     */
    public static final String TAG = HomeFragment.class.getName();
    /**
     * Each annotated view is bound by ButterKnife to the id named in its annotation, from the
     * layout that getContainerLayoutId returns.
     */
    @BindView(R.id.rv_home)
    public RecyclerView rvHome;
    @BindView(R.id.tv_tag)
    public AppCompatTextView tvTag;
    /**
     * Address line of the header, written by applyStoreHeader, showDeliveryAddress and
     * showLocationPrompt.
     */
    @BindView(R.id.tv_address)
    public AppCompatTextView tvAdress;
    /**
     * Shown only while at least one cart item exists and the no-internet layout is hidden;
     * setCartCount and setNoInternetVisibility both keep this rule.
     */
    @BindView(R.id.tv_cart_count)
    public AppCompatTextView tvCartCount;
    @BindView(R.id.tv_deliver_to)
    public AppCompatTextView tvDeliverTo;
    /**
     * After rebuildDeliveryTabs finishes, tab i matches entry i of addressSubTypes, and the other
     * tab methods rely on that match.
     */
    @BindView(R.id.tb_delivery_type)
    public TabLayout tbDeliveryType;
    @BindView(R.id.fb_cart)
    public FloatingActionButton fbCart;
    @BindView(R.id.shimmerFrameLayout)
    public ShimmerFrameLayout shimmerFrameLayout;
    /**
     * While this error layout is visible, the cart button stays hidden and
     * showLocationConfirmation opens no sheet.
     */
    @BindView(R.id.rl_no_internet_error)
    public RelativeLayout rlNoInternetError;
    @BindView(R.id.btn_retry)
    public AppCompatButton btnRetry;
    /**
     * While the promo layout is visible, showPromoFailure and showLocationConfirmation hold back
     * their sheets.
     */
    @BindView(R.id.cl_promo)
    public ConstraintLayout clPromo;
    @BindView(R.id.iv_promo_close)
    public AppCompatImageView ivPromoClose;
    @BindView(R.id.iv_promo_banner)
    public AppCompatImageView ivPromoBanner;
    /**
     * Visibility follows the SCAN_QR_ENABLED preference (see updateScanQrVisibility); a tap
     * re-selects the current delivery tab as a user selection.
     */
    @BindView(R.id.rl_qr)
    public RelativeLayout clScanQR;
    /**
     * Store-closing banner; showStoreClosingMessage fills it, and imgClose or showLocationPrompt
     * hide it.
     */
    @BindView(R.id.storeCloseLayout)
    public ConstraintLayout storeClosingLayout;
    @BindView(R.id.txtDetail)
    public AppCompatTextView storeClosingText;
    public LinearLayoutManager layoutManager;
    /**
     * Link code read from the arguments in onCreate or from an intent in handleIntentLink, where a
     * missing extra gives -1. handleLinkType switches on it, and the value 13 also stops
     * onViewCreated from asking for location permission.
     */
    public int linkType;
    /**
     * Category and product ids used by link codes 2, 3, 5, 12 and 16; they keep their previous
     * values when a new intent lacks the extras.
     */
    public int categoryId;
    public int productId;
    /**
     * Pickup link data. Intent code 14 builds it, and codes 11 and 13 read it from a parcel;
     * checkQrStoreLink and loadStoreForPickup read it back from here.
     */
    public DeepLinkPickupData deepLinkData;
    /**
     * Set only from the boolean "data" argument, and only when a REORDER_DATA argument exists;
     * onAddressFetched opens the location confirmation sheet only while it is true.
     */
    public boolean reorderRequested;
    /**
     * Set by setCartCount; it picks the switch-country message and is passed to the country sheets
     * and to the host after a reset.
     */
    public boolean hasCartItems;
    /**
     * Current widget list; updateWidgetsWithOrders and updateWidgetsWithHistory hand a copy of it
     * to the adapter, while refreshAddressUi binds best sellers and new items into it directly.
     */
    public List<HomeWidgets> homeWidgetList = new ArrayList<>();
    /**
     * The two order lists are kept apart so that each update method can replace one of them and
     * still attach both to the adapter.
     */
    public OrderHistoryList orderHistoryCache = null;
    public OrderHistoryList orderStatusHistory = null;
    public HomeWidgetAdapter widgetAdapter;
    public HomeViewModel homeMainViewModel;
    public CartViewModel cartViewModel;
    public DealViewModel dealViewModel;
    /**
     * Set to true by onAddressFetched and back to false when the location confirmation sheet
     * opens; dismissPromo shows the saved failure sheet only while it is true.
     */
    public boolean promoShown = false;
    public long lastLocationTime = System.currentTimeMillis();
    /**
     * Config view model scoped to the activity; it supplies the order status, the coming-soon
     * label and the registered addresses.
     */
    public ConfigViewModel homeDataFlag;
    public CustomizationTracker cartViewModelTracker;

    public String pageTitle = "";
    public LocationClient locationHelper;
    public Medium medium;
    /**
     * Set to true when loadDeliveryAddress starts loading registered addresses for a saved
     * delivery address.
     */
    public boolean hasCartItemsFlag = false;
    public AppBottomSheet storeBottomSheet;
    /**
     * While this sheet is showing, openStoreDelayed opens no store; onDestroyView dismisses it and
     * drops the reference.
     */
    public AppBottomSheet bottomSheet;
    /**
     * Sorted, visible address sub types; after rebuildDeliveryTabs, index i here is tab i, which
     * selectDeliveryTab, styleSelectedTab, indexOfTabType and selectTabByType all depend on.
     */
    public ArrayList<AddressSubType> addressSubTypes;
    /**
     * Offer-applied dialog; while it is showing, applyDeepLinkCoupon opens no second one.
     */
    public Dialog autoApplyDialog;

    /**
     * Host activity, assigned in onAttach; most navigation in this class calls it without a null
     * check.
     */
    public HomeFragmentHost hostListener;

    public OrderHistoryList orderHistory;

    public long lastSyncTime;
    public int widgetLoadCount;

    public long lastRefreshTime;
    public Dialog progressDialog;
    public long lastRetryTime;
    public FailureResponse failureResponse;
    public Dialog pendingDialog;
    /**
     * Kept in a field so that rebuildDeliveryTabs can detach it before removing tabs and attach a
     * fresh one once the tabs are rebuilt.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * When this list is non-empty and a linked store uses another menu, loadStoreForPickup asks
     * before the cart is dropped.
     */
    public List<CartTable> cartItems;
    public HomeWidgets homeWidget;
    /**
     * Attached only to the custom views of disabled tabs; one instance serves every such tab.
     */
    public final View.OnTouchListener tabTouchListener = new TabTouchListener(this);
    /**
     * Set to true just before each tab selection made here in code, in applyStoreHeader,
     * showDeliveryAddress and selectTabByType; this class never sets it back to false.
     */
    public boolean tabSelectionPending = false;

    /**
     * Layout resource for the base fragment to inflate; every view bound above must exist in it.
     */
    @Override
    public int getContainerLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter gets the screen width in pixels, so widgets can size themselves from it, and
        // receives this fragment as its WidgetListener.
        widgetAdapter = new HomeWidgetAdapter(getDisplayMetrics().widthPixels, this, new WidgetDecorator());

        ((BaseActivity) Objects.requireNonNull(getActivity())).updateLocale(AppPreferences.getInstance().getLanguage());

        // The list stays hidden behind the shimmer placeholder until loaded data shows it again.
        showShimmer();
        layoutManager = new LinearLayoutManager(getContext());
        rvHome.setLayoutManager(layoutManager);
        rvHome.setAdapter(widgetAdapter);
        // The adapter keeps the same layout manager, so the list and the adapter share one layout
        // manager.
        widgetAdapter.layoutManager = layoutManager;
        rvHome.setNestedScrollingEnabled(false);
        rvHome.addOnScrollListener(new ScrollListener(this));

        // Config and home view models are fetched with the activity as owner, so other fragments
        // of that activity get the same instances; the cart, deal and customization models below
        // are scoped to this fragment.
        HomeViewModelFactory homeViewModelFactory = new HomeViewModelFactory(new ApiRepositoryHolder(AppComponent.get()));
        homeDataFlag = new ViewModelProvider(getActivity(), AppComponentHolder.getInstance().getViewModelFactory())
                .get(ConfigViewModel.class);

        homeMainViewModel = new ViewModelProvider(getActivity(), homeViewModelFactory).get(HomeViewModel.class);
        homeMainViewModel.setScreenName("Home");
        homeMainViewModel.logScreenView(getActivity(), HomeFragment.class.getSimpleName());

        CartViewModelFactory cartViewModelFactory = new CartViewModelFactory(new CartRepositoryHolder(AppComponent.get()));

        cartViewModel = new ViewModelProvider(this, cartViewModelFactory).get(CartViewModel.class);

        DealViewModelFactory factory = new DealViewModelFactory(new ProductRepository(AppComponent.get()));
        dealViewModel = new ViewModelProvider(this, factory).get(DealViewModel.class);
        CustomizationTrackerFactory customizationTracker = new CustomizationTrackerFactory(new CartRepository(AppComponent.get()));

        cartViewModelTracker = new ViewModelProvider(this, customizationTracker).get(CustomizationTracker.class);

        // Each observer below is given this fragment and reacts through its public fields and
        // methods.
        homeMainViewModel.snackbarEvent.observe(this, new SnackbarObserver(this));
        homeMainViewModel.progressEvent.observe(this, new ProgressObserver(this));
        homeMainViewModel.widgetsSource.observe(this, new WidgetsSourceObserver(this));

        homeMainViewModel.countryCode.observe(this, new CountryCodeObserver(this));

        // The preferences keep a reference to the live country code
        homeMainViewModel.repository2.dataManager.preferences.countryCodeLiveData = homeMainViewModel.countryCode;
        retryHomeLoad();

        cartViewModel.cartData.observe(this, new CartObserver(this));
        cartViewModel.cartItems.observe(this, new CartItemsObserver(this));
        homeMainViewModel.actionEvent.observe(this, new ActionEventObserver(this));

        homeMainViewModel.addressData.observe(this, new AddressDataObserver(this));
        homeMainViewModel.storeData.observe(this, new StoreDataObserver(this));

        homeMainViewModel.confirmedAddress.observe(this, new ConfirmedAddressObserver(this));

        //Data load listener
        homeMainViewModel.loadingState.observe(getViewLifecycleOwner(), new LoadingObserver(this));
        cartViewModel.loadingState.observe(getViewLifecycleOwner(), new CartLoadObserver(this));
        homeMainViewModel.locationData.observe(this, new LocationDataObserver(this));
        homeMainViewModel.productEvent.observe(this, new ProductEventObserver(this));

        HomeViewModel viewModel = homeMainViewModel;
        // When the saved profile status is "failure", a fresh user load replaces usersList before
        // it is observed; otherwise the existing LiveData is observed as it is.
        if (viewModel.repository2.dataManager.preferences.getProfileStatus().equalsIgnoreCase("failure")) {
            viewModel.usersList = viewModel.repository2.loadUsers(viewModel.loadingState);
        }

        viewModel.usersList.observe(this, new UsersListObserver(this));

        homeDataFlag.orderStatus.observe(this, new OrderStatusObserver(this));
        // The user's orders (asked on each resume): the newest active one is tracked, the newest delivered one is ordered again.
        cartViewModel.orderHistoryData.observe(this, new ActiveOrdersObserver(this));
        // Each delivered order is copied into the shared order status, which OrderStatusObserver
        // above then receives.
        cartViewModel.deliveredOrder.observe(this, homeDataFlag.orderStatus::setValue);

        // Registers the notification count observer; loadHomeData registers it again on each
        // reload.
        observeNotifications();

        AppComponent.get().countryState.countryChangeEvent.observe(this, new CountrySwitchObserver(this));

        updateScanQrVisibility();

        // Link code 13 skips the request; 100 is the request code passed along with this fragment
        // as the result listener.
        if (this.linkType != 13)
            MathUtils.checkPermissions(this.getActivity(), PermissionConstant.PermissionType.LOCATION, 100, this);

        // Cleared here; onLocationResolved sets it to true after it reverse-geocodes a fix.
        homeMainViewModel.setLocationRequested(false);

        homeMainViewModel.failureLiveData.observe(this, new HomeStateObserver(this));

        //observe different widgets
        observeWidgets();
        // False, so the initial dispatch never calls the host's onHomeReady, and a null intent
        // means code 11 can only read its link data from the arguments.
        handleLinkType(false, false, null);
        //build the delivery type tabs
        rebuildDeliveryTabs();
    }

    /**
     * Rebuilds the delivery tabs from the repository's address type configs. The listener is
     * removed first, so clearing and adding tabs fires no selection callbacks. The sub types of
     * all configs are merged and sorted by AddressSubType's own ordering; a tab is added for each
     * visible one, and invisible ones are then dropped from the list. For example, sorted
     * [DELIVERY visible, STORE hidden, DINEIN visible] gives tabs DELIVERY and DINEIN and the list
     * [DELIVERY, DINEIN]. With null or empty configs there are no tabs and an empty list, and the
     * listener is still attached.
     */
    public final void rebuildDeliveryTabs() {
        if (tabSelectedListener != null)
            tbDeliveryType.removeOnTabSelectedListener(tabSelectedListener);
        tbDeliveryType.removeAllTabs();
        List<AddressTypeConfig> addressTypeConfigs = homeMainViewModel.repository2.getAddressTypeConfigs();
        addressSubTypes = new ArrayList<>();

        if (addressTypeConfigs != null && addressTypeConfigs.size() > 0) {

            for (int i = 0; i < addressTypeConfigs.size(); i++) {

                if (addressTypeConfigs.get(i).getSubType() != null && addressTypeConfigs.get(i).getSubType().size() > 0) {
                    addressSubTypes.addAll(addressTypeConfigs.get(i).getSubType());
                }
            }

            if (addressSubTypes.size() > 0) {

                // Uses AddressSubType's natural ordering, so the tab order comes from its
                // compareTo.
                Collections.sort(addressSubTypes);

                ArrayList<AddressSubType> tempList = new ArrayList<>();
                for (int n = 0; n < addressSubTypes.size(); n++) {
                    if (addressSubTypes.get(n).isVisible()) {

                        TabLayout.Tab tab = tbDeliveryType.newTab();
                        tab.setCustomView(R.layout.layout_custom_view);
                        View view = tab.getCustomView();

                        // A tab whose custom view fails to inflate is never added, and its sub
                        // type still stays in the list.
                        if (view != null) {

                            AppCompatTextView tvComingSoon = view.findViewById(R.id.tv_coming_soon);
                            AppCompatTextView tabTextView = view.findViewById(R.id.tv_tab_text);
                            AppCompatImageView tabImage = view.findViewById(R.id.iv_tab_image);

                            tabTextView.setText(addressSubTypes.get(n).getLocalizedName());

                            // Unselected tabs load getImage; styleSelectedTab switches to
                            // getImageAlt when a tab is selected.
                            loadTabImage(tabImage, addressSubTypes.get(n).getImage());

                            tbDeliveryType.addTab(tab);

                            // Disabled tabs are still shown, but their view gets the shared touch
                            // listener; selectDeliveryTab also checks isEnable before it acts.
                            if (!addressSubTypes.get(n).isEnable()) {
                                tab.getCustomView().setOnTouchListener(tabTouchListener);
                            }
                            // A coming-soon tab shows the configured label when one exists and is
                            // drawn at half opacity either way; any other tab is fully opaque with
                            // the label hidden.
                            if (addressSubTypes.get(n).isComingSoon()) {
                                String comingSoonMsg = homeDataFlag.getComingSoonText();
                                if (!StringUtils.isNullOrEmpty(comingSoonMsg)) {
                                    tvComingSoon.setText(comingSoonMsg);
                                    tvComingSoon.setVisibility(View.VISIBLE);
                                } else
                                    tvComingSoon.setVisibility(View.GONE);
                                tabImage.setAlpha(0.5f);
                                tabTextView.setAlpha(0.5f);
                            } else {
                                tvComingSoon.setVisibility(View.GONE);
                                tabImage.setAlpha(1.0f);
                                tabTextView.setAlpha(1.0f);
                            }

                            // The default tab is styled and selected while no listener is
                            // attached, so this selection reaches neither TabSelectionListener nor
                            // the host.
                            if (addressSubTypes.get(n).isDefault()) {

                                styleSelectedTab(view, tab);
                                tbDeliveryType.selectTab(tab, true);
                            }
                        }

                    } else {
                        tempList.add(addressSubTypes.get(n));
                    }
                }
                addressSubTypes.removeAll(tempList);
            }
        }
        tabSelectedListener = null;
        // A fresh listener is attached only after all tabs exist, so later taps and code
        // selections reach it.
        tabSelectedListener = new TabSelectionListener(this);
        tbDeliveryType.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Hides any progress, starts the repository home load and observes it with a HomeDataObserver
     * that carries the restaurant-open flag. The observer is tied to the view lifecycle.
     * observeWidgets drops its earlier widget observer before adding a new one.
     */
    public void loadHomeData(boolean isSwitchCountry, boolean isRestaurantOpen) {
        hideProgress();

        homeMainViewModel.repository2.loadHome(isSwitchCountry)
                .observe(getViewLifecycleOwner(), new HomeDataObserver(this, isRestaurantOpen));
        observeNotifications();
        observeWidgets();
    }

    /**
     * Hides the promo banner first, so that showPromoFailure, which skips while the banner is
     * visible, can then show the stored failure when promoShown is true. After that it starts
     * observing the refresh event.
     */
    public void dismissPromo() {

        clPromo.setVisibility(View.GONE);

        if (promoShown) {

            tvAdress.getText().toString();
            showPromoFailure(failureResponse);
        }

        homeMainViewModel.refreshEvent.observe(this, new PromoDismissObserver(this));
    }

    /**
     * The null check covers a call made before the views are bound; the list is hidden while the
     * placeholder animates.
     */
    public final void showShimmer() {
        if (shimmerFrameLayout != null) {
            rvHome.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
        }
    }

    /**
     * A positive count stores hasCartItems and shows the count, but the button and badge become
     * visible only while the no-internet layout is hidden. For example, 3 with the error hidden
     * shows the button and "3", while 3 with the error visible only updates the text. Zero or a
     * negative count hides both.
     */
    public void setCartCount(int count) {
        if (count > 0) {
            hasCartItems = true;
            if (rlNoInternetError.getVisibility() != View.VISIBLE) {
                fbCart.setVisibility(View.VISIBLE);
                tvCartCount.setVisibility(View.VISIBLE);
            }
            tvCartCount.setText(String.valueOf(count));
        } else {
            hasCartItems = false;
            fbCart.setVisibility(View.GONE);
            tvCartCount.setVisibility(View.GONE);
        }
    }

    /**
     * Reads a new link from an intent. Code 14 builds pickup data: an id from "storeid" marks
     * isStoreId as true, otherwise the "sdmstoreno" extra is used with isStoreId false, and
     * loadStoreForPickup later picks the store lookup by that flag. A missing submenu id becomes
     * "". Other codes overwrite the ids only when the extras exist; codes 4 and 9 pass any present
     * coupon to the host, with an empty value sent as "". It ends by dispatching with
     * shouldLoadHome true.
     */
    public final void handleIntentLink(Intent intent) {

        linkType = intent.getIntExtra("linkType", -1);
        boolean isAutoOpenDetail = intent.getBooleanExtra("isAutoOpenDetail", false);

        if (linkType == 14) {
            String storeId = intent.getStringExtra("storeid");
            boolean isStoreId = false;
            String deliveryOption = intent.getStringExtra("type");
            if (!StringUtils.isNullOrEmpty(storeId)) {
                isStoreId = true;
            } else {
                storeId = intent.getStringExtra("sdmstoreno");
                if (StringUtils.isNullOrEmpty(storeId)) {
                    storeId = intent.getStringExtra("sdmstoreno");
                }
            }

            String countryId = intent.getStringExtra("countryid");
            String autoApplyCoupon = intent.getStringExtra("autoapplycoupon");
            String extraDetails = intent.getStringExtra("extradetails");
            String subMenuId = intent.getStringExtra("submenuid");
            deepLinkData = new DeepLinkPickupData(deliveryOption, countryId, storeId, autoApplyCoupon,
                    extraDetails, isStoreId, subMenuId == null ? "" : subMenuId, null);
        } else {
            if (intent.hasExtra("category_id")) {
                categoryId = intent.getIntExtra("category_id", 0);
            }
            if (intent.hasExtra("product_id")) {
                productId = intent.getIntExtra("product_id", 0);
            }
            if (linkType == 4 || linkType == 9) {
                if (intent.hasExtra("autoapplycoupon")) {
                    String couponCode = intent.getStringExtra("autoapplycoupon");
                    if (!StringUtils.isNullOrEmpty(couponCode)) {
                        hostListener.setAutoApplyCoupon(couponCode);
                    } else {
                        hostListener.setAutoApplyCoupon("");
                    }
                }
            }
        }
        handleLinkType(true, isAutoOpenDetail, intent);
    }

    /**
     * Maps each link code to one action: 1 QR scan, 2 category, 3 product, 4 cart, 5 and 16
     * deep-link loads, 6 orders, 7 checkout, 8 order tracking, 9 coupon sheet and offer dialog, 11
     * product link data, 12 product details, 13 and 14 store links, 15 re-selecting the current
     * tab. Any other value, such as 10 or -1, does nothing. Apart from code 9, these calls assume
     * hostListener is set.
     */
    public final void handleLinkType(boolean shouldLoadHome, boolean isAutoOpenDetail, Intent intent) {
        switch (linkType) {
            case 1:
                hostListener.openScanQr();
                break;
            case 2:
                hostListener.openCategory(categoryId);
                break;
            case 3:
                hostListener.openProduct(categoryId, productId);
                break;
            case 4:
                hostListener.openCart();
                break;
            case 5:
                openDeepLinkTarget(false);
                break;
            case 6:
                hostListener.openOrders();
                break;
            case 7:
                hostListener.openCheckout();
                break;
            case 8:
                hostListener.openOrderTracking(true, 0, 0);
                break;
            case 9: {
                HomeFragmentHost host = hostListener;
                if (host != null) {
                    host.openCouponSheet();
                }
                DialogFactory.showOfferAppliedDialog(getActivity());
                break;
            }
            case 11:
                // Link data in the fragment arguments wins; the intent's extras are read only when
                // the arguments lack the key.
                if (getArguments() != null && getArguments().containsKey("deeplinkdata")) {
                    deepLinkData = getArguments().getParcelable("deeplinkdata");
                    openProductDeepLink(deepLinkData);
                    break;
                }
                if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("deeplinkdata")) {
                    deepLinkData = intent.getExtras().getParcelable("deeplinkdata");
                    openProductDeepLink(deepLinkData);
                }
                break;
            case 12:
                hostListener.openProductDetails(categoryId, productId);
                break;
            case 13:
                // Code 13 reads only the arguments and counts as a QR link; code 14 uses the data
                // that handleIntentLink already built.
                if (getArguments() != null && getArguments().containsKey("deeplinkdata")) {
                    deepLinkData = getArguments().getParcelable("deeplinkdata");
                    checkQrStoreLink(true, isAutoOpenDetail);
                }
                break;
            case 14:
                checkQrStoreLink(false, isAutoOpenDetail);
                break;
            case 15:

                // Re-selects the current tab as a user selection, which sends the host to the
                // matching service mode.
                int defaultTabPosition = tbDeliveryType.getSelectedTabPosition();
                selectDeliveryTab(defaultTabPosition, true);
                break;
            case 16:
                openDeepLinkTarget(true);
                break;
            default:
                break;
        }

        // Code 14 is left out because its store flow continues asynchronously; the first-launch
        // flag is cleared on every dispatch, whatever the code.
        if (this.linkType != 14 && shouldLoadHome)
            if (hostListener != null)
                hostListener.onHomeReady();

        ViewUtils.putBoolean(AppPreferences.getInstance().sharedPreferences, "IS_APP_FIRST_TIME_LAUNCH", false);
    }

    /**
     * Sets the page title to "Deeplink" and shows progress. Code 16 passes productId as the
     * subcategory id; code 5 loads the product from categoryId and productId.
     */
    public final void openDeepLinkTarget(boolean isSubCategory) {

        showProgress();
        pageTitle = "Deeplink";
        if (isSubCategory)
            loadSubcategory(productId, null);
        else
            loadProductByIds(categoryId, productId, null);
    }

    /**
     * Needs both a store id and a type, or it does nothing. A QR link stops unless ENABLE_QR_STORE
     * equals 1, and a missing key counts as 1. A link for another country opens the switch-country
     * confirmation, and nothing happens when that country has no validation entry; a link for the
     * current country loads the store directly.
     */
    public final void checkQrStoreLink(boolean isFromQr, boolean showManageCart) {
        DeepLinkPickupData data = deepLinkData;
        if (data != null && !StringUtils.isNullOrEmpty(data.getStoreId()) && !StringUtils.isNullOrEmpty(deepLinkData.getType())) {
            if (isFromQr && AppPreferences.getInstance().sharedPreferences.getInt("ENABLE_QR_STORE", 1) != 1) {
                return;
            }
            if (!StringUtils.isNullOrEmpty(deepLinkData.getCountryId())
                    && !deepLinkData.getCountryId().equalsIgnoreCase(AppPreferences.getInstance().getCountryId())) {
                CountrySpecificValidation validation = homeMainViewModel.getCountryValidation(deepLinkData.getCountryId());
                if (validation != null) {
                    confirmSwitchCountry(validation, null);
                }
            } else {
                ViewUtils.logEvent("icxbca");
                loadStoreForPickup(showManageCart);
            }
        }
    }

    /**
     * Shows the offer dialog at most once at a time, saves any extra details to preferences, then
     * refreshes the screen in the full-menu container: a cart reloads with the saved coupon code,
     * a checkout refreshes, and anything else is left alone.
     */
    public final void applyDeepLinkCoupon(DeepLinkPickupData deepLinkData) {
        if (deepLinkData != null && !StringUtils.isNullOrEmpty(deepLinkData.getAutoApplyCoupon())) {
            if (autoApplyDialog != null && autoApplyDialog.isShowing()) {
                return;
            } else {
                autoApplyDialog = null;
                autoApplyDialog = DialogFactory.showOfferAppliedDialog(getActivity());
            }
        }
        if (deepLinkData != null && !StringUtils.isNullOrEmpty(deepLinkData.getExtraDetails())) {
            AppPreferences.getInstance().setExtraDetails(deepLinkData.getExtraDetails());
        }

        if (getActivity() != null) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
            if (fragment instanceof CartFragment) {
                CartFragment cartFragment = ((CartFragment) fragment);
                cartFragment.couponCode = AppPreferences.getInstance().getCouponCode();
                cartFragment.loadCart(false);
            } else if (fragment instanceof CheckOutFragment)
                ((CheckOutFragment) fragment).refreshCheckout();
        }
    }

    public final void openProductDeepLink(DeepLinkPickupData deepLinkData) {

        // A non-numeric product id is ignored, because Integer.parseInt throws on any other value.
        // The subcategory type is checked before the submenu id.
        if (getActivity() == null || deepLinkData == null || StringUtils.isNullOrEmpty(deepLinkData.getProductId())) {
            return;
        }
        try {
            if (!StringUtils.isNullOrEmpty(deepLinkData.getType()) && deepLinkData.getType()
                    .equalsIgnoreCase("subcategory"))
                loadSubcategory(Integer.parseInt(deepLinkData.getProductId()), deepLinkData);
            else if (!StringUtils.isNullOrEmpty(deepLinkData.getSubMenuId())) {
                // The submenu id fills the category slot of the product lookup; without a submenu
                // id, a non-subcategory link loads nothing.
                loadProductByIds(Integer.parseInt(deepLinkData.getSubMenuId()), Integer.parseInt(deepLinkData.getProductId()), deepLinkData);
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * The earlier product source is removed from the mediator before the new request is added, so
     * only the latest request feeds productResult. ProductLoadObserver receives the link data and
     * both ids. Offline, only the no-internet message is shown.
     */
    public final void loadProductByIds(int categoryId, int productId, final DeepLinkPickupData deepLinkData) {
        if (StringUtils.isNetworkAvailable()) {
            showProgress();
            DealViewModel viewModel = dealViewModel;
            viewModel.productResult.removeSource(viewModel.productSource);
            MutableLiveData productSource = viewModel.productSource = viewModel.repository.fetchProductDetail(productId, categoryId);
            viewModel.productResult.addSource(productSource, new DealLoadSource(viewModel));
            viewModel.productResult.observe(getViewLifecycleOwner(), new ProductLoadObserver(this, deepLinkData, categoryId, productId));
        } else {
            showNoInternetMessage(getString(R.string.no_internet_msg), "homePage", AppPreferences.getInstance().getLanguage());
        }
    }

    /**
     * Loads subcategory details for the given id with fixed extra arguments and observes the
     * result with the link data; offline, only the no-internet message is shown.
     */
    public final void loadSubcategory(int productId, final DeepLinkPickupData deepLinkData) {
        if (StringUtils.isNetworkAvailable()) {
            showProgress();
            DealViewModel viewModel = dealViewModel;
            MutableLiveData subcategorySource = viewModel.subcategorySource = viewModel.repository.fetchCategoryDetail(productId, 10, 1, 1);
            viewModel.subcategoryResult.addSource(subcategorySource, new SubcategorySource(viewModel));
            viewModel.subcategoryResult.observe(getViewLifecycleOwner(), new SubcategoryObserver(this, deepLinkData, productId));
        } else {
            showNoInternetMessage(getString(R.string.no_internet_msg), "homePage", AppPreferences.getInstance().getLanguage());
        }
    }

    public final void loadTabImage(AppCompatImageView ivImage, String imagePath) {

        // The image URL is the configured base URL followed directly by the path, with no
        // separator added between them.
        ImageLoader.with(getContext())
                .load(AppPreferences.getInstance().getImageBaseUrl() + imagePath)
                .into(ivImage);
    }

    /**
     * Gives a tab the selected look: red stroke, pink card, check mark, black label and the
     * sub-type's alternate image. Used while the tabs are built and by TabSelectionListener.
     */
    public final void styleSelectedTab(View view, TabLayout.Tab tab) {
        AppCompatTextView tabTextView = view.findViewById(R.id.tv_tab_text);
        AppCompatImageView tabImage = view.findViewById(R.id.iv_tab_image);
        NeumorphCardView selNeuCardView = view.findViewById(R.id.neu_card_view);
        selNeuCardView.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(selNeuCardView.getContext(), R.color.c_got_it_red)));
        selNeuCardView.setStrokeWidth(3);
        selNeuCardView.setBackgroundColor(selNeuCardView.getContext().getColor(R.color.selected_tab_home));
        tabTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0);
        tabTextView.setTextColor(ThemeColors.Companion.of(App.appContext).getColor(R.color.black));
        // The tab position indexes addressSubTypes, so the tab order and the list must still
        // match; an empty alternate image leaves the current image in place.
        if (!StringUtils.isNullOrEmpty(addressSubTypes.get(tab.getPosition()).getImageAlt())) {
            loadTabImage(tabImage, addressSubTypes.get(tab.getPosition()).getImageAlt());
        }
    }

    /**
     * Single click handler for all listed views, dispatched on the view id.
     */
    @OnClick({R.id.cl_promo, R.id.tv_deliver_to, R.id.rl_qr, R.id.iv_location_drop_down,
            R.id.iv_promo_close, R.id.btn_retry, R.id.tv_address, R.id.fb_cart, R.id.iv_menu,
            R.id.rl_toolbar, R.id.iv_flag, R.id.tv_country_name, R.id.tv_tag,
            R.id.btn_change_country, R.id.imgClose})
    public void onViewsClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_deliver_to:
            case R.id.rl_toolbar:
            case R.id.iv_location_drop_down:
            case R.id.tv_address:
            case R.id.tv_tag: {

                // Every header view opens the address picker: the side menu closes at once, an
                // analytics event is logged, and the host opens the picker.
                closeMenuImmediately();
                FirebaseAnalytics analytics = App.firebaseAnalytics;
                Bundle bundle = new Bundle();
                analytics.logEvent("HomePageChangePurchaseAddress", bundle);
                hostListener.onAddressPickerRequested();

                break;
            }

            case R.id.iv_promo_close: {
                dismissPromo();
                break;
            }
            case R.id.rl_qr: {
                selectDeliveryTab(tbDeliveryType.getSelectedTabPosition(), true);
                break;
            }

            case R.id.btn_retry: {

                retryHomeLoad();
                break;
            }

            case R.id.fb_cart: {
                hostListener.openCart();
                break;
            }
            case R.id.iv_menu: {

                homeMainViewModel.setScreenName("Side Menu");

                // A second tap while the menu is open only closes it.
                if (isMenuOpen) {
                    closeMenu();
                    return;
                }

                AnalyticsTracker.trackLeftNavigation("Open", "");
                isMenuOpen = true;
                // The home content shrinks to 70 percent and slides by getSlideDistance over 250
                // ms, while the menu panel fades and scales in after a 100 ms delay.
                sideMenuContainer.animate().scaleY(0.7f).scaleX(0.7f).setDuration(250).translationX(getSlideDistance());
                overlayView.animate().scaleY(0.7f).scaleX(0.7f).setDuration(250).translationX(getSlideDistance());
                rlSideMenuContainer.animate().setStartDelay(100).scaleX(1f).scaleY(1f).alpha(1f).setDuration(150);

                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).changeColor(ThemeColors.Companion.of(App.appContext).getColor(R.color.white), true);
                }
                overlayView.setVisibility(View.VISIBLE);

                break;
            }

            case R.id.tv_country_name:
            case R.id.iv_flag: {
                homeMainViewModel.trackCountryDialog("ChangeCountryDialogOnHome", "SideMenu");
                closeMenu();
                // The sheet opens only when a country config with a config body exists; the
                // side-menu listener handles the choice.
                if (AppComponent.get().countryState.getCountryConfig() != null
                        && AppComponent.get().countryState.getCountryConfig().config != null) {

                    DialogFactory.showChangeCountrySheet(getActivity(), getString(R.string.welcome_to_ph),
                            getString(R.string.please_select_country),
                            getString(R.string.change_country),
                            AppComponent.get().countryState.getCountryConfig().config.getCountrySpecificValidation(),
                            hasCartItems,
                            false, false, false, new SideMenuCountryListener(this));
                }
                break;

            }
            case R.id.btn_change_country:
                // This button opens the same sheet with a different flag and a
                // CountryPickerListener, and it reads the country config without a null check.
                DialogFactory.showChangeCountrySheet(getActivity(), getString(R.string.welcome_to_ph),
                        getString(R.string.please_select_country),
                        getString(R.string.change_country),
                        AppComponent.get().countryState.getCountryConfig().config.getCountrySpecificValidation(),
                        hasCartItems,
                        false, false, true, new CountryPickerListener(this));

                break;
            case R.id.imgClose:
                // Hides the closing banner until the next showStoreClosingMessage call.
                storeClosingLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the country header, marks countryEmpty when the saved country status is 0, reloads
     * home without a country switch, updates the country name label and clears the view model's
     * country state.
     */
    public void onCountryChanged(boolean isCountryCodeSameAsBranch) {
        bindCountryInfo();
        homeMainViewModel.countryEmpty.setValue(AppPreferences.getInstance().getCountryStatus() == 0);

        loadHomeData(false, isCountryCodeSameAsBranch);
        tvCountryName.setText(AppPreferences.getInstance().getCountryName());
        homeMainViewModel.resetCountryState();
    }

    /**
     * Full reset for a new country. Passing null to both order updates clears the track-order data
     * in the widgets. The host empties cart and menu, the tabs and QR button are rebuilt from the
     * new config, and the repository cache is cleared before home reloads with the switch flag
     * set.
     */
    public void resetHomeForCountry(String countryCode) {
        updateWidgetsWithHistory(null);
        updateWidgetsWithOrders(null);
        AppComponent.get().preferences.setCountryName(countryCode);
        hostListener.clearCart();
        hostListener.clearMenu();
        bindCountryInfo();
        tbDeliveryType.removeAllTabs();
        rebuildDeliveryTabs();
        updateScanQrVisibility();
        homeMainViewModel.repository2.clearCache();
        hostListener.onCartStateChanged(hasCartItems);
        loadHomeData(true, false);
    }

    /**
     * Stores the active-order list and re-attaches both lists to a copy of the widgets; a null
     * list first clears track-order info on the live widget list.
     */
    public final void updateWidgetsWithOrders(OrderHistoryList orderStatusHistory) {
        this.orderStatusHistory = orderStatusHistory;
        if (orderStatusHistory != null) {
            widgetAdapter.attachOrderData(new ArrayList<>(homeWidgetList), orderHistoryCache, this.orderStatusHistory);
        } else {
            widgetAdapter.clearTrackOrderInfo(homeWidgetList);
            widgetAdapter.attachOrderData(new ArrayList<>(homeWidgetList), orderHistoryCache, this.orderStatusHistory);
        }
    }

    /**
     * Same as updateWidgetsWithOrders, but replaces the cached order history and keeps the current
     * status list.
     */
    public final void updateWidgetsWithHistory(OrderHistoryList orderHistoryCache) {
        this.orderHistoryCache = orderHistoryCache;
        if (orderHistoryCache != null) {
            widgetAdapter.attachOrderData(new ArrayList<>(homeWidgetList), this.orderHistoryCache, orderStatusHistory);
        } else {
            widgetAdapter.clearTrackOrderInfo(homeWidgetList);
            widgetAdapter.attachOrderData(new ArrayList<>(homeWidgetList), this.orderHistoryCache, orderStatusHistory);
        }
    }

    /**
     * Shows a pickup-type store in the header; store must be non-null here. When
     * shouldSwitchCountry is set and the store's menu ids differ from the saved ones, the new ids
     * are saved, the cart is reset, the menu reloaded and the host told the cart is empty. The
     * label follows the sub type, and an unknown sub type keeps the previous label. After the
     * closing message and address, the matching tab is selected.
     */
    public void applyStoreHeader(Store store, boolean shouldSwitchCountry) {
        if (shouldSwitchCountry && store != null
                && (store.getMenuId() != AppPreferences.getInstance().getMenuId()
                || store.getMenuTempId() != AppPreferences.getInstance().getMenuTempId())) {
            homeMainViewModel.repository2.saveMenuIds(store.getMenuId(), store.getMenuTempId());
            homeMainViewModel.resetCart();
            hostListener.reloadMenu();
            hostListener.onCartStateChanged(false);
        }
        tvTag.setText(store.getLocalizedName().toUpperCase());
        String addressSubType = store.getAddressSubType();
        switch (addressSubType) {
            case "STORE":
                tvDeliverTo.setText(getString(R.string.pickup_from).toUpperCase());
                break;
            case "DRIVETHRU":
                tvDeliverTo.setText(getString(R.string.drive_through_home).toUpperCase());
                break;
            case "DINEIN":
                tvDeliverTo.setText(getString(R.string.dine_in).toUpperCase());
                break;
            case "CARHOP":
                tvDeliverTo.setText(getString(R.string.carhop).toUpperCase());
                break;
            default:
                break;
        }
        showStoreClosingMessage(store);
        tvAdress.setText(store.getLocalizedAddress());
        if (shouldSwitchCountry) {
            // Validation runs only on a country switch, with the store's coordinates and address
            // and isUserAction false.
            validateLocation(store.getLocation().getLatitude(), store.getLocation().getLongitude(), store.getLocalizedAddress(), false);

        }
        refreshAddressUi();

        // Picks the tab type: an address type of exactly "DINEIN" wins; otherwise the sub type
        // matched without case gives STORE or DRIVETHRU, and anything else falls to CARHOP. For
        // example, sub type "drivethru" gives DRIVETHRU, and "xyz" gives CARHOP.
        String addressType = store.getAddressType().equals("DINEIN") ? "DINEIN" : store.getAddressSubType()
                .equalsIgnoreCase("STORE") ? "STORE" : (store.getAddressSubType()
                .equalsIgnoreCase("DRIVETHRU") ? "DRIVETHRU" : "CARHOP");


        // indexOfTabType returns 0 when no tab matches, so the first tab is chosen in that case.
        TabLayout.Tab tab = tbDeliveryType.getTabAt(indexOfTabType(addressType));

        if (tab != null && !tab.isSelected()) {
            tabSelectionPending = true;
            tbDeliveryType.selectTab(tab, true);
        }
    }

    /**
     * The message depends on whether the cart has items; continue switches the country with
     * isAutoOpenDetail true, and cancel does nothing.
     */
    public final void confirmSwitchCountry(CountrySpecificValidation countrySpecificValidation, Intent deeplinkData) {
        DialogFactory.showCommonSheet(getActivity(),
                getString(R.string.title_switch_country),
                hasCartItems ? getString(R.string.msg_switch_country_with_cart) : getString(R.string.msg_switch_country_without_cart),
                getString(R.string.s_continue),
                getString(R.string.cancel),
                new DialogFactory.DialogActionListener() {
                    @Override
                    public void onPositive() {
                        switchCountry(countrySpecificValidation, true, deeplinkData);
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    /**
     * Without a validation or a view, it only retries the home load by clicking retry when the
     * no-internet layout is showing. Otherwise it shows progress and observes the switch on the
     * view lifecycle, passing the validation, flag and intent on to HomeCountryChangeObserver.
     */
    public final void switchCountry(CountrySpecificValidation validation, boolean isAutoOpenDetail, Intent deeplinkData) {
        if (validation == null || getView() == null) {
            if (rlNoInternetError != null && rlNoInternetError.getVisibility() == View.VISIBLE)
                btnRetry.performClick();
            return;
        }
        showProgress();

        homeMainViewModel.switchCountry(validation.getCountry())
                .observe(getViewLifecycleOwner(), new HomeCountryChangeObserver(this, validation, isAutoOpenDetail, deeplinkData));
    }

    /**
     * Static so that observers and delayed tasks can pass the fragment in; it registers the store
     * and lets StoreRegisteredObserver continue, and nothing happens once the view is gone.
     */
    public static void openStoreWithData(HomeFragment fragment, DeepLinkPickupData deepLinkData, Store store, boolean shouldNavigateToMenu, boolean showManageCart) {
        if (fragment.getView() == null) {
            return;
        }

        fragment.homeMainViewModel.registerStore(store).observe(fragment.getViewLifecycleOwner(),
                new StoreRegisteredObserver(fragment, store, deepLinkData, shouldNavigateToMenu, showManageCart));
    }

    /**
     * The failure sheet appears only while the activity is alive, home is the fragment in the
     * full-menu container, the promo banner is hidden and a failure exists.
     */
    public final void showPromoFailure(FailureResponse failureResponse) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        if (currentFragment instanceof HomeFragment) {
            if (clPromo.getVisibility() != View.VISIBLE) {
                if (failureResponse != null) {
                    DialogFactory.showFailureSheet(failureResponse, getActivity(), new PromoDismissListener(this));

                }
            }
        }
    }

    public final void updateScanQrVisibility() {
        // A missing key counts as enabled.
        boolean scanQREnabled = homeMainViewModel.repository2.dataManager.preferences.sharedPreferences.getBoolean("SCAN_QR_ENABLED", true);
        clScanQR.setVisibility(scanQREnabled ? View.VISIBLE : View.GONE);

    }


    /**
     * Handles the UI and logic when a tab is selected from tabLayout or switch
     *
     * @param position position of currently selected tab
     */
    public final void selectDeliveryTab(int position, boolean userTabSelection) {
        // Position must be a valid index when the list is non-empty. An enabled sub type sends the
        // host to its service mode with the user flag. A user tap on DELIVERY re-applies the saved
        // store type, while a code selection calls onDeliverySelected. For a disabled, empty or
        // null list, only a user tap re-applies the saved type. For example, position 1 of
        // [DELIVERY, STORE] tapped gives onPickupSelected(true).
        if (addressSubTypes != null && addressSubTypes.size() > 0
                && addressSubTypes.get(position).isEnable()) {
            String addressType = addressSubTypes.get(position).getType();
            switch (addressType) {
                case "STORE":
                    hostListener.onPickupSelected(userTabSelection);
                    break;
                case "DRIVETHRU":
                    hostListener.onDriveThruSelected(userTabSelection);
                    break;
                case "DELIVERY":
                    if (userTabSelection)
                        selectCurrentStoreTab();
                    else
                        hostListener.onDeliverySelected();
                    break;
                case "CARHOP":
                    hostListener.onCarhopSelected(userTabSelection);
                    break;
                case "DINEIN":
                    hostListener.onDineInSelected(userTabSelection);
                    break;
                default:
                    break;
            }
            if (userTabSelection)
                AnalyticsTracker.trackScanQr("OnHome", null, "Click", 0, null);
        } else {
            if (userTabSelection)
                selectCurrentStoreTab();
        }
    }


    /**
     * On each resume the progress overlay is restored, the saved store or address is shown again,
     * and order history is requested, which feeds ActiveOrdersObserver.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshProgressState();
        refreshSavedStore();
        cartViewModel.getOrderHistory();
    }

    /**
     * Only shows progress when the app-wide state holds a true flag; it never hides it, and a null
     * state or flag is ignored.
     */
    public void refreshProgressState() {
        if (AppComponent.get().progressState.getValue() != null && AppComponent.get().progressState.getValue().getProgress() != null &&
                AppComponent.get().progressState.getValue().getProgress()) {
            showProgress();
        }
    }

    /**
     * A saved store refreshes its closing banner, a saved DELIVERY address reloads registered
     * addresses to show it, and any other saved address changes nothing. With no saved address,
     * the select-location prompt is shown.
     */
    public void refreshSavedStore() {

        SavedAddress address = AppPreferences.getInstance().getSavedAddress();
        if (address != null) {
            if (address.getStore() != null) {
                showStoreClosingMessage(address.getStore());
            } else if (address.getAddress() != null && Objects.equals(address.getAddress().addressType, "DELIVERY")
            ) {
                loadDeliveryAddress(address.getAddress().addressId);
            }
        } else {
            showLocationPrompt();
        }
    }

    /**
     * CartAddressObserver receives the id, so it can find that address among the registered ones.
     */
    public final void loadDeliveryAddress(String addressId) {
        hasCartItemsFlag = true;
        homeDataFlag.getRegisteredAddresses().observe(getViewLifecycleOwner(), new CartAddressObserver(this, addressId));
    }

    /**
     * The base class hook needs no extra work here.
     */
    @Override
    public void onSideMenuReady() {

    }

    /**
     * The message key is the store's sub type, or its address type when the sub type is null. The
     * banner shows only when the message is enabled and the span built from the local end time is
     * non-empty, and each time it shows, an analytics event with the threshold text is sent.
     */
    public final void showStoreClosingMessage(Store store) {
        StoreMessage storeMessage = homeMainViewModel.getStoreClosingMessage(store.getAddressSubType() == null ? store.getAddressType() : store.getAddressSubType());
        if (storeMessage != null && storeMessage.getEnable()) {
            long nextEndTime = AppHelper.toLocalTimeMillis(store.getEndTime());
            SpannableString spannableString = AppHelper.getStoreMessageSpan(nextEndTime, storeMessage);
            if (StringUtils.isNullOrEmpty(spannableString)) {
                storeClosingLayout.setVisibility(View.GONE);
            } else {
                storeClosingLayout.setVisibility(View.VISIBLE);
                storeClosingText.setText(spannableString);
                AnalyticsTracker.trackStoreCloseAlert(AppHelper.getThresholdMessageText(nextEndTime, storeMessage), "home");
            }
        } else
            storeClosingLayout.setVisibility(View.GONE);
    }

    /**
     * Scroll changes need no handling here.
     */
    @Override
    public void onScrollStateChanged(boolean isScrollAnimatorRunning, int dy) {
    }

    /**
     * Returns the first list index whose type matches without case, which is also the tab
     * position. Unknown types and an empty or null list give 0. For example, "store" in [DELIVERY,
     * STORE] gives 1, and "CARHOP" gives 0.
     */
    public final int indexOfTabType(String addressType) {

        if (addressSubTypes != null && addressSubTypes.size() > 0) {
            for (int i = 0; i < addressSubTypes.size(); i++) {
                AddressSubType addressSubType = addressSubTypes.get(i);

                if (addressSubType != null && addressSubType.getType().equalsIgnoreCase(addressType)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Re-sends the repository's selected delivery type to the host as a user choice; DELIVERY or
     * any other value does nothing.
     */
    public final void selectCurrentStoreTab() {

        String deliveryType = homeMainViewModel.repository2.getSelectedDeliveryType();

        switch (deliveryType) {
            case "STORE":
                hostListener.onPickupSelected(true);
                break;
            case "DRIVETHRU":
                hostListener.onDriveThruSelected(true);
                break;
            case "CARHOP":
                hostListener.onCarhopSelected(true);
                break;
            case "DINEIN":
                hostListener.onDineInSelected(true);
                break;
            default:
                break;
        }

    }

    /**
     * Chooses the tab from the saved address's delivery type code: 1 uses the store's sub type
     * when a store exists, 2 DELIVERY, 4 DINEIN and 5 DRIVETHRU. Other codes, such as 3 written by
     * onLocationResolved, select nothing. Without a saved address, the view model's default type
     * is used.
     */
    public void selectSavedAddressTab() {

        SavedAddress address = homeMainViewModel.getSavedAddress();
        if (address != null) {
            switch (address.getDeliveryType()) {
                case 1:
                    if (address.getStore() != null) {
                        String addressSubType = address.getStore().getAddressSubType();
                        selectTabByType(addressSubType);
                    }
                    break;
                case 2:
                    selectTabByType("DELIVERY");
                    break;
                case 4:
                    selectTabByType("DINEIN");
                    break;
                case 5:
                    selectTabByType("DRIVETHRU");
                    break;
                default:
                    break;
            }
        } else {
            selectTabByType(homeMainViewModel.getDefaultAddressType());
        }
    }

    /**
     * Walks every sub type and selects each one whose type matches without case; the argument must
     * be non-null. indexOf returns the first equal element, which is the tab position.
     */
    public final void selectTabByType(String addressSubType) {

        for (AddressSubType subType : addressSubTypes) {
            if (addressSubType.equalsIgnoreCase(subType.getType())) {
                TabLayout.Tab tab = tbDeliveryType.getTabAt(addressSubTypes.indexOf(subType));
                if (tab != null && !tab.isSelected()) {
                    tabSelectionPending = true;
                    tbDeliveryType.selectTab(tab, true);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement HomeFragmentHost, or attaching throws.
        if (!(context instanceof HomeFragmentHost)) {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
        hostListener = (HomeFragmentHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The location client is created once per fragment, before any view exists.
        locationHelper = new LocationClient(getActivity());
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).updateLocale(AppPreferences.getInstance().getLanguage());
        }
        // Each argument is read only when its key is present, so the field defaults stay
        // otherwise.
        if (getArguments() != null && getArguments().containsKey("linkType")) {
            linkType = getArguments().getInt("linkType");
        }
        if (getArguments() != null && getArguments().containsKey("category_id")) {
            categoryId = getArguments().getInt("category_id");
        }
        if (getArguments() != null && getArguments().containsKey("product_id")) {
            productId = getArguments().getInt("product_id");
        }
        if (getArguments() != null && getArguments().containsKey("REORDER_DATA")) {
            getArguments().getString("REORDER_DATA");
            if (getArguments().containsKey("data")) {
                reorderRequested = getArguments().getBoolean("data");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 900 with an OK result asks the location client for a fresh fix.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            locationHelper.requestLocation(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Showing dialogs are dismissed with the view; the offer dialog reference is only cleared.
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
        if (autoApplyDialog != null) {
            autoApplyDialog = null;
        }
    }

    /**
     * Opens the non-cancelable confirmation sheet only while the error layout is gone, home is in
     * the full-menu container, the name is non-empty and the promo banner is hidden. It also
     * clears promoShown. Both buttons receive the sheet and one shared LocationConfirmListener.
     */
    public final void showLocationConfirmation(String locationName) {
        if (rlNoInternetError.getVisibility() == View.GONE) {
            Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
            if (currentFragment instanceof HomeFragment) {
                if (!StringUtils.isNullOrEmpty(locationName)) {
                    if (clPromo.getVisibility() != View.VISIBLE) {

                        promoShown = false;
                        FragmentActivity activity = getActivity();
                        LocationConfirmListener listener = new LocationConfirmListener(this);
                        AppBottomSheet sheet = new AppBottomSheet(activity);
                        sheet.setContentView(R.layout.location_confirmation_bottomsheet);
                        sheet.setCancelable(false);
                        TextView tvFetchedLocation = (AppCompatTextView) sheet.findViewById(R.id.tv_fetched_loc);
                        Button btnExploreMenu = (AppCompatButton) sheet.findViewById(R.id.btn_explore_menu);
                        Button btnChangeLocation = (AppCompatButton) sheet.findViewById(R.id.btn_change_location);
                        btnExploreMenu.setOnClickListener(new ExploreMenuClickListener(sheet, listener));
                        btnChangeLocation.setOnClickListener(new ChangeLocationClickListener(sheet, listener));
                        tvFetchedLocation.setText(locationName);
                        sheet.show();
                    }
                }

            }
        }
    }

    /**
     * The button and badge depend on both flags. For example, with visibility GONE and items in
     * the cart both show, and with VISIBLE both hide whatever the cart holds.
     */
    public void setNoInternetVisibility(int visibility) {
        rlNoInternetError.setVisibility(visibility);
        fbCart.setVisibility(rlNoInternetError.getVisibility() != View.VISIBLE && hasCartItems ? View.VISIBLE : View.GONE);
        tvCartCount.setVisibility(rlNoInternetError.getVisibility() == View.VISIBLE || !hasCartItems ? View.GONE : View.VISIBLE);
    }

    /**
     * A product action uses the widget's title as the page title and its category and id; a
     * subcategory action is titled "Banner". Unknown types and a null action do nothing.
     */
    public void handleBannerAction(Action_ action, HomeJsonData data) {
        if (action != null) {
            switch (action.getType()) {
                case "product": {
                    pageTitle = data.getTitle();
                    loadProductByIds(action.getCategoryId(), action.getId(), null);
                    break;
                }
                case "category": {
                    hostListener.openCategory(action.getId());
                    break;
                }
                case "subcategory": {
                    pageTitle = "Banner";
                    loadSubcategory(action.getId(), null);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // MathUtils maps the result back to onPermissionGranted or onPermissionRejected on this
        // fragment.
        MathUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
    }

    /**
     * Online, the error layout is hidden, the retry time stored and the view model asked to load
     * home data; offline, the error layout and message are shown instead.
     */
    public final void retryHomeLoad() {
        if (StringUtils.isNetworkAvailable()) {
            setNoInternetVisibility(View.GONE);
            lastRetryTime = System.currentTimeMillis();
            homeMainViewModel.loadHomeData();
        } else {
            setNoInternetVisibility(View.VISIBLE);
            showNoInternetMessage(getString(R.string.no_network_error_msg), "homePage", homeMainViewModel.getLanguage());
        }
    }

    /**
     * Re-registers the widget observer and resets the header to the prompt, then acts only with
     * location permission and a fix. The fix is checked against the geofence of the country found
     * from the saved ISO code. When location checks are on and the fix is outside, and no home
     * load is pending, it saves an address with delivery type 3 and the current time and publishes
     * the point. Otherwise a positive request code leads to reverse geocoding and address
     * validation.
     */
    public void onLocationResolved(int requestCode, Location location, boolean isLoadHomeData) {

        observeWidgets();
        showLocationPrompt();

        boolean hasLocationPermission = MathUtils.hasAllPermissions(getActivity(), PermissionConstant.PermissionType.LOCATION);
        if (hasLocationPermission && location != null) {
            boolean appOpenedOnSwitchedCountry = CountryChecker.isInsideCountry(location.getLatitude(), location.getLongitude(),
                    AppHelper.getGeoFenceLatLngs(AppHelper.findCountryByName(AppComponent.get().preferences.getCountryIso().toUpperCase())), true);

            if (AppPreferences.getInstance().isLocationCheckEnabled() && !appOpenedOnSwitchedCountry) {
                if (!isLoadHomeData) {
                    HomeViewModel viewModel = this.homeMainViewModel;
                    com.sydevan.me.data.model.geocoder.Location location1 = new com.sydevan.me.data.model.geocoder.Location();
                    location1.setLat(location.getLatitude());
                    location1.setLng(location.getLongitude());
                    ApiRepositoryHolder repository = viewModel.repository2;
                    SavedAddress address = new SavedAddress();
                    address.setConfirmedLocation(location1);
                    address.setDeliveryType(3);
                    address.setTime(System.currentTimeMillis());
                    repository.dataManager.preferences.saveAddress(address);
                    viewModel.locationData.setValue(location1);
                }
            } else if (requestCode > 0) {

                TextView tvTag = this.tvTag;
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Reverse-geocode the location into a short area label
                StringBuilder builder = new StringBuilder("");
                Geocoder geocoder = new Geocoder(App.appContext, Locale.getDefault());
                try {
                    List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
                    if (fromLocation != null && fromLocation.size() != 0) {
                        String locality = fromLocation.get(0).getLocality();
                        String subLocality = fromLocation.get(0).getSubLocality();
                        fromLocation.get(0).getAdminArea();
                        fromLocation.get(0).getAddressLine(0);
                        fromLocation.get(0).getCountryName();
                        if (locality == null && subLocality == null) {
                            builder.append(fromLocation.get(0).getFeatureName());
                        }
                        if (!StringUtils.isNullOrEmpty(fromLocation.get(0).getSubLocality())) {
                            builder.append(subLocality);
                            builder.append(", ");
                        }
                        if (!StringUtils.isNullOrEmpty(locality)) {
                            builder.append(locality);
                        }
                        Log.w("My Current loction ", builder.toString());
                    } else {
                        builder.append(ThemeColors.Companion.of(App.appContext).getString(R.string.unable_to_fetch_location));
                        Log.w("My Current loction", "No Address returned!");
                    }
                } catch (Exception e) {
                    Log.e("TAG", e.toString());
                    Log.w("My Current loction ", "Canont get Address!");
                }
                tvTag.setText(builder.toString());
                tvDeliverTo.setText(getString(R.string.deliver_to).toUpperCase());
                this.tvTag.setText(null);
                fetchLocationValidation(location.getLatitude(), location.getLongitude(), null, false);
                // Marks that a location was requested, then resolves the point into an address for
                // LocationAddressObserver.
                homeMainViewModel.setLocationRequested(true);
                homeMainViewModel.fetchAddressFromLocation(location).observe(this, new LocationAddressObserver(this));
            }
        }
    }

    /**
     * Geocodes the point and hands the result, the switch flag and any detected country to
     * LocationValidationObserver on the view lifecycle.
     */
    public final void fetchLocationValidation(Double lat, Double lng, CountrySpecificValidation detectedCountry, boolean switchCountry) {
        homeMainViewModel.geocodeLatLng(lat, lng)
                .observe(getViewLifecycleOwner(), new LocationValidationObserver(this, switchCountry, detectedCountry));
    }

    @Override
    public void onPermissionGranted(int requestCode) {

        SavedAddress savedAddress = homeMainViewModel.getSavedAddress();

        // A fresh fix is requested only when nothing is saved or the saved address's time is older
        // than the repository's location TTL.
        boolean shouldRefreshLocation = savedAddress == null || AppSettingsNavigator.isExpired(savedAddress.getTime(), homeMainViewModel.repository2.getLocationTtl());

        if (shouldRefreshLocation)
            locationHelper.requestLocation(this);
    }

    @Override
    public void onPermissionRejected(boolean showRationale, int requestCode) {
        // Without the location the header keeps the saved address, or the prompt to pick one. A
        // refusal the system wants explained opens the screen that asks again.
        if (showRationale && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addFragmentToBackStackWithAnimation(R.id.fl_full_menu_container,
                    new LocationPermissionFragment(), LocationPermissionFragment.class.getSimpleName());
        }
    }

    /**
     * Ignores fixes that arrive without a view or activity. A fix is pushed to CleverTap as a
     * "Location" event and set as its location, reusing the SDK's location object or a new "gps"
     * one. The fix is then tested against the selected country from the stored country list, and
     * without that list it counts as outside. With checks on and the fix outside, an unknown
     * country shows the prompt, while a known one is tracked and validated with switching on.
     * Otherwise the fix is geocoded for LocationResolvedObserver.
     */
    @Override
    public void onLocationReceived(Location location) {

        if (getView() == null || getActivity() == null) {
            return;
        }
        if (location != null) {
            // Report the received location to CleverTap
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            CleverTapAPI cleverTapApi = App.cleverTapApi;
            Location userLocation = cleverTapApi.getLocation();
            if (userLocation == null) {
                userLocation = new Location("gps");
            }
            userLocation.setLatitude(latitude);
            userLocation.setLongitude(longitude);
            HashMap<String, Object> map = new HashMap<>();
            map.put("Latitude", latitude);
            map.put("Longitude", longitude);
            App.cleverTapApi.pushEvent("Location", map);
            cleverTapApi.setLocation(userLocation);
        }

        // The holder singletons are created on demand here and below, so later reads never see
        // null.
        if (CountryHolder.instance == null) {
            CountryHolder.instance = new CountryHolder(null);
        }
        if (location == null) {
            return;
        }
        CountryHolder countryHolder = CountryHolder.instance;
        boolean appOpenedOnSwitchedCountry;
        if (countryHolder.countryListJson != null) {
            if (CurrentCountryHolder.instance == null) {
                CurrentCountryHolder.instance = new CurrentCountryHolder(null);
            }
            String selectedCountry = CurrentCountryHolder.instance.getSelectedCountry();
            CountryUtils.toValidation(CountryUtils.findCountry(selectedCountry, countryHolder.countryListJson));
            double currentLat = location.getLatitude();
            double currentLng = location.getLongitude();
            if (CurrentCountryHolder.instance == null) {
                CurrentCountryHolder.instance = new CurrentCountryHolder(null);
            }
            String currentCountry = CurrentCountryHolder.instance.getSelectedCountry();
            appOpenedOnSwitchedCountry = CountryChecker.isInsideCountry(currentLat, currentLng,
                    CountryUtils.toValidation(CountryUtils.findCountry(currentCountry, countryHolder.countryListJson)), true);
        } else {
            appOpenedOnSwitchedCountry = false;
        }
        if (AppPreferences.getInstance().isLocationCheckEnabled()
                && !appOpenedOnSwitchedCountry) {
            if (AppPreferences.getInstance().isLocationCheckEnabled()
                    && AppHelper.findCountryByLocation(new LatLng(location.getLatitude(), location.getLongitude())) == null) {
                showLocationPrompt();
            } else {

                SettingsViewModel mv = homeMainViewModel;

                // The detected country is looked up again for each use; it is non-null here
                // because the branch above handled the null case.
                mv.trackCountryChange(mv.getCurrentCountry(), AppHelper.findCountryByLocation(new LatLng(location.getLatitude(), location.getLongitude())).getCountry(), "ChangeCountryDialogOnHome", "LocationAutoDetected", false);

                fetchLocationValidation(location.getLatitude(), location.getLongitude(), AppHelper.findCountryByLocation(new LatLng(location.getLatitude(), location.getLongitude())), true);
            }

        } else {
            homeMainViewModel.geocodeLatLng(location.getLatitude(), location.getLongitude()).observe(getViewLifecycleOwner(), new LocationResolvedObserver(this, location));

        }
    }

    /**
     * Shows a registered delivery address in the header. The tag maps to a home, office, other or
     * hotel label, matching either its escaped string or the English word without case, and
     * unknown tags show "other". The address line is flat number, building name and description in
     * the address format. Validation is optional, and the DELIVERY tab is selected afterwards. A
     * null address or tag shows the prompt instead.
     */
    public final void showDeliveryAddress(com.sydevan.me.data.db.entity.Address address, boolean shouldValidate) {
        if (getView() == null) {
            return;
        }
        if (address != null) {
            String tag = address.tag;
            if (tag != null) {
                TextView tvTag = this.tvTag;
                ThemeColors.Companion themeColors = ThemeColors.Companion;
                String label = themeColors.of(App.appContext).getString(R.string.other);
                if (tag.equalsIgnoreCase("\u0627\u0644\u0645\u0646\u0632\u0644") || tag.equalsIgnoreCase("home")) {
                    label = themeColors.of(App.appContext).getString(R.string.home);
                } else if (tag.equalsIgnoreCase("\u0627\u0644\u0645\u0643\u062a\u0628") || tag.equalsIgnoreCase("Office")) {
                    label = themeColors.of(App.appContext).getString(R.string.office);
                } else if (tag.equalsIgnoreCase("\u0622\u062e\u0631") || tag.equalsIgnoreCase("Other")) {
                    label = themeColors.of(App.appContext).getString(R.string.other);
                } else if (tag.equalsIgnoreCase("\u0627\u0644\u0641\u0646\u062f\u0642") || tag.equalsIgnoreCase("Hotel")) {
                    label = themeColors.of(App.appContext).getString(R.string.hotel);
                }
                tvTag.setText(label.toUpperCase());
                tvDeliverTo.setText(getString(R.string.deliver_to).toUpperCase());
                tvAdress.setText(String.format(themeColors.of(App.appContext).getString(R.string.address_format), address.flatNum,
                        address.bldgName, address.description));
                if (shouldValidate) {
                    validateLocation(address.latitude, address.longitude,
                            String.format(themeColors.of(App.appContext).getString(R.string.address_format), address.flatNum,
                                    address.bldgName, address.description), false);
                }
                refreshAddressUi();
                TabLayout.Tab tab = tbDeliveryType.getTabAt(indexOfTabType("DELIVERY"));
                if (tab != null && !tab.isSelected()) {
                    tabSelectionPending = true;
                    tbDeliveryType.selectTab(tab, true);
                }
                return;
            }
        }
        showLocationPrompt();
    }

    /**
     * Clears the tag and shows the select-location title and pricing hint, hiding the store
     * banner, then rebinds the address-dependent widgets.
     */
    public void showLocationPrompt() {
        tvTag.setText(null);
        ThemeColors.Companion themeColors = ThemeColors.Companion;
        tvDeliverTo.setText(themeColors.of(App.appContext).getString(R.string.select_location).toUpperCase());
        storeClosingLayout.setVisibility(View.GONE);
        tvAdress.setText(themeColors.of(App.appContext).getString(R.string.get_accurate_pricing_and_menu_listing));
        refreshAddressUi();
    }

    /**
     * Derives the delivery type only when the saved address has a store: code 2 with an address
     * gives DELIVERY, code 1 gives CARHOP for a carhop sub type and STORE otherwise, 4 gives
     * DINEIN and 5 DRIVETHRU. Anything else sends null. With a store, its store and area ids are
     * sent too. The callback fills a fresh LiveData that LocationCheckObserver reads with the
     * address, coordinates and user flag. For example, code 1 with sub type "carhop" gives CARHOP.
     */
    public void validateLocation(double latitude, double longitude, String address, boolean isUserAction) {
        ApiRepositoryHolder repository = homeMainViewModel.repository2;
        SavedAddress savedAddress = repository.dataManager.preferences.getSavedAddress();
        Store store = null;
        String deliveryType = null;
        if (savedAddress != null && savedAddress.getStore() != null) {
            store = savedAddress.getStore();
            if (savedAddress.getDeliveryType() == 2 && savedAddress.getAddress() != null) {
                deliveryType = "DELIVERY";
            } else if (savedAddress.getDeliveryType() == 1 && savedAddress.getStore() != null) {
                String addressSubType = savedAddress.getStore().getAddressSubType();
                deliveryType = "CARHOP";
                if (!addressSubType.equalsIgnoreCase("CARHOP")) {
                    deliveryType = "STORE";
                }
            } else if (savedAddress.getDeliveryType() == 4) {
                deliveryType = "DINEIN";
            } else if (savedAddress.getDeliveryType() == 5) {
                deliveryType = "DRIVETHRU";
            }
        }
        MutableLiveData result = new MutableLiveData<>();
        (store != null
                ? repository.appComponent.apiService.apiClient.validateLocation(latitude, longitude, "HOME", deliveryType,
                        store.getStoreId(), store.getAreaId())
                : repository.appComponent.apiService.apiClient.validateLocation(latitude, longitude, "HOME", deliveryType))
                .enqueue(new ValidateLocationCallback(repository, result));
        result.observe(this, new LocationCheckObserver(this, address, latitude, longitude, isUserAction));
    }

    /**
     * Marks that a promo failure may be shown. An empty address is resolved by geocoding, and a
     * known address opens the confirmation sheet only for a reorder request.
     */
    public final void onAddressFetched(double latitude, double longitude, String address, boolean isUserAction, String source) {
        promoShown = true;
        if (StringUtils.isNullOrEmpty(address)) {
            homeMainViewModel.geocodeLatLng(latitude, longitude).observe(this, new ResolveLocationObserver(this, isUserAction));
        } else if (reorderRequested) {
            showLocationConfirmation(address);
        }
    }

    /**
     * Refreshes the shared country state and rebinds the best-seller and new-item widgets for the
     * current address.
     */
    public void refreshAddressUi() {
        AppComponent.get().countryState.refresh();
        homeMainViewModel.bindBestSellers(homeWidgetList);
        homeMainViewModel.bindWhatsNew(homeWidgetList);
    }

    /**
     * Saves the product, or when the product is null the category, on the IO scheduler, and
     * ProductDetailObserver opens it once the result is posted. Nothing runs without an activity
     * and a view.
     */
    public final void cacheProductAndOpen(DeepLinkPickupData deepLinkData, ProductDbDto product, CategoryModel category) {
        if (getActivity() != null && getView() != null) {
            HomeViewModel viewModel = this.homeMainViewModel;
            MutableLiveData result;
            if (product != null) {
                ApiRepositoryHolder repository = viewModel.repository2;
                result = new MutableLiveData<>();
                ProductSaveTask task = new ProductSaveTask(repository, product, result);
                new RxSingle(task).subscribeOn(AppSchedulers.IO).subscribe(ProductSuccessHandler.INSTANCE, ProductErrorHandler.INSTANCE);
            } else {
                ApiRepositoryHolder repository = viewModel.repository2;
                result = new MutableLiveData<>();
                CategorySaveTask task = new CategorySaveTask(repository, category, result);
                new RxSingle(task).subscribeOn(AppSchedulers.IO).subscribe(CategorySuccessHandler.INSTANCE, LogErrorConsumer.INSTANCE);
            }
            result.observe(getViewLifecycleOwner(), new ProductDetailObserver(this, product, category, deepLinkData));
        }
    }

    /**
     * Resets the load counter and removes every widget observer held by this fragment before
     * adding one, so repeated calls leave a single observer.
     */
    public void observeWidgets() {
        widgetLoadCount = 0;
        cartViewModel.getHomeWidgets().removeObservers(this);

        cartViewModel.getHomeWidgets().observe(this, new WidgetsObserver(this));
    }

    /**
     * Opens the change-country sheet when home is in the container and a country config exists;
     * detectedCountry must be non-null. The country list is saved to the holder as JSON and read
     * back for the adapter. Because Collections.sort is stable, the second sort by the detected
     * country sets the order and the first sort by the selected country breaks ties. Style keys
     * missing from the map fall back to default styles. With no list, the sheet opens without
     * rows.
     */
    public final void showChangeCountrySheet(CountrySpecificValidation validation, DetectedCountry detectedCountry) {
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) instanceof HomeFragment
                && AppComponent.get().countryState.getCountryConfig().config != null) {
            FragmentActivity activity = getActivity();
            String title = getString(R.string.change_country);
            getString(R.string.you_seem_to_be_away_from);
            List<CountrySpecificValidation> countries = AppComponent.get().countryState.getCountryConfig().config.getCountrySpecificValidation();
            boolean hasCart = hasCartItems;
            String detectedShortName = detectedCountry.shortName;
            CountrySwitchCallback callback = new CountrySwitchCallback(this);
            HashMap<String, Integer> styleMap = DialogFactory.buildChangeCountryStyles(true);
            if (CountryHolder.instance == null) {
                CountryHolder.instance = new CountryHolder(null);
            }
            CountryHolder.instance.saveCountryList(new Gson().toJson(countries));
            AppBottomSheet sheet = new AppBottomSheet(activity, R.style.BottomSheetDialog);
            sheet.setContentView(R.layout.bottomsheet_change_country_non_servicable);
            String selectedCountryName = ResourceText.readAssetFile(
                    AppSettingsNavigator.buildLottiePath(AppPreferences.getInstance().getLottieFileName()), App.appContext);
            RelativeLayout container = (RelativeLayout) sheet.findViewById(R.id.cl_container);
            if (CountryHolder.instance == null) {
                CountryHolder.instance = new CountryHolder(null);
            }
            CountryHolder countryHolder = CountryHolder.instance;
            ThemeColors.Companion themeColors = ThemeColors.Companion;
            String description = themeColors.of(App.appContext).getString(R.string.you_seem_to_be_away_from);
            String positiveText = themeColors.of(App.appContext).getString(R.string.sure);
            String negativeText = themeColors.of(App.appContext).getString(R.string.cancel);
            String detectedCountryName = validation.getCountry();
            String imageBaseUrl = AppPreferences.getInstance().getImageBaseUrl();
            ChangeCountryListener changeCountryListener = new ChangeCountryListener(sheet, callback, countries, validation);
            String countryListJson = countryHolder.countryListJson;
            if (countryListJson != null) {
                // Builds the country list shown in the sheet
                Type type = new CountryListType().getType();
                List list = new Gson().fromJson(countryListJson, type);
                if (list != null && !list.isEmpty()) {
                    LayoutChangeCountryNonServicableCountryBinding binding =
                            LayoutChangeCountryNonServicableCountryBinding.inflate(LayoutInflater.from(container.getContext()));
                    Button btnPositive = binding.btnPositive;
                    btnPositive.setText(positiveText);
                    Integer doneStyle = styleMap.get("BUTTON_DONE_STYLE");
                    btnPositive.setTextAppearance(doneStyle == null ? R.style.BottomsheetDialogConfirm : doneStyle);
                    Button btnNegative = binding.btnNegative;
                    btnNegative.setText(negativeText);
                    Integer dismissStyle = styleMap.get("BUTTON_DISMISS_STYLE");
                    btnNegative.setTextAppearance(dismissStyle == null ? R.style.BottomsheetDialogDismiss : dismissStyle);
                    TextView tvTitle = binding.tvTitle;
                    tvTitle.setText(title);
                    Integer titleStyle = styleMap.get("TITLE_STYLE");
                    tvTitle.setTextAppearance(titleStyle == null ? R.style.ChangeCountryTitleStyle : titleStyle);
                    TextView tvDescription = binding.tvDescription;
                    if (CurrentCountryHolder.instance == null) {
                        CurrentCountryHolder.instance = new CurrentCountryHolder(null);
                    }
                    tvDescription.setText(String.format(description, CurrentCountryHolder.instance.getCountryName()));
                    Integer descriptionStyle = styleMap.get("DESCRIPTION_STYLE");
                    tvDescription.setTextAppearance(descriptionStyle == null ? R.style.ChangeCountryDescStyle : descriptionStyle);
                    if (CurrentCountryHolder.instance == null) {
                        CurrentCountryHolder.instance = new CurrentCountryHolder(null);
                    }
                    String selectedCountry = CurrentCountryHolder.instance.getSelectedCountry();
                    Collections.sort(list, new CountrySortComparator(selectedCountry == null ? "" : selectedCountry));
                    Collections.sort(list, new CountrySortComparator(detectedCountryName));
                    CountrySelectionHandler selectionHandler = new CountrySelectionHandler(binding, hasCart, styleMap);
                    CountryAdapter adapter = new CountryAdapter(list, detectedShortName,
                            selectedCountryName == null ? "" : selectedCountryName, styleMap, imageBaseUrl, true, selectionHandler);
                    RecyclerView rvCountries = binding.rvCountries;
                    rvCountries.setLayoutManager(new GridLayoutManager(rvCountries.getContext(), 1));
                    binding.rvCountries.setHasFixedSize(true);
                    binding.rvCountries.setAdapter(adapter);
                    // The confirm button reads the adapter's choice, and both buttons report
                    // through the same ChangeCountryListener, which holds the sheet.
                    binding.btnPositive.setOnClickListener(new ConfirmCountryClickListener(changeCountryListener, adapter));
                    binding.btnNegative.setOnClickListener(new DismissCountryClickListener(changeCountryListener));
                    container.addView(binding.getRoot());
                }
            }
            sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            sheet.show();
        }
    }

    /**
     * Loads the linked store for pickup. The link type maps without case to fromStore, carhop,
     * dineIn or driveThru, and any other value gives "". For example, "DINEIN" gives "dineIn". The
     * earlier store source is removed before the new request, and isStoreId chooses lookup by id
     * or by number. Nothing runs without a view or link data.
     */
    public final void loadStoreForPickup(boolean showManageCart) {
        if (getView() == null || deepLinkData == null) {
            return;
        }

        showProgress();
        HomeViewModel viewModel = this.homeMainViewModel;
        String storeId = deepLinkData.getStoreId();
        boolean isStoreId = deepLinkData.isStoreId();
        String type = deepLinkData.getType();
        // Map the deep link type to the delivery type expected by the store API
        String deliveryType = "fromStore";
        if (!type.equalsIgnoreCase("fromStore")) {
            deliveryType = "carhop";
            if (!type.equalsIgnoreCase("carhop")) {
                deliveryType = "dineIn";
                if (!type.equalsIgnoreCase("dineIn")) {
                    deliveryType = "driveThru";
                    if (!type.equalsIgnoreCase("driveThru")) {
                        deliveryType = "";
                    }
                }
            }
        }
        MutableLiveData<Result<Store>> previousSource = viewModel.storeSource;
        if (previousSource != null) {
            viewModel.storeResult.removeSource(previousSource);
        }
        ApiRepositoryHolder repository = viewModel.repository2;
        MutableLiveData<Result<Store>> storeData = new MutableLiveData<>();
        (isStoreId ? repository.appComponent.apiService.apiClient.getStoreById(storeId, deliveryType)
                : repository.appComponent.apiService.apiClient.getStoreByNo(storeId, deliveryType))
                .enqueue(new StoreCallback(repository, storeData, storeId));
        viewModel.storeSource = storeData;
        viewModel.storeResult.addSource(storeData, new StoreResultSource(viewModel));

        viewModel.storeSource.observe(getViewLifecycleOwner(), new Observer<Result<Store>>() {
            @Override
            public void onChanged(Result<Store> storeResult) {
                // On success with a non-empty cart and a different menu, the user must confirm
                // dropping the cart through StoreConfirmListener. Otherwise the cart resets on a
                // menu change and the store opens for the link type: fromstore and drivethru open
                // at once along with any submenu category, carhop and dinein open after a delay,
                // and dinein shows an error when the repository has it disabled. A failure goes to
                // handleFailure.
                if (storeResult != null) {
                    if (storeResult.isSuccessful()) {
                        Store store = storeResult.getData();
                        List<CartTable> cartItems = HomeFragment.this.cartItems;

                        if (cartItems != null && cartItems.size() != 0
                                && (store.getMenuId() != homeMainViewModel.getSavedMenuId()
                                || store.getMenuTempId() != homeMainViewModel.getSavedMenuTempId())) {
                            DialogFactory.showCountryChangeConfirmation(
                                    getActivity(),
                                    homeMainViewModel.repository2.dataManager.preferences.getCartDropTitle(),
                                    homeMainViewModel.repository2.dataManager.preferences.getCartDropMessage(),
                                    homeMainViewModel.repository2.dataManager.preferences.getCartDropProceedText(),
                                    homeMainViewModel.repository2.dataManager.preferences.getCartDropCancelText(),
                                    true,
                                    new StoreConfirmListener(HomeFragment.this, store));
                        } else {
                            if (store.getMenuId() != homeMainViewModel.getSavedMenuId()
                                    || store.getMenuTempId() != homeMainViewModel.getSavedMenuTempId()) {
                                homeMainViewModel.resetCart();
                                hostListener.reloadMenu();
                            }
                            store.setAddressType("PICKUP");
                            if (deepLinkData.getType().equalsIgnoreCase("fromstore")) {
                                store.setAddressSubType("STORE");
                                openStoreWithData(HomeFragment.this, deepLinkData, store, false, showManageCart);
                                if (!StringUtils.isNullOrEmpty(deepLinkData.getSubMenuId())) {
                                    int submenuId = Integer.parseInt(deepLinkData.getSubMenuId());
                                    hostListener.openCategory(submenuId);
                                }

                            } else if (deepLinkData.getType().equalsIgnoreCase("carhop")) {
                                hideProgress();
                                store.setAddressSubType("CARHOP");
                                openStoreDelayed(HomeFragment.this, deepLinkData, store, showManageCart);
                            } else if (deepLinkData.getType().equalsIgnoreCase("Dinein")) {
                                if (homeMainViewModel.repository2.isDineInEnabled()) {
                                    store.setAddressType("DINEIN");
                                    hideProgress();
                                    store.setAddressSubType("DINEIN");
                                    openStoreDelayed(HomeFragment.this, deepLinkData, store, showManageCart);
                                } else {
                                    showErrorMessage(getString(R.string.dine_in_not_available), "homePage",
                                            AppComponent.get().preferences.getLanguage());
                                }
                            } else if (deepLinkData.getType().equalsIgnoreCase("drivethru")) {
                                store.setAddressSubType("DRIVETHRU");
                                store.setAddressType("DRIVETHRU");
                                openStoreWithData(HomeFragment.this, deepLinkData, store, false, showManageCart);
                                if (!StringUtils.isNullOrEmpty(deepLinkData.getSubMenuId())) {
                                    int submenuId = Integer.parseInt(deepLinkData.getSubMenuId());
                                    hostListener.openCategory(submenuId);
                                }
                            }
                            showStoreClosingMessage(store);

                        }
                        hideProgress();
                    } else {
                        hideProgress();
                        handleFailure(storeResult.getFailureResponse());

                    }
                }
            }
        });

    }


    /**
     * Skips opening while the fragment's bottom sheet is showing; otherwise it opens the store 500
     * ms later through a Handler on the current thread's looper.
     */
    public static void openStoreDelayed(HomeFragment fragment, DeepLinkPickupData deepLinkData, Store store, boolean showManageCart) {
        Dialog dialog = fragment.bottomSheet;
        if (dialog == null || !dialog.isShowing()) {
            // Opens the store after a short delay
            Handler handler = new Handler();
            handler.postDelayed(new DelayedStoreOpener(fragment, store, deepLinkData, showManageCart), 500L);
        }
    }

    /**
     * Each call adds another notification count observer tied to this fragment.
     */
    public void observeNotifications() {
        homeMainViewModel.getNotificationCount().observe(this, new NotificationCountObserver(this));
    }

    /**
     * Callbacks the host activity provides for navigation, service mode selection, cart and menu
     * resets and order screens; onAttach refuses any context that does not implement it.
     */
    public interface HomeFragmentHost {
        void onOrderStatusSelected(OrderHistoryList items, OrderHistoryList.OrderStatus orderStatus);

        void onDeliverySelected();

        void onAddressPickerRequested();

        void openScanQr();

        void onMenuRequested();

        void onHomeRefreshRequested();

        void onStoreSelected(Store store);

        void onCarhopSelected(boolean userTriggered);

        void setAutoApplyCoupon(String autoApplyCouponCode);

        void onNavigateTo(String fragmentTag, String key, boolean flag);

        void onTabOpened(int tabIndex, String tabName);

        void openCategory(int categoryId);

        void openCheckout();

        void onSearchRequested(String query);

        void onProductSelected(ProductDbDto dbProduct, int sourceCategoryId, int productId, String category);

        void onHomeLoaded();

        void onDriveThruSelected(boolean userTriggered);

        void clearCart();

        void onCountryReset();

        void clearMenu();

        void onDineInSelected(boolean userTriggered);

        void onCartStateChanged(boolean animate);

        void onHomeReady();

        void openProduct(int categoryId, int productId);

        void onNetworkStateChanged(boolean hasError);

        void openProductDetails(int categoryId, int productId);

        void reloadMenu();

        void onPickupSelected(boolean userTriggered);

        void openCart();

        void onProductCustomized(CustomizedProduct customizeProduct);

        void onOrderCancelled();

        void onCartReset(String source);

        void openCouponSheet();

        void openOrderTracking(boolean isActive, float bottomBarAlpha, int height);

        void openOrders();

        void openOrderDetails(String orderId);

        void onPageOpened(String page, boolean state, boolean flag);

        void setSubtitle(String subtitle);

        void playVideo(String videoUrl);

        void onServiceModeSelected(String serviceMode, boolean isForCheckout, boolean isAutoOpenDetail);
    }

}
