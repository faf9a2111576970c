/*
 * Runs the curbside ("CARHOP") pickup screen, where the user chooses a store by scanning a QR
 * code, typing a store number, picking a city and then a store from two auto-complete fields, or
 * using the device location. pickupMode decides the layout: showScanQrLayout shows the camera, and
 * showManualSelectionLayout shows the selection card. Choosing a store goes through
 * showSelectedStore, which sets currentStore and re-styles the proceed button. proceedToCheckout
 * needs a network, a chosen store and non-blank vehicle details before it registers the store
 * through the config view model. pendingAction records which network step failed so onRetry can
 * run it again.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.google.android.material.snackbar.Snackbar;
import com.ph.egypt.R;
import com.torlevex.permissionutil.constants.PermissionConstant;
import com.torlevex.qr.ui.QRCodeReaderView;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphButton;

import app.core.common.support.internal.misc.PermissionUtils;
import app.core.common.support.internal.misc.ViewModelProviderUtil;
import app.core.common.support.internal.misc.AppInjector;
import app.core.common.support.internal.misc.CurrentLocationFetcher;
import app.core.common.support.internal.misc.MathUtils;
import app.core.common.support.internal.misc.NetworkUtil;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.BooleanCallback;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.CarhopErrorObserver;
import app.core.common.support.internal.misc.CarhopLoadLocationsRunnable;
import app.core.common.support.internal.misc.PickupViewModel;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.CarhopBannerObserver;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.CarhopNearbyStoresObserver;
import app.core.common.support.internal.misc.CarhopScanResultObserver;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.CarhopScannerLayoutRunnable;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.ScreenTracker;
import app.core.common.support.internal.misc.CarhopDisabledTouchListener;
import app.core.common.support.internal.misc.ConfigViewModelFactory;
import app.core.common.support.internal.misc.CarhopStoresObserver;
import app.core.common.support.internal.misc.CarhopPickupLocationsObserver;
import app.core.common.support.internal.misc.CarhopNetworkErrorObserver;
import app.core.common.support.internal.misc.CarhopUpdateRunnable;
import app.core.common.support.internal.misc.PickupLocationViewModel;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.CarhopScanErrorObserver;
import app.core.common.support.internal.misc.DeliveryInstructionsTextWatcher;
import app.core.common.support.internal.misc.ManualStoreTextWatcher;
import app.core.common.support.internal.misc.CarhopCountryConfigObserver;
import app.core.common.support.internal.misc.StoreSelectionListener;
import app.core.common.support.internal.misc.CarhopCountryChangeListener;
import app.core.common.support.internal.misc.StoreSearchController;
import app.core.common.support.internal.misc.CarhopSelectedStoreObserver;
import app.core.common.support.internal.misc.LocationClient;
import app.core.common.support.internal.misc.ConfigViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.LocationConnectionListener;
import app.core.common.support.internal.misc.LocationConnectionListener;
import app.core.common.support.internal.misc.LocationResultListener;
import app.core.common.support.internal.misc.PermissionResultListener;
import app.core.common.support.internal.misc.CartRepositoryHolder;

/**
 * Implements the adapter, permission, dialog, location, scanner and auto-complete callbacks
 * itself, so most user and system events arrive as the overridden methods below. onAttach throws
 * unless the attaching context implements CarhopHost.
 */
