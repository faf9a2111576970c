/*
 * Runs the self-pickup store choice screen. The user can pick a city and then a store from two
 * autocomplete fields, type a store id, scan a QR code, or use the device location to find nearby
 * stores, and then proceed with the chosen store. onCreate reads the launch flags, which are
 * passed on whenever the Host opens another order mode. onViewCreated wires the view models and
 * observers, then picks the starting panel from isForScan; after that, pickupMode moves the screen
 * between the store list, the scanner and manual entry through showStoreSelection and
 * showQrScanner. selectStore sets selectedPickupStore and resetSelectedStore clears it, and the
 * proceed button follows that field; proceedWithPickup saves and registers the store, clearing the
 * cart first when its menu differs. Network failures set retryAction, so the snackbar retry
 * repeats the step that failed.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import java.util.Objects;

import soup.neumorphism.NeumorphButton;

import app.core.common.support.internal.misc.PermissionUtils;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppInjector;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BannerObserver;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.BooleanCallback;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.ChangeCountryListener;
import app.core.common.support.internal.misc.CurrentLocationFetcher;
import app.core.common.support.internal.misc.MathUtils;
import app.core.common.support.internal.misc.PickupLocationViewModel;
import app.core.common.support.internal.misc.ConfigViewModel;
import app.core.common.support.internal.misc.ConfigViewModelFactory;
import app.core.common.support.internal.misc.DeliveryInstructionsWatcher;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.DisabledTouchListener;
import app.core.common.support.internal.misc.ErrorObserver;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.LocationClient;
import app.core.common.support.internal.misc.LocationConnectionListener;
import app.core.common.support.internal.misc.LocationDataObserver;
import app.core.common.support.internal.misc.LocationObserver;
import app.core.common.support.internal.misc.LocationResultListener;
import app.core.common.support.internal.misc.ManualStoreWatcher;
import app.core.common.support.internal.misc.NavigationObserver;
import app.core.common.support.internal.misc.NetworkUtil;
import app.core.common.support.internal.misc.PermissionResultListener;
import app.core.common.support.internal.misc.PickupDataObserver;
import app.core.common.support.internal.misc.PickupViewModel;
import app.core.common.support.internal.misc.PostLayoutRunnable;
import app.core.common.support.internal.misc.RetryLocationRunnable;
import app.core.common.support.internal.misc.ScreenTracker;
import app.core.common.support.internal.misc.SelectionObserver;
import app.core.common.support.internal.misc.ShowStoreListRunnable;
import app.core.common.support.internal.misc.StoreSearchController;
import app.core.common.support.internal.misc.StoreSelectionListener;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.UserObserver;
import app.core.common.support.internal.misc.ViewModelProviderUtil;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * The fragment is its own callback for many collaborators. It is passed as the listener to the
 * store adapter, the permission helper, the location settings sheet, the QR reader view, both
 * autocomplete fields, the location fetcher, the error snackbar and the keyboard helper, so a
 * change to any of these interface methods affects several flows at once.
 */
