/*
 * Runs the dine-in store selection screen, where a store is picked by scanning a QR code, typing a
 * store ID, choosing a city and then a store from two autocomplete dropdowns, or using the device
 * location. The view-model observers are wired in onViewCreated, and the autocomplete, QR,
 * permission, dialog and adapter callbacks all land on this fragment. A chosen city passes through
 * selectCity, which fills the store dropdown with dine-in stores only. A chosen store goes through
 * showStoreDetail, whose store-list visibility decides whether the proceed button is enabled.
 * Proceeding runs submitPickupOrder, which saves and registers the store and clears the cart first
 * when the store's menu differs from the current one. Shared state is pickupMode (which layout is
 * active), currentStore (what proceed submits) and pendingAction (what the snackbar retry
 * repeats), and the host activity must implement DineInHost.
 */
package com.sydevan.me.ui.home.location.dinein;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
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
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.AppInjector;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.CurrentLocationFetcher;
import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.MathUtils;
import app.core.common.support.internal.misc.NetworkUtil;
import app.core.common.support.internal.misc.ViewModelProviderUtil;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.BooleanCallback;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.ConfigViewModel;
import app.core.common.support.internal.misc.ConfigViewModelFactory;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.DineInAddressObserver;
import app.core.common.support.internal.misc.DineInBannerObserver;
import app.core.common.support.internal.misc.DineInCartObserver;
import app.core.common.support.internal.misc.DineInCountryChangeListener;
import app.core.common.support.internal.misc.DineInDeliveryObserver;
import app.core.common.support.internal.misc.DineInErrorObserver;
import app.core.common.support.internal.misc.DineInEventObserver;
import app.core.common.support.internal.misc.DineInInstructionWatcher;
import app.core.common.support.internal.misc.DineInManualWatcher;
import app.core.common.support.internal.misc.DineInPickupObserver;
import app.core.common.support.internal.misc.DineInPostRunnable;
import app.core.common.support.internal.misc.DineInRefreshRunnable;
import app.core.common.support.internal.misc.DineInRetryRunnable;
import app.core.common.support.internal.misc.DineInStoreListObserver;
import app.core.common.support.internal.misc.DineInStoreObserver;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.LocationClient;
import app.core.common.support.internal.misc.LocationConnectionListener;
import app.core.common.support.internal.misc.LocationResultListener;
import app.core.common.support.internal.misc.PermissionResultListener;
import app.core.common.support.internal.misc.PickupLocationViewModel;
import app.core.common.support.internal.misc.PickupViewModel;
import app.core.common.support.internal.misc.ScreenTracker;
import app.core.common.support.internal.misc.StoreSearchController;
import app.core.common.support.internal.misc.StoreSelectionListener;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * Implements many listener interfaces so the store adapter, the QR view, the autocomplete views,
 * the permission helpers and the dialogs can each call back into this one object.
 */
public class DineInFragment extends LocationBaseFragment implements PickupStoreAdapter.StoreActionListener, PermissionResultListener, DialogFactory.DialogActionListener, LocationClient.LocationListener, StoreSelectionListener, QRCodeReaderView.QrScanListener, KFCAutoCompleteView.AutoCompleteListener, LocationResultListener, LocationConnectionListener {
    public static final int NO_STATE = 0;
    /**
     * Holds the active layout, traced from the code: 2 while the QR scanner is shown, 1 when the
     * screen opens straight into the dropdowns, 3 after tapping the manual field during a scan,
     * and 4 after choosing select-from-list during a scan. showStoreSelectionLayout branches on
     * it, and onLocationReceived ignores location fixes while it is 2.
     */
    public int pickupMode;
    /**
     * Holds the store ID last submitted from the manual field, and is passed to showInvalidStore
     * when no city contains that ID.
     */
    public String scanData;
    public boolean isSelectionPending;
    public boolean isAutoOpenDetail;
    public boolean isForCheckout;
    public boolean isForCart;
    /**
     * Holds the store taken from the cart's current address in onViewCreated. It feeds the
     * analytics calls and is the fallback in submitPickupOrder's log call, while currentStore is
     * what actually gets submitted.
     */
    public Store selectedStore;
    /**
     * Set to "MANUAL" on a manual submit and passed to the failure-popup log calls; it stays null
     * until the first manual submit.
     */
    public String addressSource;
    public DineInHost host;
    public StoreSearchController storeSearchController;
    public long lastClickTime = 0L;
    @BindView(R.id.tv_store_detail_title)
    public AppCompatTextView tvStoreDetailTitle;
    @BindView(R.id.rv_stores)
    public RecyclerView rvStores;
    @BindView(R.id.card_store_selection)
    public CardView cardStoreSelection;
    @BindView(R.id.cl_pickup_container)
    public ConstraintLayout clPickupContainer;
    @BindView(R.id.et_city_auto)
    public KFCAutoCompleteView etCityAuto;
    @BindView(R.id.et_store_auto)
    public KFCAutoCompleteView etStoreAuto;
    @BindView(R.id.ll_drop_down)
    public LinearLayout llDropDown;
    @BindView(R.id.cl_pickup_scroll_container)
    public ConstraintLayout clPickupScrollContainer;
    @BindView(R.id.view_store)
    public View viewStore;
    @BindView(R.id.tv_delivery_instructions)
    public AppCompatEditText tvDeliveryInstructions;
    @BindView(R.id.tv_store_pickup_title)
    public AppCompatTextView tvStorePickupTitle;
    @BindView(R.id.iv_flag_icon)
    public AppCompatImageView ivFlag;
    @BindView(R.id.tv_delivery_instruction_title)
    public AppCompatTextView tvDeliveryInstructionTitle;
    @BindView(R.id.tv_pickup_delivery_instruction_helper)
    public AppCompatTextView tvPickupDeliveryInstructionHelper;
    @BindView(R.id.btn_pickup_proceed)
    public NeumorphButton btnPickupProceed;
    @BindView(R.id.cl_pickup_delivery_container)
    public ConstraintLayout clPickupDeliveryContainer;
    @BindView(R.id.cl_manual_container)
    public ConstraintLayout clManualContainer;
    @BindView(R.id.frame_use_scan_qr)
    public FrameLayout frameUseScanQr;
    @BindView(R.id.qr_code_view)
    public QRCodeReaderView qrCodeView;
    @BindView(R.id.rv_banner)
    public RecyclerView rvBanner;
    @BindView(R.id.nested_scroll)
    public NestedScrollView nestedScroll;
    @BindView(R.id.et_manual_store)
    public AppCompatEditText etManualStore;
    @BindView(R.id.ll_manual_input_container)
    public LinearLayout llManualInputContainer;
    @BindView(R.id.tv_manual_store_label)
    public TextView tvManualStoreLabel;
    @BindView(R.id.tv_manual_submit)
    public AppCompatTextView tvManualSubmit;
    /**
     * Used as the adapter of the horizontal banner list.
     */
    public ScreenTracker bannerAdapter;
    public PickupStoreAdapter pickupStoreAdapter;
    public Snackbar errorSnackbar;
    /**
     * Holds the city last passed to selectCity; registerStore receives its localized name, or an
     * empty string when no city was chosen.
     */
    public PickupLocation selectedLocation;
    public Address deliveryAddress;
    public SavedAddress savedAddress;
    public Dialog dialog;
    /**
     * Holds the store that proceed submits. It is set by a dropdown pick, by a manual ID match or
     * by an adapter tap, and cleared by clearStoreSelection and resetCityAndStore.
     */
    public Store currentStore;
    public Context context;
    /**
     * submitPickupOrder treats null the same as a non-empty cart, so an unknown cart still gets
     * the menu-change confirmation.
     */
    public List<CartTable> cartItems;
    public boolean useMyLocationClicked = false;
    public LocationClient locationClient;
    public PickupViewModel pickupViewModel;
    public ConfigViewModel configVm;
    public CartViewModel cartViewModel;
    /**
     * Defaults to true, so when the argument is absent the screen opens in QR scanning mode.
     */
    public boolean isForScan = true;
    public List<PickupLocation> pickupLocations;
    /**
     * Searched by findPickupLocationForStore on a manual submit and passed as it stands, null
     * included.
     */
    public List<PickupLocation> allLocations;
    /**
     * One-shot flag: when it is true, the next selectCity leaves the store dropdown closed and
     * resets the flag to false.
     */
    public boolean skipCityWatcher;
    /**
     * requestLocationPermission returns early while this is false; each use-my-location tap sets
     * it back to true.
     */
    public boolean canRequestLocation = true;
    /**
     * True when the cart already had a current address as the view was created; it is forwarded to
     * every registerStore and saveStoreSelection call.
     */
    public boolean hasPreselected;
    public boolean isMenu;
    /**
     * showStoreNotFoundDialog shows nothing unless a use-my-location tap set this.
     */
    public boolean useLocationRequested;
    /**
     * Records the last network-dependent step so the snackbar's onRetry can repeat it: 19 means
     * submitPickupOrder and 21 means checkNetworkAndRetry.
     */
    public int pendingAction = 0;