public class CarhopFragment extends LocationBaseFragment implements PickupStoreAdapter.StoreActionListener,
        PermissionResultListener, DialogFactory.DialogActionListener, LocationClient.LocationListener,
        StoreSelectionListener, QRCodeReaderView.QrScanListener, KFCAutoCompleteView.AutoCompleteListener,
        LocationResultListener, LocationConnectionListener {
    // Constants
    public static final int ZERO_INDEX = 0;
    // Host
    public CarhopHost host;
    /**
     * Stored in onAttach. showQrScannerLayout uses it for a color lookup, and
     * applyManualInputLayout uses it for the px-to-sp conversion.
     */
    public Context context;
    // UI Components
    public StoreSearchController keyboardHelper;
    /**
     * Non-null while the no-store sheet from showNoStoreFoundDialog is open, which stops a second
     * sheet from stacking. Its positive button sets it back to null.
     */
    public Dialog errorDialog;
    /**
     * Set to true by every tap on a use-my-location control. showNoStoreFoundDialog returns at
     * once unless it is true.
     */
    public boolean isStoreSearchFailed;
    /**
     * Holds the last no-network snackbar so onDestroyView can dismiss it if it is still shown.
     */
    public Snackbar snackbar;
    public long lastClickTime = 0L;
    // ViewModels
    public ConfigViewModel viewModel;
    /**
     * Taken from this fragment's own view-model store, while pickupViewModel is taken from the
     * activity's store.
     */
    public PickupViewModel qrViewModel;
    public CartViewModel pickupViewModel;
    // Location & Data
    public LocationClient locationHelper;
    /**
     * requestLocationPermission does nothing while this is false. Each use-my-location tap sets it
     * back to true before requesting.
     */
    public boolean useLocationPermission = true;
    public boolean isUsingMyLocation = false;
    // 1 = store list, 2 = QR scan, 3 = manual store entry, 4 = store list opened from the scanner
    public int pickupMode;
    /**
     * Defaults to true, so the screen opens on the camera unless the IS_FOR_SCAN argument is
     * present and false. onViewCreated maps it to pickupMode 2 or 1.
     */
    public boolean isForScan = true;
    /**
     * proceedToCheckout sets it to 19 and checkNetworkAndLoad sets it to 21, each before its
     * network check. onRetry reruns whichever method set it last; the initial 0 makes onRetry do
     * nothing.
     */
    public int pendingAction = 0;
    public ScreenTracker bannerAdapter;
    /**
     * Reports store taps through onStoreSelected, which passes the adapter's stores list to
     * prepareStoreList together with the tapped position.
     */
    public PickupStoreAdapter storeAdapter;
    public SavedAddress savedAddress;
    /**
     * Starts as an empty list in onCreate and is nulled in onDestroy.
     */
    public List<PickupLocation> pickupLocations;
    /**
     * Filled from the cart's current address only when that address carries no store.
     */
    public Address address;
    /**
     * The store that came with the cart's current address. It is used for analytics logging and
     * passed to setCurrentStore. proceedToCheckout registers currentStore, not this one.
     */
    public Store selectedStore;
    /**
     * The store the user has chosen on this screen. Null means nothing is chosen, and
     * proceedToCheckout then shows the vehicle-location error. clearStoreSelection and
     * showSelectedStore(null) reset it.
     */
    public Store currentStore;
    // Flags
    public boolean isForCheckout;
    public boolean isForCart;
    public boolean isForMenu;
    public boolean isAutoOpenDetail;
    public boolean hasDeepLink;
    public boolean isLocationRequested;
    public String selectionType;
    /**
     * Set when a cart address exists. The first city selection afterwards fills the store list
     * without opening its drop-down, and onItemSelected then clears the flag, so it suppresses
     * exactly one drop-down.
     */
    public boolean skipNextCityChange;
    // other variables
    public String scannedStoreCode;
    /**
     * Null until something assigns it. proceedToCheckout asks before dropping the cart when this
     * is null or non-empty. The change-country sheet is told the cart has items only when the list
     * is non-empty.
     */
    public List<CartTable> cartItems;
    /**
     * The list in which a manual store-number submit is looked up through
     * findPickupLocationForStore.
     */
    public List<PickupLocation> filteredLocations;
    /**
     * One shared listener, set on the store-pickup option's views when the STORE sub-type is
     * disabled in the address type configs.
     */
    public final View.OnTouchListener disabledTouchListener = new CarhopDisabledTouchListener(this);

    // Butterknife Views
    @BindView(R.id.rv_stores)
    public RecyclerView rvStores;
    @BindView(R.id.rv_banner)
    public RecyclerView rvBanner;
    @BindView(R.id.tv_store_detail_title)
    public AppCompatTextView tvStoreDetailTitle;
    @BindView(R.id.tv_store_pickup_title)
    public AppCompatTextView tvStorePickupTitle;
    @BindView(R.id.btn_pickup_proceed)
    public NeumorphButton btnPickupProceed;
    @BindView(R.id.nested_scroll)
    public NestedScrollView nestedScroll;
    @BindView(R.id.card_store_selection)
    public CardView cardStoreSelection;
    @BindView(R.id.frame_use_scan_qr)
    public FrameLayout frameUseScanQr;
    @BindView(R.id.qr_code_view)
    public QRCodeReaderView qrCodeView;
    @BindView(R.id.cl_pickup_container)
    public ConstraintLayout clPickupContainer;
    @BindView(R.id.ll_drop_down)
    public LinearLayout llDropDown;
    @BindView(R.id.iv_flag_icon)
    public AppCompatImageView ivFlag;
    @BindView(R.id.et_city_auto)
    public KFCAutoCompleteView etCityAuto;
    @BindView(R.id.et_store_auto)
    public KFCAutoCompleteView etStoreAuto;
    @BindView(R.id.tv_delivery_instruction_title)
    public AppCompatTextView tvDeliveryInstructionTitle;
    @BindView(R.id.cl_pickup_delivery_container)
    public ConstraintLayout cl_pickup_delivery_container;
    @BindView(R.id.tv_delivery_instructions)
    public AppCompatEditText tvDeliveryInstructions;
    @BindView(R.id.tv_pickup_delivery_instruction_helper)
    public AppCompatTextView tvPickupDeliveryInstructionHelper;
    @BindView(R.id.view_store)
    public View viewStore;
    @BindView(R.id.et_manual_store)
    public AppCompatEditText etManualStore;
    @BindView(R.id.tv_manual_submit)
    public AppCompatTextView tvManualSubmit;
    @BindView(R.id.ll_manual_input_container)
    public LinearLayout llManualInputContainer;
    @BindView(R.id.cl_manual_container)
    public ConstraintLayout clManualContainer;
    @BindView(R.id.tv_manual_store_label)
    public TextView tvManualStoreLabel;
    @BindView(R.id.iv_carhop)
    public AppCompatImageView ivCarhop;
    @BindView(R.id.iv_pickup)
    public AppCompatImageView ivPickup;
    @BindView(R.id.tv_pickup_carhop_radio_title)
    public AppCompatTextView tvPickupCarhopRadioTitle;
    @BindView(R.id.tv_pickup_pickup_radio_title)
    public AppCompatTextView tvPickupPickupRadioTitle;
    @BindView(R.id.rb_pickup_pickup)
    public AppCompatRadioButton rbPickupPickup;
    @BindView(R.id.tv_pickup_pickup_radio_subtitle)
    public AppCompatTextView tvPickupPickupRadioSubtitle;
    @BindView(R.id.tv_store_pickup_subtitle)
    public AppCompatTextView tvStorePickupSubtitle;
    @BindView(R.id.tv_pickup_carhop_radio_subtitle)
    public AppCompatTextView tvPickupCarhopRadioSubtitle;
    @BindView(R.id.cl_pickup_scroll_container)
    public ConstraintLayout clPickupScrollContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter exists before the view, so onViewCreated can attach it to rvStores. Its taps
        // come back through onStoreSelected.
        storeAdapter = new PickupStoreAdapter(this, "Curbside");
        // Each flag is read only when its key is present, so a missing key keeps the field's
        // default: isForScan stays true and the other flags stay false.
        if (getArguments() != null) {
            if (getArguments().containsKey("isForCheckout")) {
                isForCheckout = getArguments().getBoolean("isForCheckout", false);
            }
            if (getArguments().containsKey("isForCart")) {
                isForCart = getArguments().getBoolean("isForCart", false);
            }
            if (getArguments().containsKey("isForPickStore")) {
                boolean isForPickStore = getArguments().getBoolean("isForPickStore", false);
            }
            if (getArguments().containsKey("IS_FOR_SCAN")) {
                isForScan = getArguments().getBoolean("IS_FOR_SCAN", false);
            }
            if (getArguments().containsKey("isMenu")) {
                isForMenu = getArguments().getBoolean("isMenu", false);
            }
            if (getArguments().containsKey("isAutoOpenDetail")) {
                isAutoOpenDetail = getArguments().getBoolean("isAutoOpenDetail", false);
            }
            if (!isForCheckout && !isForCart && !isForScan && !isForMenu) {
                boolean isForPic = isAutoOpenDetail;
            }
        }
        bannerAdapter = new ScreenTracker();
        // Starts empty so the list is non-null before any locations load.
        pickupLocations = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every observer below is tied to the view lifecycle owner. They detach when the view is
        // destroyed and are added again if the view is rebuilt.
        viewModel = ViewModelProviderUtil.of(getActivity(),
                new ConfigViewModelFactory(new PickupLocationViewModel(AppComponent.getInstance()))).get(ConfigViewModel.class);
        viewModel.logScreenView(getActivity(), CarhopFragment.class.getSimpleName());
        qrViewModel = new ViewModelProvider(getViewModelStore(), AppInjector.getInstance().getViewModelFactory()).get(PickupViewModel.class);
        // The observers are attached before loadQrTimes and loadQrErrors run, so whatever those
        // loads post reaches the scanner observers.
        qrViewModel.qrTimeLiveData.observe(getViewLifecycleOwner(), new CarhopScanResultObserver(this));
        qrViewModel.qrErrorsLiveData.observe(getViewLifecycleOwner(), new CarhopScanErrorObserver(this));
        qrViewModel.loadQrTimes();
        qrViewModel.loadQrErrors();

        // get cart for deep link
        pickupViewModel = new ViewModelProvider(getActivity().getViewModelStore(), new CartViewModelFactory(new CartRepositoryHolder(AppComponent.getInstance()))).get(CartViewModel.class);
        // An existing cart address is treated as a deep link. Its store, if any, becomes
        // selectedStore; otherwise its plain address is kept. The next city pick also fills stores
        // without opening the drop-down.
        if (pickupViewModel.getCurrentAddress() != null) {
            hasDeepLink = true;
            skipNextCityChange = true;
            if (pickupViewModel.getCurrentAddress().getStore() != null) {
                selectedStore = pickupViewModel.getCurrentAddress().getStore();
            } else {
                address = pickupViewModel.getCurrentAddress().getAddress();
            }
        }

        viewModel.pickupLocations.observe(getViewLifecycleOwner(), new CarhopPickupLocationsObserver(this));
        viewModel.storesEvent.observe(getViewLifecycleOwner(), new CarhopStoresObserver(this));
        viewModel.failureEvent.observe(getViewLifecycleOwner(), new CarhopErrorObserver(this));
        // Read once here and passed to every logStoreSelectionAttempt call.
        savedAddress = viewModel.getSavedAddress();
        viewModel.failureLiveData.observe(getViewLifecycleOwner(), new CarhopNetworkErrorObserver(this));
        viewModel.addressEvent.observe(getViewLifecycleOwner(), new CarhopSelectedStoreObserver(this));
        // for banners
        viewModel.fetchMediumList("PICKUP_BANNER_GROUP").observe(getViewLifecycleOwner(), new CarhopBannerObserver(this));

        String language = AppPreferences.getInstance().getAppLanguage();
        // AppSession keeps one static instance, created here only when nothing has created it yet.
        if (AppSession.instance == null) {
            AppSession.instance = new AppSession();
        }
        language.equals("En");
        AppSettingsNavigator.setInputFilter(tvDeliveryInstructions,
                "\u00a3\u20a9\u00a4\u2661\u300a\u300b\u00a1\u00bf\u00a6\u00ac\u00a7\u20b9\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u20ac\u00a5\u00a2\u00b0\u00a9\u00ae\u2122\u2713[`~!@#_$%^&*()+=|{}':;',\\[\\]1234567890.<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014+-|{}\u3010\u3011[]\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]\"",
                40);
        AppSettingsNavigator.setupInputField(tvDeliveryInstructions);
        // The button starts enabled. Its colors depend on rvStores being visible and the vehicle
        // details being non-blank, so updateProceedButtonStyle runs again whenever either of these
        // changes.
        btnPickupProceed.setEnabled(true);
        updateProceedButtonStyle();
        rvStores.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStores.setAdapter(storeAdapter);
        rvStores.setVisibility(View.GONE);
        tvStorePickupTitle.setText(R.string.store_pickup_title);

        // Setup banner RecyclerView
        rvBanner.setLayoutManager(new LinearLayoutManager(rvBanner.getContext(), RecyclerView.HORIZONTAL, false));
        rvBanner.setAdapter(bannerAdapter);
        // Picks the starting mode: 2 opens the camera layout, and 1 opens city-and-store selection
        // with the banners showing.
        if (isForScan) {
            pickupMode = 2;
            showScanQrLayout();
        } else {
            pickupMode = 1;
            showManualSelectionLayout();
        }

        // Each auto-complete field carries its own view id, which it passes with its callbacks.
        // onItemSelected and onInputCleared use that id to tell city events from store events.
        int cityId = etCityAuto.getId();
        etCityAuto.listener = this;
        etCityAuto.viewId = cityId;
        int storeId = etStoreAuto.getId();
        etStoreAuto.listener = this;
        etStoreAuto.viewId = storeId;

        String imageUrl = AppHelper.buildCountryFlagUrl(AppPreferences.getInstance().getFlagBaseUrl(),
                AppPreferences.getInstance().getCountryCode());
        ImageLoader.with(ivFlag.getContext()).load(imageUrl).into(ivFlag);
        // The scan entry point is hidden when the view model reports that QR scanning is off for
        // locations.
        frameUseScanQr.setVisibility(viewModel.isScanQrEnabledOnLocation() ? View.VISIBLE : View.GONE);
        tvDeliveryInstructionTitle.setText(getString(R.string.vehicle_location_details));
        tvDeliveryInstructions.addTextChangedListener(new DeliveryInstructionsTextWatcher(this));
        etManualStore.addTextChangedListener(new ManualStoreTextWatcher(this));
        // No city is chosen yet, so the store hint view starts visible.
        updateViewStoreVisibility(null);
        tvDeliveryInstructions.setHint(AppPreferences.getInstance().getCarhopPlaceholder());
        tvPickupDeliveryInstructionHelper.setText(AppPreferences.getInstance().getCarhopNote());
        // Observed with the fragment as owner, not the view lifecycle owner, so this observer
        // stays registered until the fragment itself is destroyed.
        AppComponent.getInstance().configRepository.countryConfigLiveData.observe(this, new CarhopCountryConfigObserver(this));
        // Loads the pickup locations after a 300 ms delay, or shows the no-network snackbar when
        // offline.
        checkNetworkAndLoad();

        // disable radio button for pickup if it is not enabled

        AddressTypeConfig selectedType = null;

        // If the configs list several PICKUP entries, the last one wins. If they list none, no
        // pickup option is changed below.
        for (AddressTypeConfig addressType : AppPreferences.getInstance().getAddressTypeConfigs()) {
            if (addressType.getType().equals("PICKUP")) {
                selectedType = addressType;
            }
        }
        if (selectedType != null) {
            // A disabled STORE sub-type leaves the store-pickup option visible but disabled, at
            // 0.8 alpha, with the shared touch listener attached. A disabled CARHOP sub-type hides
            // its title, subtitle and icon instead. Any other sub-type is ignored.
            for (AddressSubType subType : selectedType.getSubType()) {

                switch (subType.getType()) {
                    case "STORE":
                        if (!subType.isEnable()) {
                            rbPickupPickup.setEnabled(false);
                            tvPickupPickupRadioSubtitle.setEnabled(false);
                            tvPickupPickupRadioTitle.setEnabled(false);

                            ivPickup.setEnabled(false);
                            ivPickup.setAlpha(0.8f);
                            rbPickupPickup.setAlpha(0.8f);
                            tvPickupPickupRadioTitle.setAlpha(0.8f);
                            ivPickup.setOnTouchListener(disabledTouchListener);
                            rbPickupPickup.setOnTouchListener(disabledTouchListener);
                            tvPickupPickupRadioTitle.setOnTouchListener(disabledTouchListener);
                            tvPickupPickupRadioSubtitle.setOnTouchListener(disabledTouchListener);
                        }
                        break;
                    case "CARHOP":
                        if (!subType.isEnable()) {
                            tvPickupCarhopRadioSubtitle.setVisibility(View.GONE);
                            tvPickupCarhopRadioTitle.setVisibility(View.GONE);
                            ivCarhop.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        keyboardHelper = new StoreSearchController(getActivity());
        // Posting queues CarhopUpdateRunnable on the container's message queue, so it runs after
        // onViewCreated has returned.
        clPickupContainer.post(new CarhopUpdateRunnable(this));
        // Saves curbside as the current mode in preferences, then hands the deep-link store, which
        // may be null, to the view model.
        AppPreferences.getInstance().setCurrentMode("CURBSIDE");
        viewModel.setCurrentStore(selectedStore);
    }

    /**
     * Changes only colors; callers decide whether the button is enabled. The active colors need a
     * visible store card and vehicle details that are non-empty after trimming. For example, a
     * chosen store with details made only of spaces still gets the inactive colors.
     */
    public final void updateProceedButtonStyle() {
        ThemeColors.Companion themeColors = ThemeColors.Companion;
        if (rvStores.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(tvDeliveryInstructions.getText().toString().trim())) {
            btnPickupProceed.setTextColor(themeColors.getInstance(App.appContext).getColor(R.color.white));
            btnPickupProceed.setBackgroundColor(themeColors.getInstance(App.appContext).getColor(R.color.c_edit_cursor));
            btnPickupProceed.setShadowColorDark(themeColors.getInstance(App.appContext).getColor(R.color.c_red_shadow));
        } else {
            btnPickupProceed.setTextColor(themeColors
                    .getInstance(App.appContext).getColor(R.color.c_edit_cursor));
            btnPickupProceed.setBackgroundColor(themeColors
                    .getInstance(App.appContext).getColor(R.color.c_back_button));
            btnPickupProceed.setShadowColorDark(themeColors
                    .getInstance(App.appContext).getColor(R.color.c_send_otp_button_shadow));
        }
    }

    /**
     * Logs the attempt with currentStore, or with the deep-link selectedStore when nothing is
     * chosen. If the chosen store's menu id or menu temp id differs from the view model's, the
     * cart is cleared and the host is told the menu changed before registerStore runs. With cart
     * items, or with cartItems unset, the user must confirm first.
     */
    public final void proceedToCheckout() {
        viewModel.logStoreSelectionAttempt(savedAddress, currentStore == null ? selectedStore : currentStore, "MANUAL", "CARHOP");
        // Recorded before the network check, so onRetry can call this method again after a
        // no-network failure.
        pendingAction = 19;
        if (NetworkUtil.isNetworkAvailable()) {
            if (currentStore != null) {
                // Validate delivery instructions
                if (tvDeliveryInstructions != null && tvDeliveryInstructions.getText() != null && !StringUtils.isEmpty(tvDeliveryInstructions.getText().toString())) {
                    boolean isValidData = false;
                    // Text that is empty after trimming skips the store update and goes to the
                    // empty-vehicle-details message below.
                    if (tvDeliveryInstructions != null && tvDeliveryInstructions.getText() != null && tvDeliveryInstructions.getText().toString().trim().length() > 0) {
                        currentStore.setDeliveryInstructions(tvDeliveryInstructions.getText().toString());
                        currentStore.setAddressType("PICKUP");
                        currentStore.setAddressSubType("CARHOP");
                        isValidData = true;
                    }

                    String errorMessage = "";
                    if (isValidData) {
                        currentStore.setAddressType("PICKUP");
                        currentStore.setAddressSubType("CARHOP");

                        // A mismatch in either the menu id or the menu temp id counts as the
                        // chosen store using another menu than the one currently loaded.
                        if (currentStore.getMenuId() != viewModel.getMenuId() || currentStore.getMenuTempId() != viewModel.getMenuTempId()) {
                            // When cartItems is non-empty or was never set, the drop-cart
                            // confirmation is shown. Its positive button clears the cart and
                            // registers the store. The method returns here, so nothing else runs
                            // until the user answers.
                            if (cartItems == null || cartItems.size() != 0) {
                                DialogFactory.showCountryChangeConfirmation(getActivity(), AppPreferences.getInstance().getCartDropTitle(), AppPreferences.getInstance().getCartDropMessage(), AppPreferences.getInstance().getCartDropProceedText(), AppPreferences.getInstance().getCartDropCancelText(), true, new DialogFactory.DialogActionListener() {
                                    @Override
                                    public void onNegative() {
                                        // No action required on cancel
                                    }

                                    @Override
                                    public void onPositive() {
                                        showLoader();
                                        if (isAutoOpenDetail) {
                                            host.resetAutoOpenDetail();
                                        }
                                        viewModel.clearCart();
                                        host.onMenuChanged();
                                        viewModel.registerStore(currentStore, 1, "", hasDeepLink);
                                    }
                                });
                                return;
                            }
                        }
                        // Reached when the menus match or the cart is known to be empty. On a menu
                        // mismatch the cart is still cleared, so the new menu starts with no
                        // items.
                        showLoader();
                        if (currentStore.getMenuId() != viewModel.getMenuId() || currentStore.getMenuTempId() != viewModel.getMenuTempId()) {
                            if (isAutoOpenDetail) {
                                host.resetAutoOpenDetail();
                            }
                            viewModel.clearCart();
                            host.onMenuChanged();
                        }
                        // Saves the store under the CURBSIDE mode before registering it. The
                        // arguments 1, "" and hasDeepLink are the same as on the confirmed path.
                        viewModel.saveSelectedStore("CURBSIDE", currentStore);
                        viewModel.registerStore(currentStore, 1, "", hasDeepLink);
                        return;
                    }
                    // Show the empty vehicle details error
                    nestedScroll.fullScroll(NestedScrollView.FOCUS_DOWN);
                    ConfigViewModel configViewModel = viewModel;
                    // Each link of the config chain is checked because any of them may be null. If
                    // one is null, errorMessage stays the empty string set above.
                    if (AppComponent.getInstance().configRepository.getConfig() != null &&
                            AppComponent.getInstance().configRepository.getConfig().data != null &&
                            AppComponent.getInstance().configRepository.getConfig().data.getErrorMessages() != null &&
                            AppComponent.getInstance().configRepository.getConfig().data.getErrorMessages().getVALIDATION() != null &&
                            AppComponent.getInstance().configRepository.getConfig().data.getErrorMessages().getVALIDATION().getEmptyBayCarNo() != null) {
                        errorMessage = AppComponent.getInstance().configRepository.getConfig().data.getErrorMessages().getVALIDATION().getEmptyBayCarNo();
                    }
                    showErrorMessage(errorMessage.toString(), "CurbsidePage", AppPreferences.getInstance().getAppLanguage());
                    return;
                }
            }
            // Reached when no store is chosen or the raw details field is empty.
            showErrorMessage(getString(R.string.vehicle_location_error_msg), "Curbside", AppPreferences.getInstance().getLanguage());
        } else {
            // Offline: the snackbar gets this fragment as its listener, and pendingAction 19 lets
            // onRetry call proceedToCheckout again.
            snackbar = AppHelper.showCustomizeSnackbar(getActivity(), clPickupContainer,
                    getString(R.string.no_network_error_msg),
                    "Curbside", this);
        }
    }

    /**
     * Shows at most one no-store sheet, and only after a use-my-location search. It first records
     * the failed selection through saveStoreSelection. The positive button clears errorDialog and
     * the city field so the user can search again.
     */
    public final void showNoStoreFoundDialog() {
        if (null != errorDialog || !isStoreSearchFailed) {
            return;
        }
        viewModel.saveStoreSelection(selectedStore, "UseMyLocation", "CARHOP", 0, null, hasDeepLink);

        errorDialog = DialogFactory.showCommonSheet(getActivity(),
                getString(R.string.oops),
                getString(R.string.error_pick_up_no_store_found),
                getString(R.string.dismiss), "",
                new DialogFactory.DialogActionListener() {
                    @Override
                    public void onNegative() {
                        // No action required on cancel
                    }

                    @Override
                    public void onPositive() {
                        errorDialog = null;
                        if (etCityAuto != null) {
                            etCityAuto.clearInput();
                        }
                    }
                });
    }

    // Overrides from LocationBaseFragment
    @Override
    public String getSelectedType() {
        return "CARHOP";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_delivery_pickup;
    }

    // Click Listeners
@OnClick({R.id.btn_pickup_proceed, R.id.btn_use_my_current_location, R.id.frame_use_my_location,
        R.id.ll_use_my_location, R.id.iv_gps, R.id.tv_manual_submit, R.id.frame_use_scan_qr,
        R.id.ll_scan_qr, R.id.tv_scan_qr, R.id.iv_qr, R.id.view_store,
        R.id.et_manual_store, R.id.ll_manual_input_container, R.id.nib_back,
        R.id.ll_change_country})
public void onViewClicked(View view) {
    // One handler serves every bound control, and several ids share an action. For example, the
    // four use-my-location views all start the same permission flow.
    switch (view.getId()) {
        case R.id.et_manual_store:
        case R.id.ll_manual_input_container:
            // Tapping the manual field while scanning moves to mode 3, which stops the camera,
            // shows the selection card with the manual container and focuses the field. In other
            // modes the tap only focuses the field.
            if (pickupMode == 2) {
                pickupMode = 3;
                showManualSelectionLayout();
                focusManualStoreInput();
                tvManualSubmit.setVisibility(View.GONE);
            } else {
                focusManualStoreInput();
            }
            break;

        case R.id.ll_change_country:
            viewModel.trackEvent(
                    "ChangeCountryOnPickup",
                    "ClickOnChangeCountry"
            );
            // The change-country sheet needs the loaded config for its country validation data. A
            // tap before the config loads only sends the tracking event.
            if (AppComponent.getInstance().configRepository.getConfig() != null) {

                DialogFactory.showChangeCountrySheet(getActivity(),
                        getString(R.string.change_country),
                        getString(R.string.pickup_des_country_change),
                        getString(R.string.done),
                        AppComponent.getInstance().configRepository.getConfig().data
                                .getCountrySpecificValidation(),
                        cartItems != null && cartItems.size() > 0,
                        false, false,
                        false,
                        new CarhopCountryChangeListener(this)
                );
            }
            break;

        case R.id.btn_use_my_current_location:
        case R.id.iv_gps:
        case R.id.ll_use_my_location:
        case R.id.frame_use_my_location:
            // isStoreSearchFailed is set before the search runs, so showNoStoreFoundDialog may
            // show for this attempt. useLocationPermission lets requestLocationPermission go
            // ahead.
            isUsingMyLocation = true;
            useLocationPermission = true;
            isStoreSearchFailed = true;
            requestLocationPermission();
            viewModel.logStoreSelectionAttempt(savedAddress, selectedStore, "UseMyLocation", "CARHOP");
            break;

        case R.id.btn_pickup_proceed:
            proceedToCheckout();
            break;

        case R.id.tv_manual_submit:
            // With a locked or blank field the button acts as a toggle. If it reads
            // select-from-list while scanning, it moves to list mode 4. Otherwise it empties and
            // unlocks the field for a new entry.
            selectionType = "MANUAL";
            if (!etManualStore.isEnabled() ||
                    StringUtils.isEmpty(
                            etManualStore.getText().toString().trim()
                    )) {
                if (tvManualSubmit.getText().equals
                        (getString(R.string.select_from_list))) {
                    if (pickupMode == 2) {
                        pickupMode = 4;
                        showManualSelectionLayout();
                        tvManualSubmit.setVisibility(View.GONE);
                    }
                } else {
                    etManualStore.setText(null);
                    etManualStore.setEnabled(true);
                    focusManualStoreInput();
                    tvManualSubmit.setVisibility(View.GONE);
                }
                return;
            }
            // A non-blank entry locks the field and turns the button into a change button before
            // the lookup. A failed lookup therefore needs a tap on change before the user can edit
            // again.
            etManualStore.setEnabled(false);
            tvManualSubmit.setText(getString(R.string.change));
            tvManualSubmit.setVisibility(View.VISIBLE);
            // Keeps the typed code so the invalid-store message can show it back.
            scannedStoreCode = ViewUtils.getText(etManualStore);
            // Searches filteredLocations for the typed store code. A match returns the city as
            // first and its store as second.
            Pair<PickupLocation, Store> pair =
                    viewModel.findPickupLocationForStore(
                            ViewUtils.getText(etManualStore),
                            filteredLocations);
            if (pair != null) {
                // Only a store with getCarHop() equal to 1 fills the city, the store and the card.
                // Any other value goes to the scanner view's handleScannedStore. When the store
                // has no services object, nothing further happens.
                if (pair.second.getServices() != null) {
                    if (pair.second.getServices().getCarHop() == 1) {
                        // showCityStores clears the store field and the current selection, so
                        // showSelectedStore has to run after it or the chosen store would be
                        // wiped.
                        etCityAuto.setText(pair.first.getLocalizedName());
                        showCityStores(pair.first);
                        showSelectedStore(pair.second);
                        rvStores.setVisibility(View.VISIBLE);
                        etStoreAuto.setText(pair.second.getLocalizedName());
                        etStoreAuto.setAutoCompleteList(new ArrayList<>(viewModel.filterCarHopStores(pair.first.getStores())));
                        updateViewStoreVisibility(viewModel.filterCarHopStores(pair.first.getStores()));
                        btnPickupProceed.setEnabled(true);
                        updateProceedButtonStyle();
                        AnalyticsTracker.trackScanQr("Carhop", "ValidStoreID", "EnterStoreID", pair.second.getStoreId(), null);
                    } else {
                        AnalyticsTracker.trackScanQr("Carhop", "InValidStoreID", "EnterStoreID", 0, null);
                        qrCodeView.handleScannedStore(
                                1,
                                0,
                                0,
                                0,
                                getString(R.string.carhop),
                                qrViewModel.getScanConfig(),
                                "exampleshop");
                    }
                }
            } else {
                // With no match, the scanner view shows the invalid-store message with the typed
                // code. The failure-popup view is then logged, with blank name and type when there
                // is no deep-link store.
                AnalyticsTracker.trackScanQr("Carhop", "InValidStoreID", "EnterStoreID", 0, null);
                qrCodeView.showInvalidStore(scannedStoreCode);
                String storeType = " ";
                String storeName = " ";
                if (selectedStore != null) {
                    storeType = selectedStore.getAddressSubType();
                    storeName = selectedStore.getLocalizedName();
                }
                viewModel.logStoreFailurePopupView(storeName, storeType, selectionType);
            }
            break;

        case R.id.frame_use_scan_qr:
        case R.id.ll_scan_qr:
        case R.id.tv_scan_qr:
        case R.id.iv_qr:
            // Any of the four scan controls returns to mode 2 and rebuilds the camera layout.
            pickupMode = 2;
            showScanQrLayout();
            AnalyticsTracker.trackScanQr("Carhop", null, "Click", 0, null);
            break;

        case R.id.nib_back:
            // Hides the keyboard before the host navigates away so it does not stay open over the
            // next screen.
            hideKeyboard();
            host.goBack();
            break;

        case R.id.view_store:
            // viewStore is visible only while no city is chosen or the chosen city has no curbside
            // stores, so tapping it asks the user to pick a city.
            showErrorMessage(getString(R.string.plz_select_city_from_dropdown), "PickUpPage", AppPreferences.getInstance().getAppLanguage());
            break;

        default:
            break;
    }
}

    /**
     * Runs CarhopLoadLocationsRunnable 300 ms later through a Handler on the calling thread's
     * looper. Offline, it shows the snackbar instead, and pendingAction 21 makes onRetry call this
     * method again.
     */
    public final void checkNetworkAndLoad() {
        pendingAction = 21;
        if (NetworkUtil.isNetworkAvailable()) {
            new Handler()
                    .postDelayed(new CarhopLoadLocationsRunnable(this), 300);
        } else {
            snackbar = AppHelper.showCustomizeSnackbar(
                    getActivity(),
                    clPickupContainer,
                    getString(R.string.no_network_error_msg),
                    "Curbside", this);
        }

    }

    // address type change by pickup, delivery etc.
    @Override
    public void onAddressTypeSelected(String type) {
        // Opens the chosen order mode through the host with this screen's checkout, cart, menu and
        // auto-open flags, then removes this fragment by its class-name tag. Any other type,
        // CARHOP included, opens nothing but still removes the fragment.
        hideKeyboard();
        switch (type) {
            case "STORE":
                host.openStore(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
                break;

            case "DRIVETHRU":
                host.openDriveThru(isForCheckout, isForCart, false);
                break;

            case "DELIVERY":
                host.openDelivery(isForCheckout, isForCart, isForMenu, isAutoOpenDetail);
                break;

            case "DINEIN":
                host.openDineIn(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
                break;

            default:
                break;
        }
        host.removeFragment(CarhopFragment.class.getSimpleName());

    }

    /**
     * Both branches set the same 8 dp margins on the container and its label. Only the text sizes
     * differ: true sets the submit button and the field to 14 sp, while false sets only the button
     * to 11 sp. showManualSelectionLayout passes true and showQrScannerLayout passes false.
     */
    public final void applyManualInputLayout(boolean isQrScan) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llManualInputContainer.getLayoutParams();
        ConstraintLayout.LayoutParams paramsLabel = (ConstraintLayout.LayoutParams) tvManualStoreLabel.getLayoutParams();
        if (isQrScan) {
            params.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            paramsLabel.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            paramsLabel.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            // The dimension comes back in pixels, but setTextSize(float) takes sp, so it is
            // converted back to sp first. Without that step the size would be scaled by the
            // density twice.
            tvManualSubmit.setTextSize(
                    AppSettingsNavigator.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), context)
            );

            etManualStore.setTextSize(
                    AppSettingsNavigator.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), context)
            );
        } else {
            params.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            paramsLabel.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            paramsLabel.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvManualSubmit.setTextSize(
                    AppSettingsNavigator.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_11), context)
            );        }
        // The edited params are assigned back so the new margins take effect on the next layout.
        llManualInputContainer
                .setLayoutParams(params);
        tvManualStoreLabel
                .setLayoutParams(paramsLabel);

    }

    /**
     * Clears the chosen store, both auto-complete fields and the store list, which leaves the
     * store hint view visible.
     */
    public final void resetSelection() {
        currentStore = null;
        clearStoreSelection();
        etCityAuto.clearInput();
        etStoreAuto.clearInput();
        etStoreAuto.setAutoCompleteList(null);
        updateViewStoreVisibility(null);
    }

    @Override
    public void onNegative() {
        // Denied location access is logged only for a use-my-location flow. Any other negative
        // callback does nothing.
        if (isUsingMyLocation) {
            viewModel.logLocationAccessDenied("UseMyLocation", "Pickup(CarHop)");
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        // Ignored when there is no view, when the fix is null, or while scanning (mode 2).
        // Otherwise location updates stop, so one fix gives exactly one nearest-store search, and
        // the observer also receives the location.
        if (getView() == null) return;
        if (location == null) {
            return;
        }
        if (pickupMode == 2) return;
        locationHelper.stopLocationUpdates();
        showLoader();
        viewModel.fetchNearestStores(location.getLatitude(), location.getLongitude())
                .observe(getViewLifecycleOwner(), new CarhopNearbyStoresObserver(this, location));

    }

    @Override
    public void trackScanEvent(String category, String action, String label, String optionalLabel) {
        // Always logs the attempt and the QR attempt. Store id and name fall back to empty strings
        // when there is no deep-link store.
        viewModel.logStoreSelectionAttempt(savedAddress, selectedStore, "QR-code", "CARHOP");
        if (qrViewModel != null) {
            AnalyticsTracker.trackScanQr(category, action, label, 0, optionalLabel);
            String storeId = selectedStore != null ? String.valueOf(selectedStore.getStoreId()) : "";
            String storeName = selectedStore != null ? selectedStore.getLocalizedName() : "";
            qrViewModel.logQrAttempt(storeName, storeId);
            // Only the action InValidQR also records a failed QR selection. A null action is
            // allowed and skips that step.
            if (action != null && action.equals("InValidQR")) {
                viewModel.saveStoreSelection(selectedStore, "QR-code", "CARHOP", 0, null, hasDeepLink);
            }
        }
    }

    @Override
    public void onSelectFromListClick() {
        // Moves from scan mode to mode 4, which shows the manual container without focusing it.
        // From any other mode nothing changes.
        if (pickupMode == 2) {
            pickupMode = 4;
            showManualSelectionLayout();
        }
    }

    /**
     * Shows the selection card, stops the camera, and then adjusts parts by mode. Mode 1 shows the
     * banners and hides the manual container. Modes 3 and 4 show the manual container, and only
     * mode 3 focuses it. Mode 2 matches no branch.
     */
    public final void showManualSelectionLayout() {
        cardStoreSelection.setVisibility(View.VISIBLE);
        hideKeyboard();
        qrCodeView.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.VISIBLE);
        llDropDown.setVisibility(View.VISIBLE);
        tvDeliveryInstructionTitle.setVisibility(View.VISIBLE);
        cl_pickup_delivery_container.setVisibility(View.VISIBLE);
        btnPickupProceed.setVisibility(View.VISIBLE);
        tvStorePickupSubtitle.setVisibility(View.VISIBLE);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(true);
        etManualStore.setFocusableInTouchMode(true);

        // Stops the camera here because onPause stops it but this layout change does not go
        // through onPause.
        qrCodeView.stopCamera();
        // Update UI based on pickup mode
        if (pickupMode == 1) {
            clManualContainer.setVisibility(View.GONE);
            rvBanner.setVisibility(View.VISIBLE);
        } else if (pickupMode == 3) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
            focusManualStoreInput();
        }else if (pickupMode == 4) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);

        }

        ViewGroup.LayoutParams params = nestedScroll.getLayoutParams();

        // A height of 0 here, against wrap content in showQrScannerLayout, switches how the scroll
        // view is sized between the two layouts.
        params.height = 0;
        nestedScroll.setLayoutParams(params);
        applyManualInputLayout(true);
        // Both fields open their suggestion lists again; scan mode empties them through
        // clearInput.
        etCityAuto.enableDropDown();
        etStoreAuto.enableDropDown();    }

    public final void focusManualStoreInput() {
        etManualStore.requestFocus();
        etManualStore.setCursorVisible(true);
        // Shows the keyboard 200 ms after focus is requested, once the field has taken focus.
        etManualStore.postDelayed(new Runnable() {
            @Override
            public void run() {
                CarhopFragment.this.showKeyboard();
            }
        }, 200);
    }

    public final void showScanQrLayout() {
        cardStoreSelection.setVisibility(View.GONE);
        AppSettingsNavigator.hideKeyboard(getActivity());
        // If the keyboard was open (height above 0), CarhopScannerLayoutRunnable runs after 50 ms.
        // Otherwise showQrScannerLayout runs after 300 ms, but only if the activity and the view
        // still exist when the delay ends.
        if (keyboardHelper != null && keyboardHelper.keyboardHeight > 0) {
            new Handler().postDelayed(new CarhopScannerLayoutRunnable(this), 50);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && getView() != null) {
                        showQrScannerLayout();
                    }
                }
            }, 300);
        }
    }

    /**
     * Hides the selection widgets and empties both auto-complete fields, the manual field and the
     * chosen store. It also relabels the submit button as select-from-list, so tapping it returns
     * to list mode 4.
     */
    public final void showQrScannerLayout() {
        cardStoreSelection.setVisibility(View.GONE);
        clPickupContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.c_location_bg));
        qrCodeView.setVisibility(View.VISIBLE);
        rvBanner.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.GONE);
        etStoreAuto.clearInput();
        etCityAuto.clearInput();
        etStoreAuto.setAutoCompleteList(null);
        updateViewStoreVisibility(null);
        llDropDown.setVisibility(View.GONE);
        tvStorePickupSubtitle.setVisibility(View.GONE);
        tvDeliveryInstructionTitle.setVisibility(View.GONE);
        cl_pickup_delivery_container.setVisibility(View.GONE);
        btnPickupProceed.setVisibility(View.GONE);
        etManualStore.setText(null);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(false);
        tvManualSubmit.setVisibility(View.VISIBLE);
        tvManualSubmit.setText(getString(R.string.select_from_list));
        clManualContainer.setVisibility(View.VISIBLE);
        clearStoreSelection();
        // The scanner reports back to this fragment. The camera starts with qrViewModel's
        // don't-ask-again flag and scan config.
        qrCodeView.listener = this;
        qrCodeView.scanMode = 1;
        qrCodeView.startCamera(
                getActivity(),
                qrViewModel.getDontAskAgainCamera(),
                qrViewModel.getScanConfig());

        ViewGroup.LayoutParams params = nestedScroll.getLayoutParams();

        // Wrap content lets the scroll view size itself to the camera layout; the manual layout
        // sets the height back to 0.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        nestedScroll.setLayoutParams(params);
        qrCodeView.initScanner(getActivity());
        applyManualInputLayout(false);
    }

    @Override
    public void onInputCleared(int id) {
        // Clearing the city also empties the store list, the store field and the selection.
        // Clearing the store drops the selection only when a store is chosen and the fragment is
        // attached.
        if (id == R.id.et_city_auto) {
            etStoreAuto.setAutoCompleteList(null);
            updateViewStoreVisibility(null);
            etStoreAuto.clearInput();
            clearStoreSelection();
        } else if (id == R.id.et_store_auto && currentStore != null && isAdded()) {
            clearStoreSelection();
        }
    }

    @Override
    public void onItemSelected(Object item, int id) {
        // A city pick lists only that city's curbside stores and opens the store drop-down, except
        // once right after a deep link. A store pick shows the store card.
        if (id == R.id.et_city_auto && item instanceof PickupLocation) {
            PickupLocation city = (PickupLocation) item;
            if (city != null) {
                showCityStores(city);
                showSelectedStore(null);
                List<Store> stores = viewModel.filterCarHopStores(city.getStores());
                // Update store auto-complete based on selected city
                etStoreAuto.setAutoCompleteList(new ArrayList<>(stores));
                if (!skipNextCityChange) {
                    etStoreAuto.showDropDown();
                } else {
                    skipNextCityChange = false;
                }
                updateViewStoreVisibility(stores);

            }
        } else if (id == R.id.et_store_auto && item instanceof Store) {
            // currentStore is set before the attached check, so a pick that arrives while the
            // fragment is detached still records the store without touching the views.
            currentStore = (Store) item;
            if (currentStore != null && isAdded()) {
                rvStores.setVisibility(View.VISIBLE);
                showSelectedStore(currentStore);
            }
        }
    }

    /**
     * Offers only the stores that filterCarHopStores keeps. An empty result leaves the hint view
     * visible. Each call logs a city selection.
     */
    public final void showCityStores(PickupLocation city) {
        etStoreAuto.clearInput();
        clearStoreSelection();
        List<Store> stores = viewModel.filterCarHopStores(city.getStores());
        etStoreAuto.setAutoCompleteList(new ArrayList<>(stores));
        updateViewStoreVisibility(stores);
        viewModel.logSelectCityForPickup();
    }

    /**
     * A store is wrapped in a one-item list and prepared at position 0. Null hides the card and
     * disables the proceed button. In both cases the keyboard is hidden and the button is
     * restyled.
     */
    public final void showSelectedStore(Store store) {
        currentStore = store;
        AppSettingsNavigator.hideKeyboard(getActivity());
        if (store != null) {
            viewModel.clearAddressSelection();
            // Show the selected store
            ArrayList<Store> storeList = new ArrayList<>();
            storeList.add(store);
            viewModel.prepareStoreList(storeList, 0, "CARHOP");
            tvStoreDetailTitle.setVisibility(View.VISIBLE);
            rvStores.setVisibility(View.VISIBLE);
            btnPickupProceed.setEnabled(true);
            updateProceedButtonStyle();
        } else {
            tvStoreDetailTitle.setVisibility(View.GONE);
            rvStores.setVisibility(View.GONE);
            btnPickupProceed.setEnabled(false);
            updateProceedButtonStyle();
        }
    }

    // show the store hint view when there are no stores to pick from
    public final void updateViewStoreVisibility(List<Store> stores) {
        // For example, null or an empty list shows the hint, while a list of two stores hides it.
        if (stores != null && stores.size() > 0) {
            viewStore.setVisibility(View.GONE);
        } else {
            viewStore.setVisibility(View.VISIBLE);
        }
    }

    /** The store number typed for the previous country is emptied and the field opens again. */
    public final void clearStoreFields() {
        // Enabling the field again lets it take input after a submit has locked it.
        etManualStore.setEnabled(true);
        etManualStore.setText(null);
    }

    /**
     * Like showSelectedStore(null), but it leaves the keyboard as it is.
     */
    public final void clearStoreSelection() {
        currentStore = null;
        rvStores.setVisibility(View.GONE);
        tvStoreDetailTitle.setVisibility(View.GONE);
        btnPickupProceed.setEnabled(false);
        updateProceedButtonStyle();
    }

    @Override
    public void onAddressSelected(String storeId) {
        // Hides the loader only while the view exists. It then leaves the screen and posts an
        // address intent, carrying the store id and isAutoOpenDetail, as a one-shot Event on
        // intentEvent.
        if (getView() != null && isAdded()) {
            hideLoader();
        }
        host.goBack();
        Intent intent = NetworkUtil.createAddressIntent(storeId);
        intent.putExtra("isAutoOpenDetail", isAutoOpenDetail);
        viewModel.intentEvent.setValue(new Event<>(intent));
    }

    public final void requestLocationPermission() {
        // A new LocationClient is created on each request. Request code 100 is the one that
        // onPermissionGranted and onRequestPermissionsResult treat as the location request.
        if (useLocationPermission) {
            locationHelper = new LocationClient(getActivity());
            MathUtils.checkPermissions(requireActivity(), PermissionConstant.PermissionType.LOCATION, 100, this);
        }
    }

    @Override
    public void onStoreSelected(Store store, int position) {
        // Sets the tapped store as current and re-prepares the adapter's list at the tapped
        // position.
        currentStore = store;
        viewModel.prepareStoreList(storeAdapter.stores, position, "CARHOP");
    }

    @Override
    public void onRetry() {
        // Runs again the step recorded in pendingAction: 19 calls proceedToCheckout and 21 calls
        // checkNetworkAndLoad.
        switch (pendingAction) {
            case 19:
                proceedToCheckout();
                break;
            case 21:
                checkNetworkAndLoad();
                break;
            default:
                break;
        }
    }

    @Override
    public void validateQrCode(String code, BooleanCallback callback) {
        // Answers synchronously through the callback with the result of AppHelper.isValidQrCode.
        callback.onResult(AppHelper.isValidQrCode(code));
    }

    @Override
    public void showInvalidStoreDialog(String title, String message) {
        // Shows the no-store-found sheet with an OK button. Neither button does anything beyond
        // closing it.
        DialogFactory.showCommonSheet(getContext(), getString(R.string.oops), getString(R.string.error_pick_up_no_store_found),
                getString(R.string.ok), "", new DialogFactory.DialogActionListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    @Override
    public void requestCameraPermission(boolean requestDirectly) {
        // If the permission is already held, the camera starts through onPermissionGranted(101).
        // If don't-ask-again is set, the app's settings page opens with code 102, and
        // onActivityResult then refreshes the flag. Otherwise the permission is asked for
        // directly, or through the checker with this fragment as listener.
        PermissionConstant.PermissionType type = PermissionConstant.PermissionType.CAMERA;
        if (MathUtils.hasAllPermissions(getActivity(), type)) {
            onPermissionGranted(101);
        } else if (qrViewModel.getDontAskAgainCamera()) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 102);
        } else if (requestDirectly) {
            MathUtils.askPermissions(requireActivity(), type, 101);
        } else {
            MathUtils.checkPermissions(requireActivity(), type, 101, this);
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Log.i("CarhopFragment", "onKeyboardHeightChanged in pixels: " + height + " " + (orientation == 1 ? "portrait" : "landscape"));
        if (nestedScroll != null) {
            // While the manual field has focus, nothing moves. Otherwise the keyboard height
            // becomes bottom padding and the scroll view moves to the drop-down row 100 ms later.
            // When the keyboard closes, 20 dp padding is restored and the view scrolls to the top.
            if (height > 0) {
                if (etManualStore.hasFocus()) {
                    return;
                }
                clPickupScrollContainer.setPadding(0, 0, 0, height);
                nestedScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nestedScroll.smoothScrollTo(0, (int) llDropDown.getY());
                    }
                }, 100L);
            } else {
                clPickupScrollContainer.setPadding(0, 0, 0, AppSettingsNavigator.dpToPx(20, App.appContext));
                nestedScroll.smoothScrollTo(0, 0);
            }
        }
    }

    // Lifecycle Overrides
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Any context that does not implement CarhopHost is rejected here, so host is non-null
        // from attach until onDestroy.
        if (context instanceof CarhopHost) {
            host = (CarhopHost) context;
        } else {
            throw new IllegalStateException("Host must implement ILocationFragment");
        }
    }

    @Override
    public void onDestroy() {
        // Drops references that outlive the view. host is null from this point on.
        keyboardHelper = null;
        storeAdapter = null;
        bannerAdapter = null;
        selectedStore = null;
        currentStore = null;
        host = null;
        cartItems = null;
        pickupLocations = null;
        filteredLocations = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the scanner and both auto-complete fields, stops location updates, and
        // dismisses a visible snackbar before the views go away.
        if (qrCodeView != null) {
            qrCodeView.release();
        }
        if (etStoreAuto != null) {
            etStoreAuto.release();
        }
        if (etCityAuto != null) {
            etCityAuto.release();
        }
        if (locationHelper != null) {
            locationHelper.stopLocationUpdates();
        }
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera stops on every pause; onResume restarts it only while the scanner is visible.
        if (qrCodeView != null) {
            qrCodeView.stopCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (qrCodeView.getVisibility() == View.VISIBLE && qrViewModel != null) {
            qrCodeView.startCamera(
                    getActivity(),
                    qrViewModel.getDontAskAgainCamera(),
                    qrViewModel.getScanConfig());
        }
        // Registers this fragment on each resume so it receives keyboard height changes.
        keyboardHelper.observer = this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the location request and 101 the camera request. For the camera, the
        // don't-ask-again flag is stored as the inverse of shouldShowRationale before the result
        // is handled.
        if (requestCode == 100) {
            MathUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        } else if (requestCode == 101) {
            if (qrViewModel != null) {
                qrViewModel.setDontAskAgainCamera(!MathUtils.shouldShowRationale(requireActivity(), PermissionConstant.PermissionType.CAMERA));
            }
            MathUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 900 with RESULT_OK asks for the current location again if a location flow has
        // started. Any other combination hides the loader.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            if (locationHelper != null) {
                CurrentLocationFetcher.Companion.getInstance(getActivity()).requestLocation(this);
            }
        } else {
            hideLoader();
        }
        // Independently of the branch above, code 102 refreshes the camera flag after the settings
        // page, and every other code is passed on to the scanner view.
        if (102 == requestCode) {
            if (qrViewModel != null) {
                qrViewModel.setDontAskAgainCamera(!MathUtils.shouldShowRationale(requireActivity(), PermissionConstant.PermissionType.CAMERA));
            }
        } else {
            qrCodeView.onActivityResult(requestCode, data);
        }
    }

    // Permission Callbacks
    @Override
    public void onPermissionGranted(int requestCode) {
        // Location is requested only if requestLocationPermission created a client. The camera
        // starts only if the activity is not finishing and the permission is held.
        if (requestCode == 100) {
            if (locationHelper != null) {
                CurrentLocationFetcher.Companion.getInstance(getActivity()).requestLocation(this::onLocationReceived);
            }
        } else if (requestCode == 101) {
            if (!getActivity().isFinishing() && MathUtils.hasAllPermissions(requireActivity(),
                    PermissionConstant.PermissionType.CAMERA)) {
                qrCodeView.startCamera(
                        getActivity(),
                        qrViewModel.getDontAskAgainCamera(),
                        qrViewModel.getScanConfig());            }
        }

    }

    @Override
    public void showConfirmationDialog(String title, String message, String positiveText, String negativeText, QRCodeReaderView.DialogCallback callback) {
        // Passes the sheet's negative and positive buttons through to the scanner's callback.
        DialogFactory.showQrAlertDialog(getContext(), title, message, negativeText, positiveText,
                new DialogFactory.DialogActionListener() {
                    @Override
                    public void onNegative() {
                        callback.onNegativeClick();
                    }

                    @Override
                    public void onPositive() {
                        if (callback != null)
                            callback.onPositiveClick();
                    }
                });
    }

    @Override
    public void onPermissionRejected(boolean hasPermission, int requestCode) {
        if (requestCode == 100) {
            // When hasPermission is true, an explanation dialog is shown whose positive button
            // asks again with code 100. Otherwise the location sheet is shown with this fragment
            // as listener, and its positive button reaches onPositive.
            if (hasPermission) {
                DialogFactory.showLocationPermissionDialog(getActivity(), new DialogFactory.DialogActionListener() {
                    @Override
                    public void onPositive() {
                        MathUtils.askPermissions(requireActivity(),
                                PermissionConstant.PermissionType.LOCATION, 100);                    }

                    @Override
                    public void onNegative() {
                        // No action required on cancel
                    }
                });
            } else {
                DialogFactory.showLocationSheet(getActivity(), this);
            }
        }
    }

    @Override
    public void startForResult(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }

    // DialogFactory Callbacks
    @Override
    public void onPositive() {
        // Opens the app's settings page. This is the positive action for the location sheet shown
        // with this fragment as listener.
        PermissionUtils.openAppSettings(getActivity());
    }

    @Override
    public void onGetDirectionsClicked(Store store) {
    }

    @Override
    public void onCameraClosed() {
    }

    @Override
    public void onScanFailure() {
        // Uses blank name and type when there is no deep-link store, then logs the dismissal of
        // the failure popup.
        String store = " ";
        String selectedStoreName = " ";
        if (selectedStore != null) {
            store = selectedStore.getAddressSubType();
            selectedStoreName = selectedStore.getLocalizedName();
        }
        viewModel.logStoreFailurePopupDismiss(selectedStoreName, store, selectionType);

        // Records the failed QR attempt with no store.
        viewModel.saveStoreSelection(null, "QR-code", "CARHOP", 0, null, hasDeepLink);
    }

    @Override
    public void checkQrCode(String value, BooleanCallback callback) {
    }

    @Override
    public String getLocationType() {
        return "CARHOP";
    }

    /**
     * A scanned code of another order mode opens that mode, and this screen is removed so back
     * does not return to it.
     */
    @Override
    public void onServiceTypeScanned(String serviceType) {
        onAddressTypeSelected(serviceType);
    }

    @Override
    public void onScanSuccess() {
        // Logs the select-store action of the failure popup, with blank name and type when there
        // is no deep-link store.
        String storeName = " ";
        String storeType = " ";
        if (selectedStore != null) {
            storeType = selectedStore.getAddressSubType();
            storeName = selectedStore.getLocalizedName();
        }
        viewModel.logStoreFailurePopupSelectStore(storeName, storeType, selectionType);
    }

    // Host Interface
    public interface CarhopHost extends BaseHost {
        /**
         * Part of the contract the hosting activity must implement; onAttach rejects any context
         * without it.
         */
        void goBack();

        void removeFragment(String tag);

        void showHome();

        void showLoading();

        void setScanEnabled(boolean value);

        void onLocationError();

        void onLocationUpdated(int code, Location location);

        void onSessionExpired();

        void setCheckoutEnabled(boolean enabled);

        /**
         * The open methods receive this screen's flags, so the next mode screen keeps the same
         * checkout, cart, menu and auto-open context.
         */
        void openStore(boolean isForCheckout, boolean isForCart, boolean isForPickUp, boolean isForMenu, boolean isAutoOpenMenu);

        void openDriveThru(boolean isForCheckout, boolean isForCart, boolean isForPickUp);

        void openDineIn(boolean isForCheckout, boolean isForCart, boolean isForPickUp, boolean isForMenu, boolean isAutoOpenMenu);

        void openDelivery(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenMenu);

        void openStoreFlow(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenMenu);

        void onMenuChanged();

        void resetAutoOpenDetail();

        void openStoreMenu(Store store, boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenMenu);
    }

}