public class DeliveryPickupFragment extends LocationBaseFragment implements
        PickupStoreAdapter.StoreActionListener, PermissionResultListener,
        DialogFactory.DialogActionListener, LocationClient.LocationListener, StoreSelectionListener,
        QRCodeReaderView.QrScanListener, KFCAutoCompleteView.AutoCompleteListener, LocationResultListener, LocationConnectionListener {

    /**
     * Position passed to prepareStoreList when the list holds only the chosen store, so index 0
     * always points at that store.
     */
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.cl_manual_container)
    public ConstraintLayout clManualContainer;
    @BindView(R.id.tv_manual_store_label)
    public TextView tvManualStoreLabel;
    @BindView(R.id.et_manual_store)
    public AppCompatEditText etManualStore;
    @BindView(R.id.tv_manual_submit)
    public AppCompatTextView tvManualSubmit;
    @BindView(R.id.qr_code_view)
    public QRCodeReaderView qrCodeView;

    @BindView(R.id.iv_flag_icon)
    public AppCompatImageView ivFlag;

    @BindView(R.id.card_store_selection)
    public CardView cardStoreSelection;
    @BindView(R.id.tv_store_pickup_title)
    public AppCompatTextView tvStorePickupTitle;

    @BindView(R.id.tv_store_pickup_subtitle)
    public AppCompatTextView tvStorePickupSubtitle;

    @BindView(R.id.tv_store_detail_title)
    public AppCompatTextView tvStoreDetailTitle;


    @BindView(R.id.iv_carhop)
    public AppCompatImageView ivCarhop;

    @BindView(R.id.tv_pickup_carhop_radio_title)
    public AppCompatTextView tvPickupCarhopRadioTitle;

    @BindView(R.id.tv_pickup_carhop_radio_subtitle)
    public AppCompatTextView tvPickupCarhopRadioSubtitle;

    @BindView(R.id.iv_pickup)
    public AppCompatImageView ivPickup;

    @BindView(R.id.tv_pickup_pickup_radio_title)
    public AppCompatTextView tvPickupPickupRadioTitle;

    @BindView(R.id.tv_pickup_pickup_radio_subtitle)
    public AppCompatTextView tvPickupPickupRadioSubtitle;

    @BindView(R.id.nested_scroll)
    public NestedScrollView nestedScroll;
    /**
     * Filled from cartItemsLiveData and null until the first emission. proceedWithPickup drops the
     * cart silently only when this list is non-null and empty. A null list takes the same
     * confirmation path as a non-empty cart, and the country sheet is told the cart has items only
     * when the list is non-null with at least one entry.
     */
    public List<CartTable> cartItems;
    @BindView(R.id.tv_delivery_instructions)
    public AppCompatEditText tvDeliveryInstructions;
    @BindView(R.id.tv_pickup_delivery_instruction_helper)
    public AppCompatTextView tvPickupDeliveryInstructionHelper;
    @BindView(R.id.view_store)
    public View viewStore;
    @BindView(R.id.btn_pickup_proceed)
    public NeumorphButton btnPickupProceed;
    @BindView(R.id.cl_pickup_container)
    public ConstraintLayout clPickupContainer;
    @BindView(R.id.cl_pickup_scroll_container)
    public ConstraintLayout clPickupScrollContainer;
    @BindView(R.id.frame_use_scan_qr)
    public FrameLayout frameUseScanQr;
    @BindView(R.id.ll_manual_input_container)
    public LinearLayout llManualInputContainer;
    @BindView(R.id.rb_pickup_carhop)
    public AppCompatRadioButton rbPickupCarhop;
    @BindView(R.id.rb_pickup_pickup)
    public AppCompatRadioButton rbPickupPickup;
    @BindView(R.id.rv_banner)
    public RecyclerView rvBanner;
    @BindView(R.id.rv_stores)
    public RecyclerView rvStores;
    @BindView(R.id.et_city_auto)
    public KFCAutoCompleteView etCityAuto;

    @BindView(R.id.et_store_auto)
    public KFCAutoCompleteView etStoreAuto;

    @BindView(R.id.ll_drop_down)
    public LinearLayout llDropDown;
    /**
     * Holds the no-store sheet while it is open, so showNoStoreFoundDialog opens at most one at a
     * time; its positive button sets this back to null.
     */
    public Dialog dialog;
    /**
     * Set in onAttach and cleared in onDestroy. Every navigation step, from going back to opening
     * another order mode, goes through this reference.
     */
    public Host host;
    /**
     * Launch flags read from the arguments in onCreate, each false unless its key is present. They
     * are passed unchanged to the Host navigation calls in onServiceTypeScanned.
     */
    public boolean isForCheckout;
    public boolean isForCart;
    public boolean isForScan;
    public boolean isMenu;
    /**
     * Besides being passed to navigation, this flag is put on the address intent in
     * onAddressSelected. It also makes proceedWithPickup call host.resetAutoOpenDetail before the
     * cart is cleared.
     */
    public boolean isAutoOpenDetail;
    /**
     * True when the cart view model already held a current address at view creation. It is passed
     * to every registerStore and saveStoreSelection call.
     */
    public boolean isAddressSelected;
    public long lastClickTime = 0L;
    public boolean isFromLocationFlow;
    /**
     * Created in onCreate, before any view exists, so onViewCreated can attach it to the banner
     * list at once.
     */
    public ScreenTracker bannerAdapter;
    public List<PickupLocation> pickupLocations;
    /**
     * Searched by findPickupLocationForStore when a store id is submitted by hand, to find the
     * city that contains that store.
     */
    public List<PickupLocation> allLocations;

    public PickupViewModel pickupViewModel;
    public CartViewModel cartViewModel;
    /**
     * Taken from the cart's current address only when that address has no store attached.
     */
    public Address deliveryAddress;
    /**
     * Created only in requestLocationPermission. onActivityResult and onPermissionGranted skip the
     * location request while it is null, so the device location is fetched only after a
     * use-my-location action.
     */
    public LocationClient locationClient;
    /**
     * The store from the cart's current address at view creation, or null. It labels analytics
     * events and is handed to setCurrentStore. It is separate from selectedPickupStore, which is
     * what proceed acts on.
     */
    public Store selectedStore;
    /**
     * The store picked on this screen. proceedWithPickup does its save and register work only
     * while this is non-null, and the proceed button is enabled or disabled along with it in
     * selectStore and resetSelectedStore.
     */
    public Store selectedPickupStore;
    // action repeated on retry: 19 proceeds with the store, 21 loads the stores
    public int retryAction = 0;
    /**
     * Attached to the store-pickup option views when the config disables the STORE subtype.
     */
    public final View.OnTouchListener disabledTouchListener = new DisabledTouchListener(this);
    public PickupStoreAdapter pickupStoreAdapter;
    // 1: store list, 2: QR scanner, 3: manual store id entry, 4: store list opened from the scanner
    public int pickupMode;
    /**
     * The store id last submitted by hand; showInvalidStore receives it when no location contains
     * that id.
     */
    public String scannedData;
    /**
     * Null until a manual submit sets it to "MANUAL". It is passed as the source on every
     * failure-popup log.
     */
    public String addressSource;
    /**
     * Gates the location-access-denied analytics event on both decline paths, so declines not
     * caused by the use-my-location action are not logged.
     */
    public boolean useMyLocationClicked = false;
    /**
     * requestLocationPermission proceeds only while this is true. Each use-my-location click sets
     * it back to true before calling there.
     */
    public boolean locationPermissionPending = true;
    public SavedAddress savedAddress;
    /**
     * showNoStoreFoundDialog opens only after a use-my-location click has set this, so empty
     * results from other sources stay silent.
     */
    public boolean useLocationRequested;
    /**
     * Kept so onDestroyView can dismiss a snackbar that is still showing when the view goes away.
     */
    public Snackbar errorSnackbar;
    public ConfigViewModel locationViewModel2;
    /**
     * Consumed by the first city selection in onItemSelected, which resets it to false so later
     * selections open the store dropdown.
     */
    public boolean skipCityWatcher;
    /**
     * Created in onViewCreated only when an activity is present. openQrScanner reads its
     * keyboardHeight to choose between two delayed paths, and onResume registers this fragment as
     * its observer.
     */
    public StoreSearchController keyboardHelper;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The config view model comes from the activity through ViewModelProviderUtil. The
        // PickupViewModel below is scoped to this fragment, so it survives configuration changes
        // but not removal of the fragment.
        locationViewModel2 = ViewModelProviderUtil.of(getActivity(),
                new ConfigViewModelFactory(new PickupLocationViewModel(AppComponent.getInstance()))).get(ConfigViewModel.class);
        pickupViewModel = new ViewModelProvider(this, AppInjector.getInstance().getViewModelFactory()).get(PickupViewModel.class);
        pickupViewModel.qrTimeLiveData.observe(getViewLifecycleOwner(), new PickupDataObserver(this));
        pickupViewModel.failureLiveData.observe(getViewLifecycleOwner(), new ErrorObserver(this));
        // QR timing and error data are requested on every view creation; their results arrive
        // through the observers registered just above.
        pickupViewModel.loadQrTimes();
        pickupViewModel.loadQrErrors();
        locationViewModel2.logScreenView(getActivity(), DeliveryPickupFragment.class.getSimpleName());
        locationViewModel2.userListLiveData.observe(getViewLifecycleOwner(), new UserObserver(this));

        // This view model is activity-scoped, so it holds the same instance as any other fragment
        // in this activity that asks for CartViewModel. That is how the current address chosen
        // earlier reaches this screen.
        cartViewModel = new ViewModelProvider(getActivity(),
                new CartViewModelFactory(new CartRepositoryHolder(AppComponent.getInstance()))).get(CartViewModel.class);

        // A current address decides the starting state. When it carries a store, that store
        // becomes selectedStore; otherwise its address goes to deliveryAddress and selectedStore
        // stays null.
        if (cartViewModel.getCurrentAddress() != null) {
            isAddressSelected = true;
            skipCityWatcher = true; // the first city selection does not open the store dropdown
            if (cartViewModel.getCurrentAddress().getStore() != null) {
                selectedStore = cartViewModel.getCurrentAddress().getStore();
            } else {
                deliveryAddress = cartViewModel.getCurrentAddress().getAddress();
            }
        }
        // Keeps the latest cart contents for the empty-cart test in proceedWithPickup and the
        // has-items flag in the change country sheet.
        locationViewModel2.cartItemsLiveData.observe(getViewLifecycleOwner(), items -> cartItems = items);
        locationViewModel2.addressEvent.observe(getViewLifecycleOwner(), new NavigationObserver(this));
        savedAddress = locationViewModel2.getSavedAddress();
        locationViewModel2.pickupLocations.observe(getViewLifecycleOwner(), new LocationObserver(this));
        locationViewModel2.storesEvent.observe(getViewLifecycleOwner(), new SelectionObserver(this));
        locationViewModel2.fetchMediumList("SELF_PICKUP_BANNER_GROUP").observe(getViewLifecycleOwner(), new BannerObserver(this));
        tvStorePickupSubtitle.setVisibility(View.VISIBLE);
        tvStorePickupSubtitle.setText(R.string.pickup_service_is_available_at);
        // The adapter was built in onCreate, so it exists here. The list stays hidden until
        // selectStore shows the chosen store.
        rvStores.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStores.setAdapter(pickupStoreAdapter);
        rvStores.setVisibility(View.GONE);
        rvBanner.setLayoutManager(new LinearLayoutManager(rvBanner.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBanner.setAdapter(bannerAdapter);

        // The "IsForScan" argument starts the screen in scanner mode 2; every other launch starts
        // in list mode 1.
        if (isForScan) {
            pickupMode = 2;
            openQrScanner();
        } else {
            pickupMode = 1;
            showStoreSelection();
        }

        // Both fields report to this same listener. viewId lets onItemSelected and onInputCleared
        // tell them apart by switching on the view id.
        etCityAuto.listener = this;
        etCityAuto.viewId = etCityAuto.getId();
        etStoreAuto.listener = this;
        etStoreAuto.viewId = etStoreAuto.getId();
        // The flag image URL is built from the stored base URL and the country code and loaded
        // into the flag icon.
        String pathImageCity = AppHelper.buildCountryFlagUrl(AppPreferences.getInstance().getFlagBaseUrl(),
                AppPreferences.getInstance().getCountryCode());
        ImageLoader.with(ivFlag.getContext()).load(pathImageCity).into(ivFlag);

        // The scan entry point is shown only when config enables scanning. The observer below
        // re-evaluates this on each config change, with the fragment rather than the view as
        // lifecycle owner.
        frameUseScanQr.setVisibility(locationViewModel2.isScanQrEnabledOnLocation() ? View.VISIBLE : View.GONE);

        tvDeliveryInstructions.addTextChangedListener(new DeliveryInstructionsWatcher(this));
        etManualStore.addTextChangedListener(new ManualStoreWatcher(this));

        tvDeliveryInstructions.setHint(AppPreferences.getInstance().getCarhopPlaceholder());
        tvPickupDeliveryInstructionHelper.setText(AppPreferences.getInstance().getCarhopNote());
        tvStorePickupTitle.setText(getString(R.string.s_pickup_store_title));


        AppComponent.getInstance().configStore.configLiveData.observe(this, config -> frameUseScanQr.setVisibility(locationViewModel2.isScanQrEnabledOnLocation() ? View.VISIBLE : View.GONE));

        // Safe to call here because getView is already non-null, which fetchPickupStores requires
        // before it does anything.
        fetchPickupStores();
        AddressTypeConfig addressTypeConfig = null;
        // The loop does not stop at the first match, so if "PICKUP" appears more than once the
        // last entry wins; with no match, the radio options keep their layout defaults.
        for (AddressTypeConfig addressTypeConfigItem : AppPreferences.getInstance().getAddressTypeConfigs()) {
            if (addressTypeConfigItem.getType().equals("PICKUP")) {
                addressTypeConfig = addressTypeConfigItem;
            }
        }
        if (addressTypeConfig != null) {
            for (AddressSubType addressSubType : addressTypeConfig.getSubType()) {
                // Only two subtypes are handled. A disabled STORE option stays visible but is
                // greyed to 0.8 alpha, disabled and made to swallow touches; a disabled CARHOP
                // option is hidden entirely. Any other subtype is ignored.
                switch (addressSubType.getType()) {
                    case "STORE":
                        if (!addressSubType.isEnable()) {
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
                        if (!addressSubType.isEnable()) {
                            rbPickupCarhop.setVisibility(View.GONE);
                            tvPickupCarhopRadioSubtitle.setVisibility(View.GONE);
                            tvPickupCarhopRadioTitle.setVisibility(View.GONE);
                            ivCarhop.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        // Both the keyboard helper and the post-layout step need a live activity. post runs
        // PostLayoutRunnable after the container's next layout pass, when view sizes are known.
        if (getActivity() != null) {

            keyboardHelper = new StoreSearchController(getActivity());
            clPickupContainer.post(new PostLayoutRunnable(this));
        }

        // Records pickup as the current order mode in preferences each time the view is created.
        AppPreferences.getInstance().setCurrentMode("PICKUP");

        // May pass null when the cart had no store-bearing address.
        locationViewModel2.setCurrentStore(selectedStore);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity must implement Host; any other context throws IllegalStateException, so the
        // fragment cannot attach anywhere else.
        if (context instanceof Host) {
            host = (Host) context;
        } else {
            throw new IllegalStateException("Host must implement ILocationFragment");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the view exists so onViewCreated can attach it immediately. It is nulled
        // again in onDestroy.
        pickupStoreAdapter = new PickupStoreAdapter(this, "Pickup");
        if (getArguments() != null) {

            // Each flag is read only when its key is present, so absent keys leave the false
            // default. The scan key is spelled "IsForScan".
            if (getArguments().containsKey("isForCheckout"))
                this.isForCheckout = getArguments().getBoolean("isForCheckout", false);

            if (getArguments().containsKey("isForCart"))
                this.isForCart = getArguments().getBoolean("isForCart", false);

            if (getArguments().containsKey("IsForScan"))
                this.isForScan = getArguments().getBoolean("IsForScan", false);

            if (getArguments().containsKey("isMenu"))
                this.isMenu = getArguments().getBoolean("isMenu", false);

            if (getArguments().containsKey("isAutoOpenDetail"))
                this.isAutoOpenDetail = getArguments().getBoolean("isAutoOpenDetail", false);
        }
        bannerAdapter = new ScreenTracker();
        pickupLocations = new ArrayList<>();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the location request made with the LOCATION type, and 101 the camera
        // request. Both are routed back into handlePermissionResult with this fragment as
        // listener.
        if (requestCode == 100) {
            MathUtils.handlePermissionResult(requireActivity(), requestCode, permissions, grantResults, this);
        } else if (requestCode == 101) {
            // After a camera result, a false rationale answer is stored as don't-ask-again. The
            // next requestCameraPermission then opens the app settings page instead of asking
            // again.
            if (pickupViewModel != null) {
                boolean isDeviceSupport = MathUtils.shouldShowRationale(requireActivity(), PermissionConstant.PermissionType.CAMERA);
                pickupViewModel.setDontAskAgainCamera(!isDeviceSupport);
            }
            MathUtils.handlePermissionResult(requireActivity(), requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_delivery_pickup;
    }

    @Override
    public String getSelectedType() {
        return "STORE";
    }

    /**
     * Opens the order mode chosen in the tab row and removes this screen, so back does not return
     * to it.
     */
    @Override
    public void onAddressTypeSelected(String type) {
        onServiceTypeScanned(type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 900 with RESULT_OK asks for the location again, but only if a LocationClient was
        // made by a use-my-location action. Any other result hides the progress indicator.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            if (locationClient != null) {
                CurrentLocationFetcher.Companion.getInstance(getActivity()).requestLocation(this);
            }
        } else {
            hideProgress();
        }

        // Code 102 is the return from the app settings page opened by requestCameraPermission, so
        // the camera rationale is re-read there. Every other code is forwarded to the QR reader
        // view.
        if (102 == requestCode) {
            if (pickupViewModel != null) {
                boolean isDeviceSupport = MathUtils.shouldShowRationale(requireActivity(), PermissionConstant.PermissionType.CAMERA);
                pickupViewModel.setDontAskAgainCamera(!isDeviceSupport);
            }
        } else {
            qrCodeView.onActivityResult(requestCode, data);
        }
    }

    @Override
    public void onAddressSelected(String addressId) {
        // Progress is hidden only while the view is still attached. Navigation still goes back and
        // emits the intent event either way.
        if (getView() != null && isAdded()) {
            hideProgress();
        }
        host.goBack();

        // The address intent carries isAutoOpenDetail and is published through intentEvent after
        // host.goBack has been called.
        Intent intent = NetworkUtil.createAddressIntent(addressId);
        intent.putExtra("isAutoOpenDetail", isAutoOpenDetail);
        locationViewModel2.intentEvent.setValue(new Event<>(intent));
    }

    @Override
    public String getLocationType() {
        return "STORE";
    }

    @OnClick({R.id.nib_back, R.id.btn_use_my_current_location, R.id.btn_pickup_proceed, R.id.frame_use_my_location
            , R.id.iv_gps, R.id.et_manual_store, R.id.ll_manual_input_container, R.id.tv_manual_submit, R.id.frame_use_scan_qr, R.id.iv_qr, R.id.tv_scan_qr,
            R.id.ll_scan_qr, R.id.ll_use_my_location, R.id.ll_change_country, R.id.view_store})
    public void onViewClicked(View view) {

        // One handler serves every bound click and switches on the view id. Only the back case
        // returns early; the others break.
        switch (view.getId()) {
            // viewStore is the overlay that updateStoreViewVisibility shows while the chosen city
            // has no stores, so a tap here only asks the user to pick a city first.
            case R.id.view_store:
                showMessage(getString(R.string.plz_select_city_from_dropdown), "PickUpPage",
                        AppPreferences.getInstance().getAppLanguage());
                break;
            case R.id.nib_back:
                hideKeyboard();
                host.goBack();
                return;

            case R.id.tv_scan_qr:
            case R.id.iv_qr:
            case R.id.ll_scan_qr:
            case R.id.frame_use_scan_qr:
                // All four scan entry points set scanner mode 2 before openQrScanner, which later
                // runs showQrScanner on a delay.
                pickupMode = 2;
                openQrScanner();
                Objects.requireNonNull(locationViewModel2.component);
                AnalyticsTracker.trackScanQr("SelfPickup", null, "Click", 0, null);
                break;
            case R.id.btn_use_my_current_location:
            case R.id.iv_gps:
            case R.id.frame_use_my_location:
            case R.id.ll_use_my_location:
                // Each use-my-location click re-arms locationPermissionPending, so
                // requestLocationPermission always builds a fresh LocationClient and checks the
                // permission again.
                useMyLocationClicked = true;

                locationPermissionPending = true;
                useLocationRequested = true;
                requestLocationPermission();

                locationViewModel2.logStoreSelectionAttempt(savedAddress, selectedStore, "UseMyLocation", "PICKUP");
                break;
            // The submit button has three states. With an enabled, non-blank field it locks the
            // field, relabels itself "change" and looks the id up. With "select from list" showing
            // in scanner mode it switches to mode 4. Otherwise, as "change", it clears and unlocks
            // the field.
            case R.id.tv_manual_submit:
                addressSource = "MANUAL";
                if (etManualStore.isEnabled() && !NetworkUtil.isNullOrEmpty(etManualStore.getText().toString().trim())) {
                    etManualStore.setEnabled(false);
                    tvManualSubmit.setText(getString(R.string.change));
                    tvManualSubmit.setVisibility(View.VISIBLE);
                    scannedData = ViewUtils.getText(etManualStore);
                    Pair<PickupLocation, Store> pair = locationViewModel2.findPickupLocationForStore(ViewUtils.getText(etManualStore), allLocations);
                    if (pair != null) {
                        // A match whose services are null only locks the field, with no further
                        // feedback. Only getTak equal to 1 accepts the store; any other value
                        // hands zeros to handleScannedStore on the QR view.
                        if (pair.second.getServices() != null) {
                            if (pair.second.getServices().getTak() == 1) {
                                etCityAuto.setText(pair.first.getLocalizedName());
                                // selectCity must run before selectStore, because selectCity calls
                                // resetSelectedStore, which would clear a store chosen earlier.
                                selectCity(pair.first);
                                selectStore(pair.second);
                                rvStores.setVisibility(View.VISIBLE);
                                etStoreAuto.setText(pair.second.getLocalizedName());
                                etStoreAuto.setAutoCompleteList(new ArrayList<>(pair.first.getStores()));
                                updateStoreViewVisibility(pair.first.getStores());
                                btnPickupProceed.setEnabled(true);
                                Objects.requireNonNull(locationViewModel2.component);
                                AnalyticsTracker.trackScanQr("SelfPickup", "ValidStoreID",
                                        "EnterStoreID", pair.second.getStoreId(), null);
                            } else {
                                Objects.requireNonNull(locationViewModel2.component);
                                AnalyticsTracker.trackScanQr("SelfPickup", "InValidStoreID",
                                        "EnterStoreID", 0, null);
                                qrCodeView.handleScannedStore(0, 0,
                                        0, 1, getString(R.string.pickup),
                                        pickupViewModel.getScanConfig(), "samplebrand");
                            }
                        }
                    } else {
                        Objects.requireNonNull(locationViewModel2.component);
                        AnalyticsTracker.trackScanQr("SelfPickup", "InValidStoreID",
                                "EnterStoreID", 0, null);
                        // No location holds the typed id. The QR view shows it as invalid, and the
                        // failure popup is logged with selectedStore's subtype and name, or single
                        // spaces when there is none.
                        qrCodeView.showInvalidStore(scannedData);
                        Store store = null;
                        if (selectedStore != null)
                            store = selectedStore;

                        String elementId = store != null ? store.getAddressSubType() : " ";
                        String elementClickedLabel = store != null ? store.getLocalizedName() : " ";
                        locationViewModel2.logStoreFailurePopupView(elementClickedLabel, elementId, addressSource);
                    }
                } else {
                    // The label text is the only thing that tells the two locked states apart.
                    // showQrScanner sets "select from list" and a successful submit sets "change".
                    if (tvManualSubmit.getText().equals(getString(R.string.select_from_list))) {
                        if (pickupMode == 2) {
                            pickupMode = 4;
                            showStoreSelection();
                            tvManualSubmit.setVisibility(View.GONE);
                        }
                    } else {
                        etManualStore.setText(null);
                        etManualStore.setEnabled(true);
                        focusManualStoreInput();
                        tvManualSubmit.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.btn_pickup_proceed:
                proceedWithPickup();
                break;
            case R.id.ll_manual_input_container:
            case R.id.et_manual_store:
                // Tapping the manual field while scanning (mode 2) leaves the camera for manual
                // entry mode 3; in every other mode it only focuses the field.
                if (pickupMode == 2) {
                    pickupMode = 3;
                    showStoreSelection();
                    focusManualStoreInput();
                    tvManualSubmit.setVisibility(View.GONE);
                } else {
                    focusManualStoreInput();
                }
                break;

            case R.id.ll_change_country:
                locationViewModel2.trackEvent("ChangeCountryOnPickup", "ClickOnChangeCountry");
                // The sheet opens only when config has loaded. It is told whether the cart holds
                // items, and its result goes to a ChangeCountryListener built with this fragment.
                if (AppComponent.getInstance().configStore.getConfig() != null)
                    DialogFactory.showChangeCountrySheet(getActivity(), getString(R.string.change_country),
                            getString(R.string.pickup_des_country_change), getString(R.string.done),
                            AppComponent.getInstance().configStore.getConfig().data.getCountrySpecificValidation(), cartItems != null && cartItems.size() > 0, false, false
                            , false, new ChangeCountryListener(this));
                break;
        }
    }

    /**
     * The keyboard is requested 200 ms after focus, posted on the field itself, so it runs only
     * while the field is still attached.
     */
    public final void focusManualStoreInput() {
        etManualStore.requestFocus();
        etManualStore.setCursorVisible(true);
        etManualStore.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 200);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause always stops the camera, so it is restarted here whenever the scanner panel is
        // still visible.
        if (qrCodeView.getVisibility() == View.VISIBLE
                && locationViewModel2 != null) {
            qrCodeView.startCamera(getActivity(), pickupViewModel.getDontAskAgainCamera(),
                    pickupViewModel.getScanConfig());
        }
        keyboardHelper.observer = this;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the camera every time the fragment pauses; onResume restarts it only if the
        // scanner is still showing.
        if (qrCodeView != null) {
            qrCodeView.stopCamera();
        }
    }

    @Override
    public void onDestroy() {
        // Only references are dropped here; views and the camera were already released in
        // onDestroyView, which runs first.
        keyboardHelper = null;
        pickupStoreAdapter = null;
        bannerAdapter = null;
        selectedStore = null;
        selectedPickupStore = null;
        host = null;
        cartItems = null;
        pickupLocations=null;
        allLocations=null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Location updates stop and the QR view and both autocomplete fields are released before
        // the superclass tears the view down, while the bound views are still set.
        if (locationClient != null)
            locationClient.stopLocationUpdates();
        if (qrCodeView != null) {
            qrCodeView.release();
        }
        if (etStoreAuto != null) etStoreAuto.release();
        if (etCityAuto != null) etCityAuto.release();
        if (errorSnackbar != null && errorSnackbar.isShown()) {
            errorSnackbar.dismiss();
        }

        super.onDestroyView();
    }

    @Override
    public void onInputCleared(int id) {

        // Clearing the city empties the store suggestions, shows the no-store overlay, clears the
        // store text and resets the selection. Clearing the store resets only when a store was
        // picked and the fragment is still added.
        switch (id) {
            case R.id.et_city_auto:
                etStoreAuto.setAutoCompleteList(null);
                updateStoreViewVisibility(null);
                etStoreAuto.clearText();
                resetSelectedStore();
                break;
            case R.id.et_store_auto:
                if (selectedPickupStore != null) {
                    if (isAdded()) {
                        resetSelectedStore();
                    }
                }
                break;
        }

    }

    @Override
    public void onItemSelected(Object data, int id) {
        switch (id) {
            case R.id.et_store_auto:
                // A picked store is shown and selected only while the fragment is added.
                if (data instanceof Store) {
                    selectedPickupStore = (Store) data;
                    if (selectedPickupStore != null) {
                        if (isAdded()) {
                            rvStores.setVisibility(View.VISIBLE);
                            selectStore(selectedPickupStore);
                        }
                    }
                }
                break;
            case R.id.et_city_auto:
                if (data instanceof PickupLocation) {
                    PickupLocation selectedCity = (PickupLocation) data;
                    if (selectedCity != null) {
                        // selectCity fills the store suggestions, and selectStore(null) hides any
                        // earlier store details. The dropdown then opens, unless this is the first
                        // selection after a saved address, which only clears skipCityWatcher.
                        selectCity(selectedCity);
                        selectStore(null);
                        etStoreAuto.setAutoCompleteList(new ArrayList<>(selectedCity.getStores()));
                        if (!skipCityWatcher) {
                            etStoreAuto.showDropDown();
                        } else {
                            skipCityWatcher = false; // reset flag
                        }
                        updateStoreViewVisibility(selectedCity.getStores());
                    }
                }
                break;
        }
    }


    @Override
    public void onLocationReceived(Location location) {
        // Fixes are ignored with no view, with a null location, or in scanner mode 2. Otherwise
        // updates stop so one fix triggers one nearest-store query, and its result goes to
        // LocationDataObserver with the same location.
        if (getView() != null) {
            if (location != null) {
                if (pickupMode == 2) {
                    return;
                }
                locationClient.stopLocationUpdates();
                showProgress();
                locationViewModel2.fetchNearestStores(location.getLatitude(), location.getLongitude()).observe(getViewLifecycleOwner(),
                        new LocationDataObserver(this, location));
            }
        }
    }

    /**
     * Full reset of the city and store fields plus the selection, leaving the no-store overlay
     * visible.
     */
    public final void clearStoreSelection() {
        selectedPickupStore = null;
        resetSelectedStore();
        etCityAuto.clearText();
        etStoreAuto.clearText();
        etStoreAuto.setAutoCompleteList(null);
        updateStoreViewVisibility(null);
    }

    /**
     * Navigation contract the hosting activity must implement; onAttach enforces it, and the
     * fragment opens other order modes, menus and stores only through it.
     */
    public interface Host extends BaseHost {
        void goBack();

        void removeFragment(String tag);

        void openHome();

        void openSearchLocation();

        void openSavedAddresses();

        void openMap(int requestCode, Location l);

        void openScanner();

        void resetAutoOpenDetail();

        void openStoreDetail(Store store, boolean isForCheckout, boolean isForCart, boolean isForQr, boolean isAutoOpenDetail);

        void openPickup(boolean isForCheckout, boolean isForCart, boolean isForQr, boolean isAutoOpenDetail);

        void openDelivery(boolean isForCheckout, boolean isForCart, boolean isMenu, boolean isAutoOpenDetail);

        void openDineIn(boolean isForCheckout, boolean isForCart, boolean isForQr, boolean isMenu, boolean isAutoOpenDetail);

        void openCarhop(boolean isForCheckout, boolean isForCart, boolean isForQr, boolean isMenu, boolean isAutoOpenDetail);

        void openDriveThru(boolean isForCheckout, boolean isForCart, boolean isForQr);

        void openMenu(boolean isAutoOpenDetail);

        void openStoreList(boolean isAutoOpenDetail);

        void onMenuChanged();

        void onCountryChanged();

        void setCheckoutMode(boolean checkoutMode);

        void setCartVisible(boolean visible);

        void refreshHeader();

        void updateLocation();
    }

    /**
     * Both branches set the same 8dp margins. Stretched sets both text sizes from sp_14; otherwise
     * only the submit label changes, to sp_11. Pixel sizes are converted to sp because
     * TextView.setTextSize(float) takes sp units.
     */
    public final void updateManualInputLayout(boolean stretched) {
        FrameLayout.LayoutParams clManualContainerLayoutParams =
                (FrameLayout.LayoutParams) llManualInputContainer.getLayoutParams();
        ConstraintLayout.LayoutParams manualStoreLabelLayoutParams =
                (ConstraintLayout.LayoutParams) tvManualStoreLabel.getLayoutParams();
        if (stretched) {
            clManualContainerLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            clManualContainerLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            manualStoreLabelLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            manualStoreLabelLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            tvManualSubmit.setTextSize(AppSettingsNavigator.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), tvManualSubmit.getContext()));
            etManualStore.setTextSize(AppSettingsNavigator.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), tvManualSubmit.getContext()));

        } else {
            clManualContainerLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            clManualContainerLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            manualStoreLabelLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            manualStoreLabelLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            tvManualSubmit.setTextSize(AppSettingsNavigator.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_11), tvManualSubmit.getContext()));
        }
        // The changed params are set back on the views so the new margins take effect in the next
        // layout.
        llManualInputContainer.setLayoutParams(clManualContainerLayoutParams);
        tvManualStoreLabel.setLayoutParams(manualStoreLabelLayoutParams);
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight, int orientation) {
        Log.i("DeliveryPickupFragment",
                "onKeyboardHeightChanged in pixels: " + keyboardHeight + " " + ((orientation == Configuration.ORIENTATION_PORTRAIT) ? "portrait" : "landscape"));

        if (nestedScroll != null) {
            // While the manual id field has focus nothing moves. Otherwise the container is padded
            // by the keyboard height and, after 100 ms so the padding is laid out first, scrolled
            // to the dropdown's top. For example, a 700px keyboard gives 700px of bottom padding.
            if (keyboardHeight > 0) {
                if (etManualStore.hasFocus()) {
                    return;
                }
                clPickupScrollContainer.setPadding(0, 0, 0, keyboardHeight);
                nestedScroll.postDelayed(() -> nestedScroll.smoothScrollTo(0, (int) llDropDown.getY()), 100);
            } else {
                // With the keyboard closed, the bottom padding returns to 20dp and the scroll goes
                // back to the top.
                clPickupScrollContainer.setPadding(0, 0, 0, AppSettingsNavigator.dpToPx(20, App.appContext));
                nestedScroll.smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    public void showInvalidStoreDialog(String sId, String enteredCode) {
        // Shows a fixed no-store-found sheet; neither button does anything beyond closing it.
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
    public void showConfirmationDialog(String title, String desc, String primaryBtnText, String secondaryBtnText, QRCodeReaderView.DialogCallback listener) {
        // The helper's argument order is the secondary text before the primary text. Its positive
        // and negative buttons map to the callback's positive and negative clicks.
        DialogFactory.showQrAlertDialog(getContext(), title, desc, secondaryBtnText, primaryBtnText, new DialogFactory.DialogActionListener() {
            @Override
            public void onNegative() {
                listener.onNegativeClick();
            }

            @Override
            public void onPositive() {
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });

    }

    @Override
    public void checkQrCode(String s, BooleanCallback callback) {
    }

    @Override
    public void validateQrCode(String s, BooleanCallback callback) {
        // The answer is returned synchronously through the callback, using AppHelper's format
        // test.
        callback.onResult(AppHelper.isValidQrCode(s));
    }


    @Override
    public void onSelectFromListClick() {
        // Only scanner mode 2 moves to list mode 4; the call does nothing in any other mode.
        if (pickupMode == 2) {
            pickupMode = 4;
            showStoreSelection();
        }
    }

    @Override
    public void onRetryClicked() {

        // Only 19 and 21 have an action. The initial 0 and any other value make retry do nothing.
        switch (retryAction) {
            case 19:
                proceedWithPickup();
                break;
            case 21:
                fetchPickupStores();
                break;
        }
    }

    public final void proceedWithPickup() {
        if (getActivity() != null && getView() != null) {

            // The attempt is logged before any checks, with the picked store or, failing that,
            // selectedStore.
            locationViewModel2.logStoreSelectionAttempt(savedAddress, selectedPickupStore != null ? selectedPickupStore : selectedStore,
                    "MANUAL",
                    "PICKUP");
            // Set before the network check so the snackbar retry in onRetryClicked calls
            // proceedWithPickup again.
            retryAction = 19;
            if (NetworkUtil.isNetworkAvailable()) {
                // With no store picked the method ends after logging. The store's type is set to
                // PICKUP/STORE on the object itself before it is saved.
                if (selectedPickupStore != null) {
                    selectedPickupStore.setAddressType("PICKUP");
                    selectedPickupStore.setAddressSubType("STORE");
                    // The menu differs when either menuId or menuTempId differs. Example: store
                    // menu 5 against current 7 with an empty cart clears the cart and tells the
                    // host the menu changed, then saves and registers. With 2 items in the cart
                    // the confirmation sheet asks first.
                    if (selectedPickupStore.getMenuId() != locationViewModel2.getMenuId() ||
                            selectedPickupStore.getMenuTempId() != locationViewModel2.getMenuTempId()) {
                        if (cartItems != null && cartItems.size() == 0) {
                            showProgress();
                            if (selectedPickupStore.getMenuId() != locationViewModel2.getMenuId()
                                    || selectedPickupStore.getMenuTempId() != locationViewModel2.getMenuTempId()) {
                                if (isAutoOpenDetail)
                                    host.resetAutoOpenDetail();
                                locationViewModel2.clearCart();
                                host.onMenuChanged();
                            }
                            // The store is saved here, on the same-menu path and on the dialog's
                            // positive path.
                            locationViewModel2.saveSelectedStore("PICKUP", selectedPickupStore);
                            locationViewModel2.registerStore(selectedPickupStore, 1, "",isAddressSelected);
                        } else {
                            // Declining the sheet leaves the cart and the selection as they are.
                            // Accepting performs the same clear, save and register steps as the
                            // empty-cart path.
                            DialogFactory.showCountryChangeConfirmation(getActivity(), AppPreferences.getInstance().getCartDropTitle(),
                                    AppPreferences.getInstance().getCartDropMessage(), AppPreferences.getInstance().getCartDropProceedText(),
                                    AppPreferences.getInstance().getCartDropCancelText(), true, new DialogFactory.DialogActionListener() {
                                        @Override
                                        public void onNegative() {
                                        }

                                        @Override
                                        public void onPositive() {
                                            showProgress();
                                            if (isAutoOpenDetail)
                                                host.resetAutoOpenDetail();
                                            locationViewModel2.clearCart();
                                            host.onMenuChanged();
                                            locationViewModel2.saveSelectedStore("PICKUP", selectedPickupStore);
                                            locationViewModel2.registerStore(selectedPickupStore, 1, "",isAddressSelected);
                                        }
                                    });
                        }
                    } else {
                        // Same menu and template ids: the store is saved and registered with no
                        // cart change.
                        showProgress();
                        if (selectedPickupStore.getMenuId() != locationViewModel2.getMenuId()
                                || selectedPickupStore.getMenuTempId() != locationViewModel2.getMenuTempId()) {
                            if (isAutoOpenDetail)
                                host.resetAutoOpenDetail();
                            locationViewModel2.clearCart();
                            host.onMenuChanged();
                        }
                        locationViewModel2.saveSelectedStore("PICKUP", selectedPickupStore);
                        locationViewModel2.registerStore(selectedPickupStore, 1, "",isAddressSelected);
                    }
                }
            } else {
                // Offline, a snackbar is shown with this fragment as its listener; retryAction is
                // already 19, so its retry calls back into this method.
                errorSnackbar = AppHelper.showCustomizeSnackbar(getActivity(), clPickupContainer, getString(R.string.no_network_error_msg), "PickUpPage", this);
            }
        }

    }

    @Override
    public void startForResult(int requestCode, Intent intent) {
        // Lets the QR view start activities through this fragment, so their results come back to
        // onActivityResult here.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPermissionRejected(boolean showRationale, int requestCode) {
        // Only the location code is handled. When a rationale should be shown, an explaining
        // dialog whose positive button asks again with code 100 is used; otherwise the location
        // sheet opens with this fragment as listener, whose onPositive opens app settings.
        if (requestCode == 100) {
            if (showRationale) {
                DialogFactory.showLocationPermissionDialog(getActivity(), new DialogFactory.DialogActionListener() {
                    @Override
                    public void onNegative() {
                        if (useMyLocationClicked) {
                            locationViewModel2.logLocationAccessDenied("UseMyLocation",
                                    rbPickupCarhop.isChecked() ? "Pickup(CarHop)" : "Pickup(Store)");
                        }
                    }

                    @Override
                    public void onPositive() {
                        MathUtils.askPermissions(getActivity(), PermissionConstant.PermissionType.LOCATION,
                                100);
                    }
                });
            } else {
                DialogFactory.showLocationSheet(getActivity(), this);
            }
        }
    }

    @Override
    public void requestCameraPermission(boolean isOnce) {
        //permission: android.Manifest.permission.CAMERA
        if (MathUtils.hasAllPermissions(getActivity(), PermissionConstant.PermissionType.CAMERA)) {
            onPermissionGranted(101);
        } else {
            if (pickupViewModel.getDontAskAgainCamera()) {
                Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                appSettingsIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivityForResult(appSettingsIntent, 102);
            } else {
                if (isOnce) {
                    MathUtils.askPermissions(requireActivity(), PermissionConstant.PermissionType.CAMERA,
                            101);
                } else {
                    MathUtils.checkPermissions(requireActivity(), PermissionConstant.PermissionType.CAMERA,
                            101, this);
                }

            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 100) {
            // Location is requested only when a LocationClient exists, meaning the grant came from
            // a use-my-location action.
            if (locationClient != null)
                CurrentLocationFetcher.Companion.getInstance(getActivity()).requestLocation(this::onLocationReceived);
        } else if (requestCode == 101) {
            // The camera starts only if the activity is not finishing and the camera permission is
            // confirmed again at this point.
            if (!getActivity().isFinishing() && MathUtils.hasAllPermissions(requireActivity(),
                    PermissionConstant.PermissionType.CAMERA)) {
                qrCodeView.startCamera(getActivity(), pickupViewModel.getDontAskAgainCamera(),
                        pickupViewModel.getScanConfig());
            }
        }
    }

    @Override
    public void trackScanEvent(String analytics, String enumAction, String label, String source) {
        // Every scan event is logged as a QR-code store selection attempt, labelled with
        // selectedStore's id and name, or single spaces when there is none.
        locationViewModel2.logStoreSelectionAttempt(savedAddress, selectedStore, "QR-code", "PICKUP");
        if (pickupViewModel != null) {
            Objects.requireNonNull(pickupViewModel.qrDataSource);
            AnalyticsTracker.trackScanQr(analytics, enumAction, label, 0, source);
            String lastClickedId = selectedStore != null ? String.valueOf(selectedStore.getStoreId()) : " ";
            String lastClickedUrl = selectedStore != null ? selectedStore.getLocalizedName() : " ";
            pickupViewModel.logQrAttempt(lastClickedUrl, lastClickedId);
            // Only the "InValidQR" action also records a store selection, using selectedStore and
            // a zero id.
            if (enumAction != null && enumAction.equals("InValidQR")) {
                locationViewModel2.saveStoreSelection(selectedStore, "QR-code", "PICKUP", 0, null,isAddressSelected);
            }
        }
    }

    public final void fetchPickupStores() {
        if (getActivity() != null && getView() != null) {
            // Set before the network check so the snackbar retry in onRetryClicked calls
            // fetchPickupStores again.
            retryAction = 21;
            // The load runs in RetryLocationRunnable 300 ms later, on a Handler bound to the
            // calling thread's looper. Offline, a snackbar is shown instead, and its retry returns
            // here through retryAction 21.
            if (NetworkUtil.isNetworkAvailable()) {
                new Handler().postDelayed(new RetryLocationRunnable(this), 300);
            } else {
                errorSnackbar =
                        AppHelper.showCustomizeSnackbar(getActivity(), clPickupContainer, getString(R.string.no_network_error_msg), "PickUpPage", this);
            }
        }
    }

    /**
     * Switches to the list panel. Both fields and their dropdown state are cleared, the camera
     * stops and the manual field becomes editable. Only modes 1, 3 and 4 set the manual container
     * and banner visibility; any other mode leaves them as they were.
     */
    public final void showStoreSelection() {
        if (getView() != null && getActivity() != null) {
            cardStoreSelection.setVisibility(View.VISIBLE);
            qrCodeView.setVisibility(View.GONE);
            tvStorePickupTitle.setVisibility(View.VISIBLE);
            llDropDown.setVisibility(View.VISIBLE);
            etStoreAuto.clearText();
            etStoreAuto.setAutoCompleteList(null);
            updateStoreViewVisibility(null);

            etCityAuto.clearText();
            llDropDown.setVisibility(View.VISIBLE);
            btnPickupProceed.setVisibility(View.VISIBLE);
            etManualStore.setEnabled(true);
            etManualStore.setFocusable(true);
            etManualStore.setFocusableInTouchMode(true);
            qrCodeView.stopCamera();
            // Mode 1 hides manual entry and shows banners. Mode 3 shows manual entry and focuses
            // it for typing. Mode 4 shows manual entry without focusing it.
            if (pickupMode == 1) {
                clManualContainer.setVisibility(View.GONE);
                rvBanner.setVisibility(View.VISIBLE);
            } else if (pickupMode == 3) {
                clManualContainer.setVisibility(View.VISIBLE);
                rvBanner.setVisibility(View.GONE);
                focusManualStoreInput();
            } else if (pickupMode == 4) {
                clManualContainer.setVisibility(View.VISIBLE);
                rvBanner.setVisibility(View.GONE);
            }
            // The scroll area's height is 0 here and WRAP_CONTENT in showQrScanner; the two
            // methods toggle this between panels.
            ViewGroup.LayoutParams nestedScrollLayoutParams = nestedScroll.getLayoutParams();
            nestedScrollLayoutParams.height = 0;
            nestedScroll.setLayoutParams(nestedScrollLayoutParams);
            updateManualInputLayout(false);

            etCityAuto.resetDropDown();
            etStoreAuto.resetDropDown();

        }

    }

    /**
     * Switches to the scanner panel. The list views hide and the selection is reset. The manual
     * field is cleared but not focusable, so a tap on it reaches onViewClicked, which moves to
     * manual mode 3.
     */
    public final void showQrScanner() {
        cardStoreSelection.setVisibility(View.GONE);
        ConstraintLayout clPickupContainer = this.clPickupContainer;
        clPickupContainer.setBackgroundColor(ContextCompat.getColor(clPickupContainer.getContext(), R.color.c_location_bg));
        qrCodeView.setVisibility(View.VISIBLE);
        rvBanner.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        btnPickupProceed.setVisibility(View.GONE);
        etManualStore.setText(null);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(false);

        tvManualSubmit.setVisibility(View.VISIBLE);
        // onViewClicked compares the submit label with this exact string to decide that the next
        // tap means select from list.
        tvManualSubmit.setText(getString(R.string.select_from_list));

        clManualContainer.setVisibility(View.VISIBLE);

        resetSelectedStore();
        // The listener and scan mode are set before the camera starts, so scan callbacks reach
        // this fragment.
        qrCodeView.listener = this;
        qrCodeView.scanMode = 4;
        qrCodeView.startCamera(getActivity(), pickupViewModel.getDontAskAgainCamera(),
                pickupViewModel.getScanConfig());
        ViewGroup.LayoutParams nestedScrollLayoutParams = nestedScroll.getLayoutParams();
        nestedScrollLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        nestedScroll.setLayoutParams(nestedScrollLayoutParams);
        qrCodeView.initScanner(getActivity());
        updateManualInputLayout(false);
    }

    @Override
    public void onStoreSelected(Store store, int pos) {

        // The tapped row becomes the picked store, and the adapter's full list with the tapped
        // position goes to prepareStoreList.
        selectedPickupStore = store;

        locationViewModel2.prepareStoreList(pickupStoreAdapter.stores, pos, "STORE");

    }

    @Override
    public void onScanSuccess() {
        // Both scan popup outcomes log selectedStore's subtype and name, or single spaces, with
        // addressSource. Failure also records an empty QR-code selection.
        String elementId = selectedStore != null ? selectedStore.getAddressSubType() : " ";
        String elementClickedLabel = selectedStore != null ? selectedStore.getLocalizedName() : " ";
        locationViewModel2.logStoreFailurePopupSelectStore(elementClickedLabel, elementId, addressSource);
    }

    @Override
    public void onScanFailure() {
        String elementId = selectedStore != null ? selectedStore.getAddressSubType() : " ";
        String elementClickedLabel = selectedStore != null ? selectedStore.getLocalizedName() : " ";
        locationViewModel2.logStoreFailurePopupDismiss(elementClickedLabel, elementId, addressSource);
        locationViewModel2.saveStoreSelection(null, "QR-code", "PICKUP", 0, null, isAddressSelected);
    }

    @Override
    public void onServiceTypeScanned(String serviceType) {
        hideKeyboard();
        // Scanned or tab-chosen service types open their screen with the launch flags, and QR
        // flags false. An unknown type opens nothing, yet this fragment is still removed
        // afterwards.
        switch (serviceType) {
            case "DRIVETHRU":
                host.openDriveThru(isForCheckout, isForCart, false);
                break;
            case "DELIVERY":
                host.openDelivery(isForCheckout, isForCart, isMenu, isAutoOpenDetail);
                break;
            case "CARHOP":
                host.openCarhop(isForCheckout, isForCart, false, isMenu, isAutoOpenDetail);
                break;
            case "DINEIN":
                host.openDineIn(isForCheckout, isForCart, false, isMenu, isAutoOpenDetail);
                break;
            default:
                break;
        }
        host.removeFragment(DeliveryPickupFragment.class.getSimpleName());
    }


    @Override
    public void onNegative() {
        // The fragment's own dialog callbacks, used by the location settings sheet. Declining logs
        // the denial with Pickup(CarHop) or Pickup(Store), depending on the carhop radio;
        // accepting opens the app settings.
        if (useMyLocationClicked)
            locationViewModel2.logLocationAccessDenied("UseMyLocation",
                    rbPickupCarhop.isChecked() ? "Pickup(CarHop)" : "Pickup(Store)");
    }

    @Override
    public void onPositive() {
        PermissionUtils.openAppSettings(getActivity());
    }

    /**
     * Stores the pick first, then hides the keyboard. When no view has focus, requireNonNull
     * throws and the empty catch ignores it.
     */
    public final void selectStore(Store selectedPickupStore1) {
        this.selectedPickupStore = selectedPickupStore1;
        Activity activity = getActivity();
        if (activity != null) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception ignored) {
            }
        }
        // A non-null store clears any address selection and is shown alone in the details list at
        // DEFAULT_INDEX.
        if (selectedPickupStore1 != null) {
            locationViewModel2.clearAddressSelection();
            ArrayList<Store> allStoreList = new ArrayList<>();
            allStoreList.add(selectedPickupStore1);
            locationViewModel2.prepareStoreList(allStoreList, DEFAULT_INDEX, "STORE");

            tvStoreDetailTitle.setVisibility(View.VISIBLE);
            rvStores.setVisibility(View.VISIBLE);
            if (getActivity() != null && getView() != null) {
                if (rbPickupCarhop != null) {
                    // With carhop checked and empty instructions, the button is enabled but styled
                    // as disabled. With text, or with plain pickup checked, it gets the enabled
                    // style. Null instruction text leaves the button unchanged.
                    if (rbPickupCarhop.isChecked()) {
                        if (tvDeliveryInstructions != null && tvDeliveryInstructions.getText() != null) {
                            if (tvDeliveryInstructions.getText().length() > 0) {
                                enableProceedButton();
                            } else {
                                btnPickupProceed.setEnabled(true);
                                setProceedButtonDisabledStyle();
                            }
                        }
                    } else
                        enableProceedButton();
                }
            }

        } else {
            // A null store hides the details and disables proceed.
            tvStoreDetailTitle.setVisibility(View.GONE);
            rvStores.setVisibility(View.GONE);
            btnPickupProceed.setEnabled(false);
        }
    }

    /**
     * Only the colours change; callers set the enabled state separately.
     */
    public final void setProceedButtonDisabledStyle() {
        btnPickupProceed.setTextColor(ThemeColors.Companion.getInstance(App.appContext).getColor(R.color.c_edit_cursor));
        btnPickupProceed.setBackgroundColor(ThemeColors.Companion.getInstance(App.appContext).getColor(R.color.c_back_button));
        btnPickupProceed.setShadowColorDark(ThemeColors.Companion.getInstance(App.appContext).getColor(R.color.c_send_otp_button_shadow));
    }

    public final void enableProceedButton() {
        btnPickupProceed.setEnabled(true);
        btnPickupProceed.setTextColor(ThemeColors.Companion.getInstance(App.appContext).getColor(R.color.white));
        btnPickupProceed.setBackgroundColor(ThemeColors.Companion.getInstance(App.appContext).getColor(R.color.c_edit_cursor));
        btnPickupProceed.setShadowColorDark(ThemeColors.Companion.getInstance(App.appContext).getColor(R.color.c_red_shadow));
    }

    /**
     * Any earlier store is cleared before the city's stores become the new suggestions, then the
     * city selection is logged.
     */
    public final void selectCity(PickupLocation pickupLocation) {

        etStoreAuto.clearText();
        resetSelectedStore();
        etStoreAuto.setAutoCompleteList(new ArrayList<>(pickupLocation.getStores()));
        updateStoreViewVisibility(pickupLocation.getStores());
        locationViewModel2.logSelectCityForPickup();
    }

    /** The store number typed for the previous country is emptied and the field opens again. */
    public final void resetStoreInput() {
        etManualStore.setEnabled(true);
        etManualStore.setText(null);
    }

    /**
     * The overlay covers the store field while the list is null or empty, so taps hit view_store
     * and show the pick-a-city message. For example, a city with 3 stores hides it.
     */
    public final void updateStoreViewVisibility(List<Store> stores) {
        if (stores != null && stores.size() > 0) {
            viewStore.setVisibility(View.GONE);
        } else {
            viewStore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the pick, hides its details and leaves proceed disabled with disabled styling.
     */
    public final void resetSelectedStore() {
        selectedPickupStore = null;
        rvStores.setVisibility(View.GONE);
        tvStoreDetailTitle.setVisibility(View.GONE);
        btnPickupProceed.setEnabled(false);
        btnPickupProceed.setEnabled(false);
        setProceedButtonDisabledStyle();
    }

    public final void showNoStoreFoundDialog() {
        // Shown only once per open sheet and only after a use-my-location click. Opening it also
        // records a UseMyLocation selection with selectedStore.
        if (dialog == null && useLocationRequested) {
            locationViewModel2.saveStoreSelection(selectedStore, "UseMyLocation", "PICKUP", 0, null, isAddressSelected);
            dialog = DialogFactory.showCommonSheet(getActivity(), getString(R.string.oops),
                    getString(R.string.error_pick_up_no_store_found),
                    getString(R.string.dismiss), "", new DialogFactory.DialogActionListener() {
                        @Override
                        public void onPositive() {
                            // Positive clears the dialog reference and the city text; negative
                            // leaves the reference set.
                            dialog = null;
                            if (etCityAuto != null) {
                                etCityAuto.clearText();
                            }
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        }
    }

    public final void openQrScanner() {
        cardStoreSelection.setVisibility(View.GONE);
        // The keyboard is hidden first. If it was open (height above 0), ShowStoreListRunnable is
        // posted after 50 ms; otherwise showQrScanner runs after 300 ms, only if the view and
        // activity still exist.
        AppSettingsNavigator.hideKeyboard(getActivity());
        if (keyboardHelper != null && keyboardHelper.keyboardHeight > 0) {
            new Handler().postDelayed(new ShowStoreListRunnable(this), 50);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && getView() != null) {
                        showQrScanner();
                    }
                }
            }, 300);
        }

    }

    public final void requestLocationPermission() {
        // While pending, every call builds a new LocationClient before the check; a grant then
        // arrives in onPermissionGranted with code 100.
        if (locationPermissionPending) {
            locationClient = new LocationClient(getActivity());
            MathUtils.checkPermissions(requireActivity(), PermissionConstant.PermissionType.LOCATION,
                    100, this);
        }
    }

    @Override
    public void onGetDirectionsClicked(Store store) {
        // Only positive latitude and longitude open directions. The map query URL holds the two
        // coordinates and the store name in parentheses and opens through an ACTION_VIEW intent.
        if (store != null && store.getLocation() != null && store.getLocation().getLatitude() > 0.0F
                && store.getLocation().getLongitude() > 0.0F) {
            String mapUrl = ViewUtils.newStringBuilder("http://maps.google.com/maps?q=loc:").append(store.getLocation().getLatitude())
                    .append(",").append(store.getLocation().getLongitude()).append(" (").append(store.getLocalizedName())
                    .append(")").toString();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl)));
        }
    }

    @Override
    public void onCameraClosed() {
    }
}