    /**
     * Shows the given store in the store details list, or hides the list when the store is null.
     */
    public final void showStoreDetail(Store store) {
        // Assigned before the null check, so passing null also drops the current store.
        currentStore = store;
        AppSettingsNavigator.hideKeyboard(getActivity());
        if (store != null) {
            // Hands the view model a one-element list and position 0 in it, after first clearing
            // any address selection.
            configVm.clearAddressSelection();
            List<Store> list = new ArrayList<>();
            list.add(store);
            configVm.prepareStoreList(list, 0, "DINEIN");

            tvStoreDetailTitle.setVisibility(View.VISIBLE);
            rvStores.setVisibility(View.VISIBLE);

            // Must come after rvStores is made visible, because applyProceedButtonColors enables
            // the button by that visibility; called earlier, it would leave the button disabled.
            applyProceedButtonColors();
        } else {

            tvStoreDetailTitle.setVisibility(View.GONE);
            rvStores.setVisibility(View.GONE);
            // With rvStores gone, this call disables and greys out the proceed button.
            applyProceedButtonColors();
        }


    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_dine_in;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Every later host call depends on this cast; any other context stops the attach with an
        // IllegalStateException.
        if (context instanceof DineInHost) {
            this.host = (DineInHost) context;
        } else {
            throw new IllegalStateException("Host must implement IDineInHost");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pickupStoreAdapter = new PickupStoreAdapter(this, "Dinin");

        // Each flag is read only when its key is present, so a missing key keeps the field
        // default, which leaves isForScan true.
        if (getArguments() != null) {

            if (getArguments().containsKey("isForCheckout")) {
                isForCheckout = getArguments().getBoolean("isForCheckout", false);
            }
            if (getArguments().containsKey("isForCart")) {
                isForCart = getArguments().getBoolean("isForCart", false);
            }

            if (getArguments().containsKey("isForScan")) {
                isForScan = getArguments().getBoolean("isForScan", false);
            }
            if (getArguments().containsKey("isMenu")) {
                isMenu = getArguments().getBoolean("isMenu", false);
            }
            if (getArguments().containsKey("isAutoOpenDetail")) {
                isAutoOpenDetail = getArguments().getBoolean("isAutoOpenDetail", false);
            }


        }

        bannerAdapter = new ScreenTracker();
        pickupLocations = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        // Drops references held beyond the view; host is null from here on.
        storeSearchController = null;
        pickupStoreAdapter = null;
        bannerAdapter = null;
        selectedStore = null;
        currentStore = null;
        host = null;
        cartItems = null;
        pickupLocations = null;
        allLocations = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the scanner, stops location updates, releases both autocomplete views and
        // dismisses a visible snackbar before the views go away; the null checks cover views that
        // are not bound.
        if (qrCodeView != null) {
            qrCodeView.release();
        }

        if (locationClient != null) {
            locationClient.stopLocationUpdates();
        }

        if (etStoreAuto != null) {
            etStoreAuto.release();
        }
        if (etCityAuto != null) {
            etCityAuto.release();
        }
        if (errorSnackbar != null && errorSnackbar.isShown()) {
            errorSnackbar.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * One handler serves all the bound ids, and several ids share a case so that a row, its icon
     * and its label do the same thing.
     */
    @OnClick({R.id.nib_back, R.id.view_store, R.id.btn_pickup_proceed, R.id.iv_qr, R.id.tv_scan_qr, R.id.ll_scan_qr, R.id.frame_use_scan_qr, R.id.frame_use_my_location, R.id.iv_gps, R.id.ll_use_my_location, R.id.btn_use_my_current_location, R.id.ll_change_country, R.id.ll_manual_input_container, R.id.et_manual_store, R.id.tv_manual_submit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.nib_back:
                hideKeyboard();
                host.goBack();
                break;
            // This placeholder is visible only while there is no store list (see
            // updateStoreViewVisibility), so tapping it asks the user to pick a city first.
            case R.id.view_store:
                showMessage(getString(R.string.plz_select_city_from_dropdown), "PickUpPage", AppPreferences.getInstance().getAppLanguage());
                break;
            case R.id.btn_pickup_proceed:
                submitPickupOrder();
                break;
            case R.id.tv_scan_qr:
            case R.id.ll_scan_qr:
            case R.id.iv_qr:
            case R.id.frame_use_scan_qr:

                // Mode 2 is set before startQrScan because the scan layout and onLocationReceived
                // both read it.
                pickupMode = 2;
                startQrScan();
                Objects.requireNonNull(configVm.component);
                AnalyticsTracker.trackScanQr("DineIn", null, "Click", 0, null);

                break;
            case R.id.iv_gps:
            case R.id.ll_use_my_location:
            case R.id.frame_use_my_location:
            case R.id.btn_use_my_current_location:
                // The flags are set before the request because requestLocationPermission returns
                // early when canRequestLocation is false, and useLocationRequested later allows
                // showStoreNotFoundDialog to appear.
                useMyLocationClicked = true;
                canRequestLocation = true;
                useLocationRequested = true;

                requestLocationPermission();
                configVm.logStoreSelectionAttempt(savedAddress, selectedStore, "UseMyLocation", "DINEIN");
                break;
            case R.id.ll_change_country:
                configVm.trackEvent("ChangeCountryOnDineIn", "ClickOnChangeCountry");
                // The country sheet opens only once a country config is loaded, and it is told
                // whether the cart currently holds items.
                if (AppComponent.get().countryManager.getConfig() != null) {
                    DialogFactory.showChangeCountrySheet(getActivity(), getString(R.string.change_country), getString(R.string.pickup_des_country_change), getString(R.string.done), AppComponent.get().countryManager.getConfig().data.getCountrySpecificValidation(), (cartItems != null && cartItems.size() > 0), false, false, false, new DineInCountryChangeListener(this));
                }
                break;
            case R.id.ll_manual_input_container:
            case R.id.et_manual_store:
                // Tapping the manual field during a scan switches to mode 3, the dropdown layout
                // with the manual container shown, and hides the submit link; in the other modes
                // it only focuses the field.
                if (pickupMode == 2) {
                    pickupMode = 3;
                    showStoreSelectionLayout();
                    focusManualStoreInput();
                    tvManualSubmit.setVisibility(View.GONE);
                } else {
                    focusManualStoreInput();
                }
                break;
            case R.id.tv_manual_submit:
                addressSource = "MANUAL";
                // There are three outcomes. A locked or blank field whose link reads
                // select-from-list leaves the scan for mode 4. A locked or blank field with any
                // other link text, such as Change after a successful submit, is cleared and
                // reopened for editing. Otherwise the typed ID is looked up.
                if (!etManualStore.isEnabled() || StringUtils.isEmpty(etManualStore.getText().toString().trim())) {
                    if (tvManualSubmit.getText().equals(getString(R.string.select_from_list))) {
                        if (pickupMode == 2) {
                            pickupMode = 4;
                            showStoreSelectionLayout();
                            tvManualSubmit.setVisibility(View.GONE);
                        }
                    } else {

                        etManualStore.setText(null);
                        etManualStore.setEnabled(true);
                        focusManualStoreInput();
                        tvManualSubmit.setVisibility(View.GONE);
                    }
                } else {
                    // The field is locked and the link relabelled Change before the lookup, so the
                    // next tap on the link takes the re-edit branch above.
                    etManualStore.setEnabled(false);
                    tvManualSubmit.setText(getString(R.string.change));
                    tvManualSubmit.setVisibility(View.VISIBLE);
                    scanData = ViewUtils.getText(etManualStore);
                    // Returns the city and store whose ID matches the typed text within
                    // allLocations, or null when nothing matches.
                    Pair<PickupLocation, Store> pair = configVm.findPickupLocationForStore(ViewUtils.getText(etManualStore), allLocations);
                    if (pair != null) {
                        // When the matched store has no services object nothing more happens, and
                        // the field stays locked with the Change link.
                        if (pair.second.getServices() != null) {
                            // Only a store with the dine-in service flag equal to 1 is accepted.
                            if (pair.second.getServices().getDin() == 1) {

                                etCityAuto.setText(pair.first.getLocalizedName());
                                // selectCity clears currentStore and hides rvStores, so
                                // showStoreDetail must run after it to show the matched store
                                // again.
                                selectCity(pair.first);
                                showStoreDetail(pair.second);
                                rvStores.setVisibility(View.VISIBLE);
                                etStoreAuto.setText(pair.second.getLocalizedName());
                                // The store dropdown receives only the dine-in stores of the
                                // matched city; for example, a city with five stores of which two
                                // offer dine-in gets two entries.
                                etStoreAuto.setAutoCompleteList(new ArrayList<>(configVm.filterDineInStores(pair.first.getStores())));
                                updateStoreViewVisibility(configVm.filterDineInStores(pair.first.getStores()));
                                btnPickupProceed.setEnabled(true);
                                applyProceedButtonColors();
                                Objects.requireNonNull(configVm.component);
                                AnalyticsTracker.trackScanQr("DineIn", "ValidStoreID", "EnterStoreID", pair.second.getStoreId(), null);
                            } else {
                                Objects.requireNonNull(configVm.component);
                                AnalyticsTracker.trackScanQr("DineIn", "InValidStoreID", "EnterStoreID", 0, null);
                                // The store exists but does not offer dine-in, so the QR view's
                                // scanned-store handling is given the dine-in label and the scan
                                // config.
                                qrCodeView.handleScannedStore(0, 0, 1, 0, getString(R.string.dine_in), pickupViewModel.getScanConfig(), "pizzahutegypt");
                            }
                        }
                    } else {
                        Objects.requireNonNull(configVm.component);
                        AnalyticsTracker.trackScanQr("DineIn", "InValidStoreID", "EnterStoreID", 0, null);
                        // No city contains the typed ID. The invalid-store message echoes the
                        // text, and the log falls back to a single space for any field of
                        // selectedStore that is missing.
                        qrCodeView.showInvalidStore(scanData);
                        String addressSubType = selectedStore != null ? selectedStore.getAddressSubType() : " ";
                        String storeName = selectedStore != null ? selectedStore.getLocalizedName() : " ";
                        configVm.logStoreFailurePopupView(storeName, addressSubType, addressSource);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        configVm = ViewModelProviderUtil.of(getActivity(), new ConfigViewModelFactory(new PickupLocationViewModel(AppComponent.get()))).get(ConfigViewModel.class);
        // pickupViewModel is scoped to this fragment's own ViewModelStore, while cartViewModel
        // below uses the activity's store, so cart state is shared with other screens of the same
        // activity.
        pickupViewModel = new ViewModelProvider(getViewModelStore(), AppInjector.getInstance().getViewModelFactory()).get(PickupViewModel.class);
        configVm.logScreenView(getActivity(), DineInFragment.class.getSimpleName());
        // Observers are bound to the view lifecycle, so they stop at onDestroyView and are
        // registered again when the view is recreated.
        pickupViewModel.qrTimeLiveData.observe(getViewLifecycleOwner(), new DineInPickupObserver(this));
        pickupViewModel.failureLiveData.observe(getViewLifecycleOwner(), new DineInErrorObserver(this));
        pickupViewModel.loadQrErrors();
        pickupViewModel.loadQrTimes();
        cartViewModel = new ViewModelProvider(getActivity().getViewModelStore(),
                new CartViewModelFactory(new CartRepositoryHolder(AppComponent.get()))).get(CartViewModel.class);
        // Restores a prior choice from the cart: either its store goes into selectedStore or its
        // delivery address is kept.
        if (cartViewModel.getCurrentAddress() != null) {
            hasPreselected = true;
            // A pending selection exists, so the store dropdown is not opened for it
            skipCityWatcher = true;

            // Pre-fill store selection if it exists
            if (cartViewModel.getCurrentAddress().getStore() != null) {
                selectedStore = cartViewModel.getCurrentAddress().getStore();


            } else {

                deliveryAddress = cartViewModel.getCurrentAddress().getAddress();

            }
        }
        configVm.addressEvent.observe(getViewLifecycleOwner(), new DineInAddressObserver(this));
        configVm.pickupLocations.observe(getViewLifecycleOwner(), new DineInStoreListObserver(this));
        configVm.storesEvent.observe(getViewLifecycleOwner(), new DineInDeliveryObserver(this));
        savedAddress = configVm.getSavedAddress();
        configVm.cartItemsLiveData.observe(getViewLifecycleOwner(), new DineInCartObserver(this));
        configVm.failureEvent.observe(getViewLifecycleOwner(), new DineInBannerObserver(this));

        configVm.fetchMediumList("DINE_IN_BANNER_GROUP").observe(getViewLifecycleOwner(), new DineInEventObserver(this));
        // The store details list starts hidden and is shown only once a store is picked, which in
        // turn drives the proceed button state.
        rvStores.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStores.setAdapter(pickupStoreAdapter);

        rvStores.setVisibility(View.GONE);
        rvBanner.setLayoutManager(new LinearLayoutManager(rvBanner.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBanner.setAdapter(bannerAdapter);

        // The initial layout follows isForScan: mode 2 with the camera, or mode 1 with the
        // dropdowns.
        if (isForScan) {
            pickupMode = 2;
            startQrScan();
        } else {
            pickupMode = 1;
            showStoreSelectionLayout();
        }

        int cityId = etCityAuto.getId();
        // Both autocomplete views report to this fragment along with their own view id, which
        // onItemSelected and onInputCleared compare against to tell city from store.
        etCityAuto.listener = this;
        etCityAuto.viewId = cityId;
        int storeId = etStoreAuto.getId();
        etStoreAuto.listener = this;
        etStoreAuto.viewId = storeId;



        String countryCode = AppComponent.get().appPrefs.getCountryCode();
        String countryName = AppComponent.get().appPrefs.getCountryName();
        // The flag image URL is built from the configured base URL and the saved country code.
        String imageUrl = AppHelper.buildCountryFlagUrl(AppPreferences.getInstance().getFlagBaseUrl(), countryCode);

        ImageLoader.with(ivFlag.getContext()).load(imageUrl).into(ivFlag);
        // The scan entry point is shown only when the config enables QR scanning on this screen.
        frameUseScanQr.setVisibility(configVm.isScanQrEnabledOnLocation() ? View.VISIBLE : View.GONE);
        tvDeliveryInstructions.addTextChangedListener(new DineInInstructionWatcher(this));
        etManualStore.addTextChangedListener(new DineInManualWatcher(this));
        tvDeliveryInstructions.setHint(AppPreferences.getInstance().getDineInPlaceholder());
        tvPickupDeliveryInstructionHelper.setText(AppPreferences.getInstance().getDineInNote());
        tvStorePickupTitle.setText(getString(R.string.s_dine_store_title));
        String language = AppPreferences.getInstance().getAppLanguage();
        if (AppSession.instance == null) {
            AppSession.instance = new AppSession();
        }
        if (AppSession.instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        language.equals("En");
        AppSettingsNavigator.setInputFilter(tvDeliveryInstructions, "\u00a3\u20a9\u00a4\u2661\u300a\u300b\u00a1\u00bf\u00a6\u00ac\u00a7\u20b9\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u20ac\u00a5\u00a2\u00b0\u00a9\u00ae\u2122\u2713[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014+-|{}\u3010\u3011[]\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]\"", 40);

        AppSettingsNavigator.setupInputField(tvDeliveryInstructions);


        // Listen for country changes
        AppComponent.get().countryManager.changeLiveData.observe(this, config -> {
            if (getView() != null) {
                resetCityAndStore();
                checkNetworkAndRetry();
            }
        });
        checkNetworkAndRetry();

        storeSearchController = new StoreSearchController(getActivity());
        // Posting defers the runnable until the container has been laid out.
        clPickupContainer.post(new DineInPostRunnable(this));
        AppPreferences.getInstance().setCurrentMode("DINEIN");
        // selectedStore may be null here when the cart had no stored store.
        configVm.setCurrentStore(selectedStore);


    }

    /**
     * Clears the store input and selection, remembers the city and fills the store dropdown with
     * its dine-in stores only. The dropdown opens unless skipCityWatcher suppresses it once. A
     * city with no dine-in stores produces an empty list, which makes the "pick a city"
     * placeholder visible.
     */
    public final void selectCity(PickupLocation location) {
        etStoreAuto.clear();
        clearStoreSelection();
        selectedLocation = location;
        List<Store> list = configVm.filterDineInStores(location.getStores());
        etStoreAuto.setAutoCompleteList(new ArrayList<>(list));
        if (!skipCityWatcher) {

            etStoreAuto.showDropdown();
        } else {
            skipCityWatcher = false;
        }
        updateStoreViewVisibility(list);
        configVm.logSelectCityForPickup();
    }

    /**
     * Logs the attempt with currentStore, or with selectedStore when none is set, and marks
     * pendingAction so that a retry from the offline snackbar calls this method again.
     */
    public final void submitPickupOrder() {
        configVm.logStoreSelectionAttempt(savedAddress, currentStore == null ? selectedStore : currentStore, "MANUAL", "DINEIN");

        pendingAction = 19;
        if (!NetworkUtil.isNetworkAvailable()) {
            errorSnackbar = AppHelper.showCustomizeSnackbar(getActivity(), clPickupContainer, getString(R.string.no_network_error_msg), "DineInPage", this);
        } else {
            // Online with no current store, nothing happens.
            if (currentStore != null) {
                if ((tvDeliveryInstructions != null) && tvDeliveryInstructions.getText() != null) {
                    String des = tvDeliveryInstructions.getText().toString();
                    currentStore.setDeliveryInstructions(des);
                }
                currentStore.setAddressType("DINEIN");
                currentStore.setAddressSubType("DINEIN");

                // The store's menuId or menuTempId differs from the view model's, so the current
                // cart belongs to another menu.
                if (currentStore.getMenuId() != configVm.getMenuId() || currentStore.getMenuTempId() != configVm.getMenuTempId()) {


                    // A null or non-empty cart needs confirmation, for example when the menu ids
                    // are 5 and 7 and the cart holds three items. The dialog's title, message,
                    // proceed and cancel texts come from the cart-drop preferences.
                    if (cartItems == null || cartItems.size() != 0) {

                        String currentCountryName = AppPreferences.getInstance().getCartDropTitle();
                        String currentCountryId = AppPreferences.getInstance().getCartDropMessage();
                        String newCountryName = AppPreferences.getInstance().getCartDropProceedText();
                        String newcountryId = AppPreferences.getInstance().getCartDropCancelText();
                        DialogFactory.showCountryChangeConfirmation(getActivity(), currentCountryName, currentCountryId, newCountryName, newcountryId, true, new DialogFactory.DialogActionListener() {
                            @Override
                            public void onPositive() {

                                hideProgress();
                                if (isAutoOpenDetail) {
                                    host.resetAutoOpenDetail();
                                }

                                configVm.clearCart();
                                host.onMenuChanged();

                                configVm.saveSelectedStore("DINEIN", currentStore);
                                configVm.registerStore(currentStore, 4, selectedLocation != null ? selectedLocation.getLocalizedName() : "", hasPreselected);


                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                        // Returns so the direct path below does not also save while the dialog is
                        // open.
                        return;
                    }
                }

                hideProgress();
                // Reached with a mismatched menu only when the cart is known to be empty, so the
                // cart is cleared without asking.
                if (currentStore.getMenuId() != configVm.getMenuId() || currentStore.getMenuTempId() != configVm.getMenuTempId()) {
                    if (isAutoOpenDetail) {
                        host.resetAutoOpenDetail();
                    }

                    configVm.clearCart();
                    host.onMenuChanged();
                }

                configVm.saveSelectedStore("DINEIN", currentStore);
                configVm.registerStore(currentStore, 4, selectedLocation != null ? selectedLocation.getLocalizedName() : "", hasPreselected);

            }


        }
    }

    /**
     * The keyboard opens after a 200 ms delay, once the focus request has taken effect.
     */
    public final void focusManualStoreInput() {
        etManualStore.requestFocus();
        etManualStore.setCursorVisible(true);
        etManualStore.postDelayed(this::showKeyboard, 200);
    }

    /**
     * Hides the selection card and the keyboard, then posts DineInRefreshRunnable after 50 ms when
     * the search controller measures an open keyboard, or after 300 ms otherwise.
     */
    public final void startQrScan() {
        cardStoreSelection.setVisibility(View.GONE);
        AppSettingsNavigator.hideKeyboard(getActivity());
        if (storeSearchController != null && storeSearchController.keyboardHeight > 0) {
            new Handler().postDelayed(new DineInRefreshRunnable(this), 50);
        } else {
            new Handler().postDelayed(new DineInRefreshRunnable(this), 300);
        }
    }

    /**
     * Returns when the scanner view is unbound.
     */
    public final void showScanQrLayout() {
        if (qrCodeView == null) return;

        cardStoreSelection.setVisibility(View.GONE);
        clPickupContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.c_location_bg));
        applyManualInputLayout(false);

        qrCodeView.setVisibility(View.VISIBLE);
        rvBanner.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        tvDeliveryInstructionTitle.setVisibility(View.GONE);
        clPickupDeliveryContainer.setVisibility(View.GONE);
        btnPickupProceed.setVisibility(View.GONE);
        etManualStore.setText(null);
        etManualStore.setEnabled(true);
        // Not focusable, so a tap on the field does not start typing but reaches onViewClicked,
        // which switches to mode 3.
        etManualStore.setFocusable(false);
        clManualContainer.setVisibility(View.VISIBLE);
        tvManualSubmit.setVisibility(View.VISIBLE);
        // The link text is compared against this same string in the manual-submit branch of
        // onViewClicked.
        tvManualSubmit.setText(getString(R.string.select_from_list));
        clearStoreSelection();
        qrCodeView.listener = this;
        qrCodeView.scanMode = 2;

        qrCodeView.startCamera(getActivity(), pickupViewModel.getDontAskAgainCamera(), pickupViewModel.getScanConfig());
        ViewGroup.LayoutParams lp = nestedScroll.getLayoutParams();
        // Wrap-content height while scanning; showStoreSelectionLayout sets it back to 0.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        nestedScroll.setLayoutParams(lp);

        qrCodeView.initScanner(getActivity());

    }

    /**
     * Both branches apply the same 8 dp margins and differ only in text sizes: true sets the link
     * and the field to 14 sp, false sets only the link to 11 sp and leaves the field unchanged.
     */
    public final void applyManualInputLayout(boolean enabled) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llManualInputContainer.getLayoutParams();
        ConstraintLayout.LayoutParams tvStoreLP = (ConstraintLayout.LayoutParams) tvManualStoreLabel.getLayoutParams();

        if (enabled) {
            lp.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            lp.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            tvStoreLP.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvStoreLP.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            // The dimension is read in pixels and converted back to sp because setTextSize with a
            // single float argument takes sp units.
            tvManualSubmit.setTextSize(AppSettingsNavigator.pxToSp(this.getResources().getDimensionPixelSize(R.dimen.sp_14), context));
            etManualStore.setTextSize(AppSettingsNavigator.pxToSp(this.getResources().getDimensionPixelSize(R.dimen.sp_14), context));
        } else {
            lp.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            lp.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvStoreLP.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvStoreLP.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvManualSubmit.setTextSize(AppSettingsNavigator.pxToSp(this.getResources().getDimensionPixelSize(R.dimen.sp_11), context));
        }

        llManualInputContainer.setLayoutParams(lp);
        tvManualStoreLabel.setLayoutParams(tvStoreLP);
    }

    /**
     * Runs when the country changes, and leaves no store chosen and no stores listed.
     */
    public final void resetCityAndStore() {
        currentStore = null;
        clearStoreSelection();
        etCityAuto.clear();
        etStoreAuto.clear();
        etStoreAuto.setAutoCompleteList(null);
        updateStoreViewVisibility(null);
    }

    public final void updateStoreViewVisibility(List<Store> list) {
        // The placeholder shows when the list is null or empty and hides once at least one store
        // is listed.
        if (list != null && list.size() > 0) {
            viewStore.setVisibility(View.GONE);
        } else {
            viewStore.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Switches from the scanner to the dropdowns, empties both autocomplete views and stops the
     * camera.
     */
    public final void showStoreSelectionLayout() {
        cardStoreSelection.setVisibility(View.VISIBLE);
        qrCodeView.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.VISIBLE);
        llDropDown.setVisibility(View.VISIBLE);

        // Clear the city and store selections
        etCityAuto.clear();
        etStoreAuto.clear();
        etStoreAuto.setAutoCompleteList(null);
        updateStoreViewVisibility(null);

        tvDeliveryInstructionTitle.setVisibility(View.VISIBLE);
        clPickupDeliveryContainer.setVisibility(View.VISIBLE);
        btnPickupProceed.setVisibility(View.VISIBLE);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(true);
        etManualStore.setFocusableInTouchMode(true);
        qrCodeView.stopCamera();

        // Mode 1 hides the manual container and shows banners, mode 3 shows the manual container
        // and focuses it, mode 4 shows it without focus, and any other value leaves both as they
        // were.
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

        applyManualInputLayout(true);
        ViewGroup.LayoutParams lp = nestedScroll.getLayoutParams();
        lp.height = 0;
        nestedScroll.setLayoutParams(lp);
        // Close any open dropdown
        etCityAuto.hideDropdown();
        etStoreAuto.hideDropdown();
    }

    /**
     * Hides the details list first, so that applyProceedButtonColors keeps the button disabled.
     */
    public final void clearStoreSelection() {
        currentStore = null;
        rvStores.setVisibility(View.GONE);
        tvStoreDetailTitle.setVisibility(View.GONE);
        btnPickupProceed.setEnabled(false);
        applyProceedButtonColors();
    }

    /**
     * Sets the proceed button's enabled state and colours from rvStores visibility: a visible list
     * gives an enabled button with white text on the cursor colour, and anything else gives a
     * disabled button with those colours swapped. Callers must set the visibility before calling.
     */
    public final void applyProceedButtonColors() {
        ThemeColors.ColorBuilder themeColors = ThemeColors.builder;
        if (rvStores.getVisibility() == View.VISIBLE) {
            btnPickupProceed.setEnabled(true);
            btnPickupProceed.setTextColor(themeColors.forContext(App.appContext).getColor(R.color.white));
            btnPickupProceed.setBackgroundColor(themeColors.forContext(App.appContext).getColor(R.color.c_edit_cursor));
            btnPickupProceed.setShadowColorDark(themeColors.forContext(App.appContext).getColor(R.color.c_red_shadow));
        } else {
            btnPickupProceed.setEnabled(false);
            btnPickupProceed.setTextColor(themeColors.forContext(App.appContext).getColor(R.color.c_edit_cursor));
            btnPickupProceed.setBackgroundColor(themeColors.forContext(App.appContext).getColor(R.color.c_back_button));
            btnPickupProceed.setShadowColorDark(themeColors.forContext(App.appContext).getColor(R.color.c_send_otp_button_shadow));
        }
    }

    @Override
    public String getSelectedType() {
        return "DINEIN";
    }

    @Override
    public String getLocationType() {
        return "DINEIN";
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
    public void onCameraClosed() {

    }

    @Override
    public void onLocationReceived(Location location) {
        // Ignores fixes without a view, null fixes and fixes that arrive while scanning. Updates
        // stop first so that only one fix starts a nearest-store lookup, and the observer receives
        // that location.
        if (getView() != null && location != null && pickupMode != 2) {
            locationClient.stopLocationUpdates();
            hideProgress();

            configVm.fetchNearestStores(location.getLatitude(), location.getLongitude()).observe(getViewLifecycleOwner(), new DineInStoreObserver(this, location));
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Log.i("DineInFragment", "onKeyboardHeightChanged in pixels: " + height + " " + (orientation == 1 ? "portrait" : "landscape"));
        if (nestedScroll != null) {
            // When the keyboard opens for a field other than the manual one, bottom padding equal
            // to its height lets the dropdown row scroll into view, and the scroll waits 100 ms
            // for that padding.
            if (height > 0) {
                if (!etManualStore.hasFocus()) {
                    clPickupScrollContainer.setPadding(0, 0, 0, height);
                    nestedScroll.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nestedScroll.smoothScrollTo(0, (int) llDropDown.getY());
                        }
                    }, 100L);
                }
            } else {
                // When the keyboard closes, the padding returns to 20 dp and the view scrolls back
                // to the top.
                clPickupScrollContainer.setPadding(0, 0, 0, AppSettingsNavigator.dpToPx(20, App.appContext));
                nestedScroll.smoothScrollTo(0, 0);
            }
        }
    }

    /**
     * Marks pendingAction 21 so that the offline snackbar's retry calls this again; online,
     * DineInRetryRunnable runs after 300 ms.
     */
    public final void checkNetworkAndRetry() {
        pendingAction = 21;

        if (!NetworkUtil.isNetworkAvailable()) {
            errorSnackbar = AppHelper.showCustomizeSnackbar(getActivity(), clPickupContainer, getString(R.string.no_network_error_msg), "DineInPage", this);
        } else {
            new android.os.Handler().postDelayed(new DineInRetryRunnable(this), 300);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the camera only while the scanner is visible, and onPause stops it, so the
        // camera runs only while the fragment is resumed in scan mode.
        if (qrCodeView.getVisibility() == View.VISIBLE && pickupViewModel != null) {
            qrCodeView.startCamera(getActivity(), pickupViewModel.getDontAskAgainCamera(), pickupViewModel.getScanConfig());
        }
        // The controller is created in onViewCreated, which runs before onResume.
        storeSearchController.observer = this;

    }

    @Override
    public void onPause() {
        super.onPause();
        if (qrCodeView != null) {
            qrCodeView.stopCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 100 belongs to the location request and 101 to the camera request.
        if (requestCode == 100) {
            MathUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        } else if (requestCode == 101) {
            if (pickupViewModel != null) {
                // For the camera, records whether the system will still show a rationale, so the
                // next requestCameraPermission can go straight to app settings.
                pickupViewModel.setDontAskAgainCamera(!MathUtils.shouldShowRationale(requireActivity(), PermissionConstant.PermissionType.CAMERA));
            }
            MathUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void requestCameraPermission(boolean requestDirectly) {
        PermissionConstant.PermissionType type = PermissionConstant.PermissionType.CAMERA;
        if (MathUtils.hasAllPermissions(getActivity(), type)) {
            onPermissionGranted(101);
        } else if (this.pickupViewModel.getDontAskAgainCamera()) {
            // Camera permission can no longer be requested, open the app settings instead
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivityForResult(intent, 102);
        } else if (requestDirectly) {
            MathUtils.askPermissions(requireActivity(), type, 101);
        } else {
            MathUtils.checkPermissions(requireActivity(), type, 101, this);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 100) {
            // locationClient exists only after requestLocationPermission has run, so a grant
            // without it fetches nothing.
            if (locationClient != null) {
                CurrentLocationFetcher.Companion.getInstance(getActivity()).requestLocation(this::onLocationReceived);
            }
        } else if (requestCode == 101 && !getActivity().isFinishing() && MathUtils.hasAllPermissions(requireActivity(), PermissionConstant.PermissionType.CAMERA)) {
            // QR code permission granted, start scanning
            qrCodeView.startCamera(getActivity(), pickupViewModel.getDontAskAgainCamera(), pickupViewModel.getScanConfig());
        }
    }

    @Override
    public void onPermissionRejected(boolean allowed, int requestCode) {
        if (requestCode == 100) {
            if (allowed) {
                DialogFactory.showLocationPermissionDialog(getActivity(), new DialogFactory.DialogActionListener() {

                    @Override
                    public void onPositive() {
                        MathUtils.askPermissions(requireActivity(), PermissionConstant.PermissionType.LOCATION, 100);
                    }

                    @Override
                    public void onNegative() {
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

    /**
     * Creates a new LocationClient on each call, replacing any earlier one, before checking the
     * permission with code 100.
     */
    public final void requestLocationPermission() {
        if (!canRequestLocation) {
            return;
        }

        locationClient = new LocationClient(getActivity());

        MathUtils.checkPermissions(requireActivity(), PermissionConstant.PermissionType.LOCATION, 100, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result of -1 (RESULT_OK) for code 900 requests a location when a client exists; every
        // other result hides the progress indicator.
        if (requestCode == 900 && resultCode == -1) {
            if (locationClient != null) {
                CurrentLocationFetcher.Companion.getInstance(getActivity()).requestLocation(this);
            }
        } else {
            hideProgress();
        }
        // Code 102 returns from app settings and re-derives the camera don't-ask-again flag; every
        // other code, 900 included, goes to the QR view.
        if (102 == requestCode) {
            if (pickupViewModel != null) {
                pickupViewModel.setDontAskAgainCamera(!MathUtils.shouldShowRationale(requireActivity(), PermissionConstant.PermissionType.CAMERA));
            }
        } else {
            qrCodeView.onActivityResult(requestCode, intent);
        }

    }

    @Override
    public void showInvalidStoreDialog(String title, String message) {
        DialogFactory.showServiceUnavailableDialog(getContext(), title, message);
    }

    @Override
    public void onItemSelected(Object item, int id) {
        // Picking a city calls selectCity and then hides the details with showStoreDetail(null).
        if (id == R.id.et_city_auto) {
            if (item instanceof PickupLocation) {
                PickupLocation location = (PickupLocation) item;
                if (location != null) {
                    selectCity(location);
                    showStoreDetail(null);
                }
            }
        } else if (id == R.id.et_store_auto) {
            // Picking a store makes it current and shows it, but only while the fragment is added.
            if (item instanceof Store) {
                currentStore = (Store) item;
                if (currentStore != null && isAdded()) {
                    rvStores.setVisibility(View.VISIBLE);
                    showStoreDetail(currentStore);
                }
            }
        }
    }

    @Override
    public void onInputCleared(int id) {
        // Clearing the city empties the store list and input, brings back the placeholder and
        // drops the selection; clearing the store drops the selection only when one exists.
        if (id == R.id.et_city_auto) {
            etStoreAuto.setAutoCompleteList(null);
            updateStoreViewVisibility(null);
            etStoreAuto.clear();
            clearStoreSelection();
        } else if (id == R.id.et_store_auto) {
            if (currentStore != null && isAdded()) {
                clearStoreSelection();
            }
        }
    }

    @Override
    public void onSelectFromListClick() {
        // Acts only during a scan, switching to mode 4.
        if (pickupMode == 2) {
            pickupMode = 4;
            showStoreSelectionLayout();
        }
    }

    @Override
    public void onServiceTypeScanned(String orderType) {
        hideKeyboard();
        // Opens the screen for the scanned type with this screen's flags. Values outside the four
        // cases open nothing, yet the removal below still runs.
        switch (orderType) {
            case "STORE":
                host.openStore(isForCheckout, isForCart, false, isMenu, isAutoOpenDetail);
                break;
            case "DRIVETHRU":
                host.openDriveThru(isForCheckout, isForCart, false);
                break;
            case "DELIVERY":
                host.openDelivery(isForCheckout, isForCart, isMenu, isAutoOpenDetail);
                break;
            case "CARHOP":
                host.openCarhop(isForCheckout, isForCart, false, isMenu, isAutoOpenDetail);
                break;
            default:
                break;
        }
        host.removeFragment(DineInFragment.class.getSimpleName());
    }

    @Override
    public void onRetry() {
        // Repeats the step recorded in pendingAction; any other value does nothing.
        if (pendingAction == 19) {
            submitPickupOrder();
        } else if (pendingAction == 21) {
            checkNetworkAndRetry();
        }
    }

    @Override
    public void onPositive() {
        // Opens the app settings screen; this is the confirm action for dialogs that receive this
        // fragment as listener, the location sheet among them.
        PermissionUtils.openAppSettings(getActivity());
    }

    @Override
    public void onNegative() {

    }

    @Override
    public void onScanSuccess() {
        // Logs the failure-popup select-store event, using a single space for each of
        // selectedStore's name and sub type when it is null.
        String categoryType = selectedStore != null ? selectedStore.getAddressSubType() : " ";
        String storeName = selectedStore != null ? selectedStore.getLocalizedName() : " ";
        configVm.logStoreFailurePopupSelectStore(storeName, categoryType, addressSource);
    }

    @Override
    public void onStoreSelected(Store store, int position) {
        // A tap in the details list makes that store current and prepares the adapter's stores
        // with the tapped position.
        this.currentStore = store;
        configVm.prepareStoreList(pickupStoreAdapter.stores, position, "DINEIN");
    }

    @Override
    public void onGetDirectionsClicked(Store store) {

    }

    @Override
    public void onAddressSelected(String storeId) {
        if (getView() != null && isAdded()) {
            hideProgress();
        }
        // Goes back first, then posts an intent for the store ID, carrying isAutoOpenDetail,
        // through the view model's intent event.
        host.goBack();
        Intent storeDetail = NetworkUtil.createAddressIntent(storeId);
        storeDetail.putExtra("isAutoOpenDetail", isAutoOpenDetail);
        configVm.intentEvent.setValue(new Event<>(storeDetail));
    }

    public final void showStoreNotFoundDialog() {
        // At most one sheet at a time, and only after a use-my-location tap; the selection is
        // saved with source "UseMyLocation".
        if (dialog == null) {
            if (useLocationRequested) {
                configVm.saveStoreSelection(selectedStore, "UseMyLocation", "DINEIN", 0, null, hasPreselected);
                dialog = DialogFactory.showCommonSheet(getActivity(), getString(R.string.oops), getString(R.string.error_pick_up_no_store_found), getString(R.string.dismiss), "", new DialogFactory.DialogActionListener() {
                    @Override
                    public void onPositive() {
                        // Dismissing clears the sheet reference so that a later miss can show it
                        // again, and empties the city text.
                        dialog = null;
                        if (etCityAuto != null) {
                            etCityAuto.setText("");
                        }
                    }

                    @Override
                    public void onNegative() {

                    }
                });
            }
        }
    }

    @Override
    public void validateQrCode(String value, BooleanCallback callback) {
        // Answers synchronously: the callback gets AppHelper's check result before this method
        // returns.
        boolean isCountrySupported = AppHelper.isValidQrCode(value);
        callback.onResult(isCountrySupported);
    }

    @Override
    public void checkQrCode(String value, BooleanCallback callback) {

    }

    @Override
    public void onScanFailure() {
        // Logs the failure-popup dismissal and saves a null selection with source "QR-code".
        String categoryType = selectedStore != null ? selectedStore.getAddressSubType() : " ";
        String storeName = selectedStore != null ? selectedStore.getLocalizedName() : " ";
        configVm.logStoreFailurePopupDismiss(storeName, categoryType, addressSource);
        configVm.saveStoreSelection(null, "QR-code", "DINEIN", 0, null, hasPreselected);
    }

    @Override
    public void trackScanEvent(String category, String action, String label, String value) {
        configVm.logStoreSelectionAttempt(savedAddress, selectedStore, "QR-code", "DINEIN");
        if (pickupViewModel != null) {
            // Throws NullPointerException when the QR data source is null, before anything is
            // tracked.
            Objects.requireNonNull(pickupViewModel.qrDataSource);
            AnalyticsTracker.trackScanQr(category, action, label, 0, value);
            String storeId = selectedStore != null ? String.valueOf(selectedStore.getStoreId()) : " ";
            String storeName = selectedStore != null ? selectedStore.getLocalizedName() : " ";
            pickupViewModel.logQrAttempt(storeName, storeId);

            if (action != null && action.equals("InValidQR")) {
                configVm.saveStoreSelection(selectedStore, "QR-code", "DINEIN", 0, null, hasPreselected);
            }
        }
    }

    @Override
    public void showConfirmationDialog(String message, String storeId, String btnText, String cancelText, QRCodeReaderView.DialogCallback dialogActions) {
        // Receives cancelText ahead of btnText and routes the dialog's two buttons to the QR
        // view's callbacks.
        DialogFactory.showQrAlertDialog(getContext(), message, storeId, cancelText, btnText, new DialogFactory.DialogActionListener() {
            @Override
            public void onNegative() {
                dialogActions.onNegativeClick();

            }

            @Override
            public void onPositive() {
                if (dialogActions != null) {
                    dialogActions.onPositiveClick();
                }
            }


        });

    }

    /**
     * The fragment calls goBack, removeFragment, the open methods for store, drive-thru, delivery
     * and carhop, onMenuChanged and resetAutoOpenDetail on its host; onAttach refuses any context
     * that does not implement this interface.
     */
    public interface DineInHost extends BaseHost {
        void goBack();

        void exploreMenu();

        void removeFragment(String tag);

        void showCartScreen();

        void onCancel();

        void onReset();

        void setLoading(boolean loading);

        void onLocationChanged(int access, Location location);

        void setPickupMode(boolean isFilterStore);

        void openCarhop(boolean isForCheckout, boolean isForCart, boolean isFromReset, boolean isMenu, boolean isAutoOpenDetail);

        void openStore(boolean isForCheckout, boolean isForCart, boolean isFromReset, boolean isMenu, boolean isAutoOpenDetail);

        void openDriveThru(boolean isForCheckout, boolean isForCart, boolean isFromReset);

        void onMenuChanged();

        void resetAutoOpenDetail();

        void openDelivery(boolean isForCheckout, boolean isForCart, boolean isMenu, boolean isAutoOpenDetail);

        void openPickupOrder(boolean isForCheckout, boolean isForCart, boolean isMenu, boolean isAutoOpenDetail);

        void onStoreChosen(Store store, boolean isForScan, boolean isForCheckout, boolean isForCart, boolean isMenu);

        void onCountryChanged();

        void setCheckoutMode(boolean checkoutMode);

        void setCartVisible(boolean visible);

        void refreshHeader();

        void updateLocation();
    }


}
