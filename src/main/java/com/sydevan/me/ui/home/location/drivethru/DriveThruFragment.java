/*
 * Drives the drive-thru store picker, which runs in three modes: a city-and-store list, a QR code
 * scanner, and typed store-ID entry. In onViewCreated the fragment binds to an activity-scoped
 * ConfigViewModel for locations, stores, cart and analytics, and to a fragment-scoped
 * PickupViewModel for scanner settings. It then opens either the scanner or the list and asks for
 * the pickup locations. City picks, store picks, typed IDs and location fixes all end in
 * selectStore, which fills selectedStore and enables the proceed button. Proceed registers the
 * store, first offering to drop the cart when the store's menu differs from the current one. The
 * int field pickupMode decides which views showStoreSelection and showQrScanner reveal.
 */
package com.sydevan.me.ui.home.location.drivethru;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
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
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.ph.egypt.R;
import com.torlevex.permissionutil.constants.PermissionConstant;
import com.torlevex.qr.ui.QRCodeReaderView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphButton;

import app.core.common.support.internal.misc.PermissionUtils;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppInjector;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.ConfigViewModelFactory;
import app.core.common.support.internal.misc.CurrentLocationFetcher;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.LocationConnectionListener;
import app.core.common.support.internal.misc.MathUtils;
import app.core.common.support.internal.misc.NetworkUtil;
import app.core.common.support.internal.misc.ViewModelProviderUtil;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.BooleanCallback;
import app.core.common.support.internal.misc.ConfigViewModel;
import app.core.common.support.internal.misc.DelayedTask;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.DriveThruCountryCallback;
import app.core.common.support.internal.misc.DriveThruLocationObserver;
import app.core.common.support.internal.misc.LocationClient;
import app.core.common.support.internal.misc.PermissionResultListener;
import app.core.common.support.internal.misc.PickupLocationViewModel;
import app.core.common.support.internal.misc.PickupStateObserver;
import app.core.common.support.internal.misc.PickupViewModel;
import app.core.common.support.internal.misc.ProgressObserver;
import app.core.common.support.internal.misc.ScreenTracker;
import app.core.common.support.internal.misc.StoreListObserver;
import app.core.common.support.internal.misc.StoreSearchController;
import app.core.common.support.internal.misc.StoreSelectionListener;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * Serves as the callback target for its collaborators: the store adapter, the permission helper,
 * dialogs, the location client, the QR reader view and both auto-complete fields all call back
 * into the overrides below. Its host activity must implement DriveThruHost.
 */
public class DriveThruFragment extends LocationBaseFragment implements PickupStoreAdapter.StoreActionListener,
        PermissionResultListener, DialogFactory.DialogActionListener, LocationClient.LocationListener,
        StoreSelectionListener, QRCodeReaderView.QrScanListener, KFCAutoCompleteView.AutoCompleteListener, LocationConnectionListener {

    @BindView(R.id.view_store)
    public View viewStore;

    @BindView(R.id.et_city_auto)
    public KFCAutoCompleteView etCityAuto;
    @BindView(R.id.et_store_auto)
    public KFCAutoCompleteView etStoreAuto;
    @BindView(R.id.rv_banner)
    public RecyclerView rvBanner;
    @BindView(R.id.rv_stores)
    public RecyclerView rvStores;
    @BindView(R.id.tv_store_pickup_title)
    public AppCompatTextView tvStorePickupTitle;
    @BindView(R.id.ll_drop_down)
    public LinearLayout llDropDown;
    @BindView(R.id.tv_store_detail_title)
    public AppCompatTextView tvStoreDetailTitle;
    @BindView(R.id.rb_pickup_pickup)
    public AppCompatRadioButton rbPickupPickup;
    @BindView(R.id.tv_pickup_pickup_radio_title)
    public AppCompatTextView tvPickupPickupRadioTitle;
    @BindView(R.id.tv_pickup_pickup_radio_subtitle)
    public AppCompatTextView tvPickupPickupRadioSubtitle;
    @BindView(R.id.rb_pickup_carhop)
    public AppCompatRadioButton rbPickupCarhop;
    @BindView(R.id.tv_pickup_delivery_instruction_helper)
    public AppCompatTextView tvPickupDeliveryInstructionHelper;
    @BindView(R.id.tv_pickup_carhop_radio_title)
    public AppCompatTextView tvPickupCarhopRadioTitle;
    @BindView(R.id.tv_pickup_carhop_radio_subtitle)
    public AppCompatTextView tvPickupCarhopRadioSubtitle;

    @BindView(R.id.tv_delivery_instructions)
    public AppCompatEditText tvDeliveryInstructions;
    @BindView(R.id.card_store_selection)
    public CardView cardStoreSelection;

    @BindView(R.id.frame_use_scan_qr)
    public FrameLayout frameUseScanQr;
    @BindView(R.id.iv_pickup)
    public AppCompatImageView ivPickup;

    @BindView(R.id.iv_carhop)
    public AppCompatImageView ivCarhop;
    @BindView(R.id.cl_pickup_container)
    public ConstraintLayout clPickupContainer;
    @BindView(R.id.qr_code_view)
    public QRCodeReaderView qrCodeView;
    @BindView(R.id.et_manual_store)
    public AppCompatEditText etManualStore;
    @BindView(R.id.btn_pickup_proceed)
    public NeumorphButton btnPickupProceed;

    @BindView(R.id.ll_manual_input_container)
    public LinearLayout llManualInputContainer;
    @BindView(R.id.cl_manual_container)
    public ConstraintLayout clManualContainer;
    @BindView(R.id.tv_manual_store_label)
    public TextView tvManualStoreLabel;
    @BindView(R.id.tv_manual_submit)
    public AppCompatTextView tvManualSubmit;
    @BindView(R.id.nested_scroll)
    public NestedScrollView nestedScroll;
    @BindView(R.id.cl_pickup_scroll_container)
    public ConstraintLayout clPickupScrollContainer;
    /**
     * Timestamp from SystemClock.elapsedRealtime(), read and written only by TouchHandler to space
     * touches at least 500 ms apart.
     */
    public long lastClickTime = 0;

    public static final int DEFAULT_MODE = 0;

    public ConfigViewModel storeViewModel;

    public PickupViewModel pickupViewModel;

    public StoreSearchController storeSearchController;

    public PickupStoreAdapter storeAdapter;

    // 2: QR scanner shown, 3: manual store entry, 4: selecting the store from the list
    public int pickupMode;

    /**
     * Set by the use-my-location clicks. Location-denial analytics are logged only while it is
     * true.
     */
    public boolean useCurrentLocation = false;

    /**
     * Recreated on every requestLocationPermission call. onPermissionGranted and onActivityResult
     * fetch a location only when it is non-null, and onLocationReceived and onDestroyView stop its
     * updates.
     */
    public LocationClient locationProvider;

    /**
     * Gate checked by requestLocationPermission. The use-my-location clicks set it back to true.
     */
    public boolean canUseLocation = true;

    public ScreenTracker screenTracker;

    /**
     * The attached activity, cast in onAttach and set to null in onDestroy. Every navigation in
     * this screen goes through it.
     */
    public DriveThruHost callback;

    /**
     * Holds the no-store sheet while it is open, so showNoStoreDialog never stacks a second one.
     */
    public Dialog errorDialog;

    public boolean isForCheckout;
    /**
     * The store the proceed button acts on. selectStore, onStoreSelected and the store
     * auto-complete set it, and clearStoreSelection resets it to null.
     */
    public Store selectedStore;

    public boolean isForCart;

    public Context context;

    /**
     * Stays null until cartItemsLiveData first emits. The proceed flow treats null like a
     * non-empty cart.
     */
    public List<CartTable> cartItems;

    /**
     * Cities that have at least one drive-thru store. showPickupLocations rebuilds it, and it is
     * the search space for typed store IDs.
     */
    public List<PickupLocation> pickupLocations;

    /**
     * Passed to qrCodeView.showInvalidStore when a typed store ID matches no pickup location.
     */
    public String lastQrCode;

    /**
     * Built once per fragment instance. TouchHandler holds the fragment only weakly.
     */
    public final View.OnTouchListener touchListener = new TouchHandler(this);

    /**
     * Read from the "IsForScan" argument. When true, onViewCreated opens the scanner instead of
     * the list.
     */
    public boolean isForScan;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_delivery_pickup;
    }

    @Override
    public void onSelectFromListClick() {
        if (pickupMode == 2) {
            pickupMode = 4;
            showStoreSelection();
        }
    }

    @Override
    public String getSelectedType() {
        return "DRIVETHRU";
    }

    @Override
    public String getLocationType() {
        return "DRIVETHRU";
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
    public void onCameraClosed() {
    }

    @Override
    public void onPositive() {
        // Opens the app's settings screen. onPermissionRejected passes this fragment as the
        // listener to showLocationSheet.
        PermissionUtils.openAppSettings(getActivity());
    }

    /**
     * Contract the host activity must meet. onAttach throws IllegalStateException for any other
     * host. Its open* methods switch to the other order modes, passing along this screen's
     * checkout and cart flags.
     */
    public interface DriveThruHost extends BaseHost {
        void goBack();

        void removeFragment(String tag);

        void onMenuChanged();

        void openCarhop(boolean isForCheckout, boolean isForCart, boolean isForOrderCheckOut, boolean isForReorder, boolean isFromDineInCart);

        void openStore(boolean isForCheckout, boolean isForCart, boolean isForOrderCheckOut, boolean isForReorder, boolean isFromDineInCart);

        void openDineIn(boolean isForCheckout, boolean isForCart, boolean isForOrderCheckOut, boolean isForReorder, boolean isFromCavalierCart);

        void openDelivery(boolean isForCheckout, boolean isForCart, boolean isForReorder, boolean isFromCavalierCart);

        void onLocationUpdated(int placeId, Location location);

        void onStoreCleared();

        void onReset();

        void onScanStateChanged(boolean qrScanState);

        void resetHost();

        void onCartChanged(boolean isForOrderCheckOut, boolean isForCheckout, boolean isForReorder, boolean isForCavalierCart);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ADJUST_RESIZE lets the window shrink for the soft keyboard. onKeyboardHeightChanged then
        // pads and scrolls the content.
        if (getActivity() != null && getActivity().getWindow() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The config view model is built from the activity, so its state is shared with other
        // screens of that activity. pickupViewModel below lives in this fragment's own
        // ViewModelStore.
        storeViewModel =
                ViewModelProviderUtil.of(getActivity(), new ConfigViewModelFactory(
                        new PickupLocationViewModel(AppComponent.getInstance()))).get(ConfigViewModel.class);
        pickupViewModel = new ViewModelProvider(getViewModelStore(), AppInjector.getInstance().getViewModelFactory()).get(PickupViewModel.class);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are attached again when it is recreated. The scanner timing and error lists are
        // requested right after the observers are attached.
        pickupViewModel.qrTimeLiveData.observe(getViewLifecycleOwner(), new ProgressObserver(this));
        pickupViewModel.qrErrorsLiveData.observe(getViewLifecycleOwner(), new PickupStateObserver(this));
        pickupViewModel.loadQrTimes();
        pickupViewModel.loadQrErrors();
        storeViewModel.logScreenView(getActivity(), DriveThruFragment.class.getSimpleName());
        storeViewModel.messageText.observe(getViewLifecycleOwner(), new StoreListObserver(this));
        // The cities and their drive-thru stores, the chosen store's card, the store the server
        // took, its refusals and the cart.
        storeViewModel.pickupLocations.observe(getViewLifecycleOwner(), event -> {
            // Each of these observers skips null events and events whose isAlreadyHandled is true.
            // A value re-delivered when the view is recreated is therefore not applied twice.
            if (event != null && !event.isAlreadyHandled()) {
                showPickupLocations(event.getData());
            }
        });
        // storeAdapter was created in onCreate, so it already exists when the first store list
        // arrives.
        storeViewModel.storesEvent.observe(getViewLifecycleOwner(), event -> {
            if (event != null && !event.isAlreadyHandled() && event.peekContent() != null) {
                storeAdapter.submitList(event.getData());
            }
        });
        // A store the server accepted leads to onAddressSelected, which leaves this screen.
        storeViewModel.addressEvent.observe(getViewLifecycleOwner(), event -> {
            if (event != null && !event.isAlreadyHandled() && event.peekContent() != null) {
                onAddressSelected(event.getData().addressId);
            }
        });
        // Any failure clears the loading indicator before the message is shown, so the screen is
        // not left blocked.
        storeViewModel.failureEvent.observe(getViewLifecycleOwner(), event -> {
            if (event != null && !event.isAlreadyHandled() && event.peekContent() != null) {
                hideLoading();
                showErrorMessage(event.getData().getMessage(), "DriveThruPage", AppPreferences.getInstance().getAppLanguage());
            }
        });
        // Keeps only the latest cart. The proceed flow and the country sheet read it.
        storeViewModel.cartItemsLiveData.observe(getViewLifecycleOwner(), items -> cartItems = items);
        // The store list starts hidden and is shown only once a store is chosen.
        rvStores.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStores.setAdapter(storeAdapter);
        rvStores.setVisibility(View.GONE);
        rvBanner.setLayoutManager(new LinearLayoutManager(rvBanner.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBanner.setAdapter(screenTracker);
        // Each auto-complete field reports its own view id. onItemSelected and onInputCleared
        // switch on that id to tell the city field from the store field.
        etCityAuto.listener = this;
        etCityAuto.viewId = etCityAuto.getId();
        etStoreAuto.listener = this;
        etStoreAuto.viewId = etStoreAuto.getId();
        view.findViewById(R.id.ll_change_country).setOnClickListener(v -> onChangeCountryClicked());
        ImageLoader.with(view.getContext()).load(AppHelper.buildCountryFlagUrl(AppPreferences.getInstance().getFlagBaseUrl(),
                AppPreferences.getInstance().getCountryCode())).into((ImageView) view.findViewById(R.id.iv_flag_icon));
        // The scan-QR entry is shown only when the config enables scanning on this screen.
        frameUseScanQr.setVisibility(storeViewModel.isScanQrEnabledOnLocation() ? View.VISIBLE : View.GONE);
        tvStorePickupTitle.setText(getString(R.string.drive_thru_store));
        storeSearchController = new StoreSearchController(getActivity());
        // Records drive-thru as the current order mode in preferences as soon as the view is
        // built.
        AppPreferences.getInstance().setCurrentMode("DRIVETHRU");
        // Mode 2 is the scanner and mode 1 the plain list, with the banner and without the
        // manual-entry row. The mode must be set before the show method runs, because that method
        // branches on it.
        if (isForScan) {
            pickupMode = 2;
            startQrScan();
        } else {
            pickupMode = 1;
            showStoreSelection();
        }
        // Runs last, so the observers above are ready before any location data can arrive.
        storeViewModel.loadPickupLocations();
    }

    /**
     * Lists the cities that have a drive-thru store; with location access the nearest store is
     * looked for.
     */
    public final void showPickupLocations(List<PickupLocation> locations) {
        // Rebuilds the list from scratch on each delivery. For example, with 3 cities where one
        // city's stores all filter out as non-drive-thru, 2 cities are offered.
        pickupLocations.clear();
        for (PickupLocation location : locations) {
            if (!storeViewModel.filterDriveThruStores(location.getStores()).isEmpty()) {
                pickupLocations.add(location);
            }
        }
        etCityAuto.setAutoCompleteList(new ArrayList<>(pickupLocations));
        // Asks for a location only when location permission is already held, so loading the list
        // never prompts the user. A fix then goes through onLocationReceived to the nearest-store
        // lookup.
        if (MathUtils.hasAllPermissions(requireActivity(), PermissionConstant.PermissionType.LOCATION)) {
            requestLocationPermission();
        }
    }

    @Override
    public void onItemSelected(Object data, int dataID) {

        // A city pick resets the store field and lists that city's drive-thru stores. A store pick
        // shows that store's card.
        switch (dataID) {
            case R.id.et_city_auto:
                if (data instanceof PickupLocation) {
                    PickupLocation location = (PickupLocation) data;
                    if (location != null) {
                        selectPickupLocation(location);
                        // A new city always starts with no store selected, so proceed stays
                        // disabled until a store is picked.
                        selectStore(null);
                        List<Store> mergedStores = storeViewModel.filterDriveThruStores(location.getStores());
                        etStoreAuto.setAutoCompleteList(new ArrayList<>(mergedStores));
                        updateStoreViewVisibility(mergedStores);
                    }
                }
                break;
            case R.id.et_store_auto:
                if (data instanceof Store) {
                    selectedStore = (Store) data;
                    // isAdded keeps a late callback from touching views after the fragment has
                    // left its host.
                    if (selectedStore != null && isAdded()) {
                        rvStores.setVisibility(View.VISIBLE);
                        selectStore(selectedStore);
                    }
                }
                break;
        }
    }

    @Override
    public void onInputCleared(int autoCompleteTextID) {
        // Clearing the city also clears the store field and its list, and shows the placeholder
        // view. Clearing the store alone just drops the current selection.
        switch (autoCompleteTextID) {
            case R.id.et_city_auto:
                etStoreAuto.setAutoCompleteList(null);
                updateStoreViewVisibility(null);
                etStoreAuto.clearText();
                clearStoreSelection();
                break;
            case R.id.et_store_auto:
                if (selectedStore != null && isAdded()) {
                    clearStoreSelection();
                }
                break;
        }
    }

    @Override
    public void onNegative() {
        // A denial is logged only when use-my-location started the request. The label comes from
        // which radio button is checked.
        if (useCurrentLocation) {
            storeViewModel.logLocationAccessDenied("UseMyLocation", rbPickupCarhop.isChecked() ? "Pickup(CarHop)" : "Pickup(Store)");
        }
    }

    /**
     * Drops the selection and hides its card and title. Proceed is disabled until a store is
     * chosen again.
     */
    public final void clearStoreSelection() {
        selectedStore = null;
        rvStores.setVisibility(View.GONE);
        tvStoreDetailTitle.setVisibility(View.GONE);
        updateProceedButton(false);
    }


    /**
     * Toggles the enabled state and the colours together, so a disabled button also looks
     * disabled.
     */
    public final void updateProceedButton(boolean enable) {
        if (enable) {
            btnPickupProceed.setEnabled(true);
            btnPickupProceed.setTextColor(ContextCompat.getColor(App.appContext, R.color.white));
            btnPickupProceed.setBackgroundColor(ContextCompat.getColor(App.appContext, R.color.c_edit_cursor));
            btnPickupProceed.setShadowColorDark(ContextCompat.getColor(App.appContext, R.color.c_red_shadow));

        } else {
            btnPickupProceed.setEnabled(false);
            btnPickupProceed.setTextColor(ContextCompat.getColor(App.appContext, R.color.c_edit_cursor));
            btnPickupProceed.setBackgroundColor(ContextCompat.getColor(App.appContext, R.color.c_back_button));
            btnPickupProceed.setShadowColorDark(ContextCompat.getColor(App.appContext, R.color.c_send_otp_button_shadow));
        }
    }

    @Override
    public void onAddressTypeSelected(String addressType) {
        hideKeyboard();
        // The switch has no default, so an unknown type opens nothing. The fragment is still
        // removed. For example, "CARHOP" calls openCarhop(isForCheckout, isForCart, false, false,
        // false) and then removes this screen by its class-name tag.
        switch (addressType) {
            case "DINEIN":
                callback.openDineIn(isForCheckout, isForCart, false, false, false);
                break;
            case "DELIVERY":
                callback.openDelivery(isForCheckout, isForCart, false, false);
                break;
            case "CARHOP":
                callback.openCarhop(isForCheckout, isForCart, false, false, false);
                break;
            case "STORE":
                callback.openStore(isForCheckout, isForCart, false, false, false);

                break;
        }
        callback.removeFragment(DriveThruFragment.class.getSimpleName());
    }

    @Override
    public void onLocationReceived(Location lastKnownLocation) {
        // Ignores fixes that arrive after the view is gone, null fixes, and fixes that arrive
        // while the scanner (mode 2) is showing.
        if (getView() == null) {
            return;
        }
        if (lastKnownLocation == null) {
            return;
        }
        if (pickupMode == 2) {
            return;
        }
        // Updates stop before the query, so one fix triggers only one nearest-store lookup. The
        // observer gets both the fragment and the fix that was used.
        locationProvider.stopLocationUpdates();
        hideLoading();
        storeViewModel.fetchNearestStores(lastKnownLocation.getLatitude(),
                lastKnownLocation.getLongitude())
                .observe(getViewLifecycleOwner(),
                        new DriveThruLocationObserver(DriveThruFragment.this, lastKnownLocation));
    }

    /**
     * Restores the list layout that showQrScanner hid, and stops the camera. It clears both
     * auto-complete fields, so any earlier city or store choice is lost.
     */
    public final void showStoreSelection() {
        cardStoreSelection.setVisibility(View.VISIBLE);
        clPickupContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlueBackground));
        qrCodeView.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.VISIBLE);
        llDropDown.setVisibility(View.VISIBLE);
        etCityAuto.clearText();
        etStoreAuto.clearText();
        etStoreAuto.setAutoCompleteList(null);
        updateStoreViewVisibility(null);
        llDropDown.setVisibility(View.VISIBLE);
        btnPickupProceed.setVisibility(View.VISIBLE);
        // Makes the manual field editable and focusable again. The scanner layout turned focus off
        // for it.
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(true);
        etManualStore.setFocusableInTouchMode(true);
        qrCodeView.stopCamera();

        // Modes 3 and 4 keep the manual-entry row visible and hide the banner, and mode 3 also
        // focuses the field. Mode 1 does the reverse. Any other value leaves both views as they
        // were.
        if (pickupMode == 3) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
            focusManualInput();
        } else if (pickupMode == 4) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
        } else if (pickupMode == 1) {
            clManualContainer.setVisibility(View.GONE);
            rvBanner.setVisibility(View.VISIBLE);
        }
        // Sets the scroll height back to 0. showQrScanner sets it to WRAP_CONTENT.
        ViewGroup.LayoutParams layoutParams = nestedScroll.getLayoutParams();
        layoutParams.height = 0;
        nestedScroll.setLayoutParams(layoutParams);
        applyMarginsAndTextSize(true);
        // Runs after the text was cleared, so the fields refresh with their emptied content.
        etCityAuto.refreshState();
        etStoreAuto.refreshState();
    }

    @Override
    public void checkQrCode(String s, BooleanCallback booleanCallback) {
    }

    @Override
    public void validateQrCode(String result, BooleanCallback booleanCallback) {
        // The scanner's validation result comes only from AppHelper.isValidQrCode. No network
        // check happens here.
        booleanCallback.onResult(AppHelper.isValidQrCode(result));
    }

    @Override
    public void onScanSuccess() {
        storeViewModel.logStoreFailurePopupSelectStore(" ", " ", null);
    }

    @OnClick({R.id.btn_use_my_current_location, R.id.iv_gps,
            R.id.ll_use_my_location, R.id.frame_use_my_location, R.id.view_store, R.id.iv_qr, R.id.frame_use_scan_qr,
            R.id.ll_scan_qr, R.id.tv_scan_qr, R.id.et_manual_store, R.id.ll_manual_input_container, R.id.nib_back,
            R.id.tv_manual_submit, R.id.btn_pickup_proceed})
    public void onViewClicked(View view) {
        // One handler covers every click target bound in @OnClick. Several ids share the same
        // branch.
        switch (view.getId()) {
            case R.id.btn_use_my_current_location:
            case R.id.iv_gps:
            case R.id.ll_use_my_location:
            case R.id.frame_use_my_location:
                // Both flags are set before the request, so denial logging applies and the
                // canUseLocation gate passes.
                useCurrentLocation = true;
                canUseLocation = true;
                requestLocationPermission();
                break;
            case R.id.iv_qr:
            case R.id.frame_use_scan_qr:
            case R.id.ll_scan_qr:
            case R.id.tv_scan_qr:
                // The mode must become 2 before the scan starts, so location fixes that arrive
                // during scanning are ignored.
                pickupMode = 2;
                startQrScan();
                AnalyticsTracker.trackScanQr("DriveThru", null, "Click", 0, null);
                break;
            case R.id.btn_pickup_proceed:
                // Does nothing until a store has been chosen.
                if (selectedStore != null) {
                    storeViewModel.logStoreSelectionAttempt(null, selectedStore, "MANUAL", "DRIVETHRU");
                    // The store needs a different menu when either its menu id or its menu
                    // template id differs from the current one. For example, with store ids 8 and
                    // 3 against current ids 7 and 3, the menus differ.
                    if (selectedStore.getMenuId() != storeViewModel.getMenuId() ||
                            selectedStore.getMenuTempId() != storeViewModel.getMenuTempId()) {
                        // A cart that has not loaded yet (null) is treated as non-empty, so the
                        // user is asked before any items could be lost.
                        if (cartItems == null
                                || cartItems.size() != 0) {
                            DialogFactory.showCountryChangeConfirmation(getActivity(),
                                    AppPreferences.getInstance().getCartDropTitle(),
                                    AppPreferences.getInstance().getCartDropMessage(),
                                    AppPreferences.getInstance().getCartDropProceedText(),
                                    AppPreferences.getInstance().getCartDropCancelText(),
                                    true, new DialogFactory.DialogActionListener() {
                                        @Override
                                        public void onPositive() {
                                            hideLoading();
                                            storeViewModel.clearCart();
                                            callback.onMenuChanged();
                                            // On confirmation the cart is emptied, the host is
                                            // told the menu changed, and the store is registered
                                            // with argument 1. The DRIVETHRU types are not set and
                                            // the store is not saved on this path.
                                            storeViewModel.registerStore(selectedStore, 1, "", false);
                                        }

                                        @Override
                                        public void onNegative() {

                                        }
                                    });
                            // Leaves the switch, so the normal save below runs only when no
                            // confirmation was needed.
                            break;
                        }
                    }
                    hideLoading();
                    // Reached with a different menu only when the cart is empty. Clearing it still
                    // notifies the host of the menu change.
                    if (selectedStore.getMenuId() != storeViewModel.getMenuId() ||
                            selectedStore.getMenuTempId() != storeViewModel.getMenuTempId()) {
                        storeViewModel.clearCart();
                        callback.onMenuChanged();
                    }
                    // Both address types are stamped before the save, so the stored copy carries
                    // the drive-thru type.
                    selectedStore.setAddressType("DRIVETHRU");
                    selectedStore.setAddressSubType("DRIVETHRU");
                    storeViewModel.saveSelectedStore("DRIVETHRU", selectedStore);
                    // Registered with argument 5, unlike the argument 1 used on the confirmed-cart
                    // path.
                    storeViewModel.registerStore(selectedStore, 5, "", false);
                }
                break;
            // The placeholder over the store field only tells the user to pick a city first.
            case R.id.view_store:
                showMessage(getString(R.string.plz_select_city_from_dropdown),
                        "PickUpPage",
                        AppPreferences.getInstance().getAppLanguage());
                break;
            case R.id.nib_back:
                hideKeyboard();
                callback.goBack();
                break;
            case R.id.ll_manual_input_container:
            case R.id.et_manual_store:
                // From the scanner, a tap on the manual row switches to mode 3 (typing) and hides
                // the submit action until later. In the other modes the tap just refocuses the
                // field.
                if (pickupMode == 2) {
                    pickupMode = 3;
                    showStoreSelection();
                    focusManualInput();
                    tvManualSubmit.setVisibility(View.GONE);
                } else {
                    focusManualInput();
                }
                break;
            case R.id.tv_manual_submit:
                // The submit button has three roles. With an editable, non-blank field it looks
                // the ID up and locks the field. With the select-from-list label it leaves the
                // scanner. Otherwise it acts as "change" and unlocks the field for new input.
                if (etManualStore.isEnabled() && !NetworkUtil.isNullOrEmpty(etManualStore.getText().toString().trim())) {
                    etManualStore.setEnabled(false);
                    tvManualSubmit.setText(getString(R.string.change));
                    tvManualSubmit.setVisibility(View.VISIBLE);
                    storeViewModel.messageText.setValue(ViewUtils.getText(etManualStore));
                    // Searches the kept cities for a store matching the typed text. A null result
                    // means no match.
                    Pair<PickupLocation, Store> pair = storeViewModel.findPickupLocationForStore(ViewUtils.getText(etManualStore), pickupLocations);
                    if (pair != null) {
                        // A match whose services are null does nothing further. The field stays
                        // locked with "change" shown.
                        if (pair.second.getServices() != null) {
                            // Only a store whose drive-thru flag equals 1 is accepted. Other
                            // matching stores go to the scanner's unavailable-store handling.
                            if (pair.second.getServices().getDriveThru() == 1) {
                                etCityAuto.setText(pair.first.getLocalizedName());
                                // Order matters here: selectPickupLocation clears the store field
                                // and the selection, so selectStore and the store text must come
                                // after it.
                                selectPickupLocation(pair.first);
                                selectStore(pair.second);
                                rvStores.setVisibility(View.VISIBLE);
                                etStoreAuto.setText(pair.second.getLocalizedName());
                                etStoreAuto.setAutoCompleteList(new ArrayList<>(storeViewModel.filterDriveThruStores(pair.first.getStores())));
                                updateStoreViewVisibility(storeViewModel.filterDriveThruStores(pair.first.getStores()));
                                // The proceed button stays enabled, as selectStore just set it.
                                updateProceedButton(true);
                                AnalyticsTracker.trackScanQr("DriveThru", "ValidStoreID", "EnterStoreID", pair.second.getStoreId(), null);
                            } else {
                                AnalyticsTracker.trackScanQr("DriveThru", "InValidStoreID", "EnterStoreID", 0, null);
                                qrCodeView.handleScannedStore(0, 1, 0, 0,
                                        getString(R.string.drive_through), pickupViewModel.getScanConfig(), "pizzahutegypt");
                            }
                        }
                    } else {
                        // No match at all shows the invalid-store message and logs the failure
                        // popup.
                        qrCodeView.showInvalidStore(lastQrCode);
                        AnalyticsTracker.trackScanQr("DriveThru", "InValidStoreID", "EnterStoreID", 0, null);
                        storeViewModel.logStoreFailurePopupView(" ", " ", null);
                    }
                } else if (tvManualSubmit.getText().equals(getString(R.string.select_from_list))) {
                    if (pickupMode == 2) {
                        pickupMode = 4;
                        showStoreSelection();
                        tvManualSubmit.setVisibility(View.GONE);
                    }
                } else {
                    // The "change" role: it empties and unlocks the field, refocuses it, and hides
                    // the button until the next submit.
                    etManualStore.setText(null);
                    etManualStore.setEnabled(true);
                    focusManualInput();
                    tvManualSubmit.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Both branches set the same 8dp margins, so the flag only changes text sizes. True (store
     * selection) gives both the submit text and the manual field the sp_14 size. False (scanner)
     * gives the submit text the sp_11 size and leaves the field unchanged.
     */
    public final void applyMarginsAndTextSize(boolean isSmallScreen) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llManualInputContainer.getLayoutParams();
        ConstraintLayout.LayoutParams labelParams = (ConstraintLayout.LayoutParams) tvManualStoreLabel.getLayoutParams();
        if (isSmallScreen) {
            layoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            layoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            labelParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            labelParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvManualSubmit.setTextSize(AppSettingsNavigator.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), context));
            etManualStore.setTextSize(AppSettingsNavigator.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), context));
        } else {
            layoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            layoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            labelParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            labelParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvManualSubmit.setTextSize(AppSettingsNavigator.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_11), context));
        }
        llManualInputContainer.setLayoutParams(layoutParams);
        tvManualStoreLabel.setLayoutParams(labelParams);
    }

    /**
     * Wipes every store and city choice, shows the no-store sheet and saves an empty
     * use-my-location selection. Nothing stays selected after this.
     */
    public final void resetToCurrentLocation() {
        selectedStore = null;
        clearStoreSelection();
        etCityAuto.clearText();
        etStoreAuto.clearText();
        etStoreAuto.setAutoCompleteList(null);
        updateStoreViewVisibility(null);
        showNoStoreDialog();
        storeViewModel.saveStoreSelection(null, "UseMyLocation", "DRIVETHRU", 0, null, false);
    }

    /**
     * The single place where a store choice becomes visible and proceed becomes enabled. Passing
     * null reverses both.
     */
    public final void selectStore(Store store) {
        selectedStore = store;
        AppSettingsNavigator.hideKeyboard(getActivity());
        if (store != null) {
            // A store pick clears any address selection first, so the two kinds of selection do
            // not coexist.
            storeViewModel.clearAddressSelection();
            List<Store> stores = new ArrayList<>();
            stores.add(store);
            // The store is handed to the view model as a one-item list at position 0, tagged
            // DRIVETHRU.
            storeViewModel.prepareStoreList(stores, 0, "DRIVETHRU");
            tvStoreDetailTitle.setVisibility(View.VISIBLE);
            rvStores.setVisibility(View.VISIBLE);
            updateProceedButton(true);
        } else {
            tvStoreDetailTitle.setVisibility(View.GONE);
            rvStores.setVisibility(View.GONE);
            updateProceedButton(false);
        }
    }

    /**
     * Resets the store side before offering the city's drive-thru stores. Callers set any store
     * only after this returns.
     */
    public final void selectPickupLocation(PickupLocation storesLocation) {
        etStoreAuto.clearText();
        clearStoreSelection();
        List<Store> mergedStores = storeViewModel.filterDriveThruStores(storesLocation.getStores());
        etStoreAuto.setAutoCompleteList(new ArrayList<>(mergedStores));
        updateStoreViewVisibility(mergedStores);
        storeViewModel.logSelectCityForPickup();
    }

    @Override
    public void onGetDirectionsClicked(Store store) {
    }

    @Override
    public void onStoreSelected(Store store, int addressType) {
        // Called by the adapter. It re-prepares the adapter's whole current list with the given
        // address type.
        selectedStore = store;
        storeViewModel.prepareStoreList(storeAdapter.stores, addressType, "DRIVETHRU");
    }

    @Override
    public void onAddressSelected(String storeId) {
        // Loading is hidden only while the view exists. Navigating back and posting the address
        // intent happen either way.
        if (getView() != null && isAdded()) {
            hideLoading();
        }
        callback.goBack();
        storeViewModel.intentEvent.setValue(new Event<>(NetworkUtil.createAddressIntent(storeId)));
    }

    @Override
    public void onScanFailure() {
        storeViewModel.logStoreFailurePopupDismiss(" ", " ", null);
    }

    @Override
    public void showInvalidStoreDialog(String url, String message) {
        DialogFactory.showServiceUnavailableDialog(getContext(), url, message);
    }

    @Override
    public void requestCameraPermission(boolean openSetting) {
        // An existing grant skips the prompt and goes straight to the camera branch of
        // onPermissionGranted with code 101.
        boolean isAlreadyGranted = MathUtils.hasAllPermissions(getActivity(), PermissionConstant.PermissionType.CAMERA);
        if (isAlreadyGranted) {
            onPermissionGranted(101);
            return;
        }

        // Once the user has chosen not to be asked again, the app details settings open under
        // request code 102. onActivityResult then refreshes the flag.
        boolean shouldOpenSettings = pickupViewModel.getDontAskAgainCamera();
        if (shouldOpenSettings) {
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            i.setData(uri);
            startActivityForResult(i, 102);
        } else {
            // The openSetting flag selects between MathUtils.askPermissions and
            // MathUtils.checkPermissions. Only checkPermissions takes this fragment as its result
            // listener.
            if (openSetting) {
                MathUtils.askPermissions(requireActivity(), PermissionConstant.PermissionType.CAMERA,
                        101);
            } else {
                MathUtils.checkPermissions(requireActivity(), PermissionConstant.PermissionType.CAMERA,
                        101, this);
            }
        }
    }

    @Override
    public void startForResult(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A location fetch starts only for code 900 with RESULT_OK and an existing
        // locationProvider. Every other result just clears the loading indicator.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            if (locationProvider != null) {
                CurrentLocationFetcher.Companion.getInstance(getActivity()).requestLocation(this);
            }
        } else {
            hideLoading();
        }
        // Code 102 only refreshes the don't-ask-again flag. Every other code, 900 included, is
        // forwarded to the QR view.
        if (102 == requestCode) {
            if (pickupViewModel != null) {
                pickupViewModel.setDontAskAgainCamera(!MathUtils.shouldShowRationale(requireActivity(), PermissionConstant.PermissionType.CAMERA));
            }
        } else {
            qrCodeView.onActivityResult(requestCode, intent);
        }
    }

    @Override
    public void showConfirmationDialog(String cancelString, String body, String positive, String negative, QRCodeReaderView.DialogCallback listener) {
        DialogFactory.showQrAlertDialog(getContext(), cancelString, body, negative, positive, new DialogFactory.DialogActionListener() {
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
    public void trackScanEvent(String barcodeFormat, String decodedText, String status, String additionalInfo) {
        // The selection attempt is logged on every scan event. Scan analytics also need
        // pickupViewModel.
        storeViewModel.logStoreSelectionAttempt(null, null, "QR-code", "DRIVETHRU");
        if (pickupViewModel != null) {
            AnalyticsTracker.trackScanQr(barcodeFormat, decodedText, status, 0, additionalInfo);
            pickupViewModel.logQrAttempt(" ", " ");
        }
    }

    public void onChangeCountryClicked() {
        storeViewModel.trackEvent("ChangeCountryOnPickup", "ClickOnChangeCountry");
        // The sheet opens only when a config is loaded. It is told whether the cart holds items,
        // and its result goes to a DriveThruCountryCallback bound to this fragment.
        if (AppComponent.getInstance().configManager.getConfig() != null) {
            DialogFactory.showChangeCountrySheet(getActivity(),
                    getString(R.string.select_country),
                    getString(R.string.pickup_des_country_change),
                    getString(R.string.done),
                    AppComponent.getInstance().configManager.getConfig().data.getCountrySpecificValidation(),
                    cartItems != null && cartItems.size() > 0, false, false, false,
                    new DriveThruCountryCallback(DriveThruFragment.this));
        }
    }

    @Override
    public void onPermissionRejected(boolean isGranted, int requestCode) {
        // Only the location code 100 is handled. A true flag shows an explanation dialog whose
        // positive action asks again with code 100. A false flag shows the location sheet, with
        // this fragment as its listener.
        if (requestCode == 100) {
            if (isGranted) {
                DialogFactory.showLocationPermissionDialog(getActivity(), new DialogFactory.DialogActionListener() {
                    @Override
                    public void onNegative() {
                        if (useCurrentLocation) {
                            storeViewModel.logLocationAccessDenied("UseMyLocation", rbPickupCarhop.isChecked() ? "Pickup(CarHop)" : "Pickup(Store)");
                        }
                    }

                    @Override
                    public void onPositive() {
                        MathUtils.askPermissions(requireActivity(), PermissionConstant.PermissionType.LOCATION, 100);
                    }
                });
            } else {
                DialogFactory.showLocationSheet(getActivity(), this);
            }
        }
    }

    public final void requestLocationPermission() {
        if (canUseLocation) {
            // Each call makes a new LocationClient before the check. The permission results under
            // code 100 then find locationProvider non-null.
            locationProvider = new LocationClient(getActivity());
            MathUtils.checkPermissions(requireActivity(),
                    PermissionConstant.PermissionType.LOCATION, 100, this);
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Log.i("DriveThruFragment", "onKeyboardHeightChanged in pixels: " + height + " " + (orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape"));
        if (nestedScroll != null) {
            if (height > 0) {
                // When the manual field has focus, the padding and scroll are skipped, and the
                // window resize alone handles the keyboard.
                if (etManualStore.hasFocus()) {
                    return;
                }
                // Bottom padding equal to the keyboard height keeps the lower content scrollable
                // above it. The scroll that brings the dropdown to the top runs 100 ms later,
                // after the new padding applies.
                clPickupScrollContainer.setPadding(0, 0, 0, height);
                nestedScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nestedScroll.smoothScrollTo(0, (int) llDropDown.getY());
                    }
                }, 100);
            } else {
                // With the keyboard gone, the padding goes back to 20dp and the view scrolls to
                // the top.
                clPickupScrollContainer.setPadding(0, 0, 0, AppSettingsNavigator.dpToPx(20, App.appContext));
                nestedScroll.smoothScrollTo(0, 0);
            }
        }
    }

    /**
     * The selection card is hidden at once. The scanner itself opens either after the posted task
     * or directly, depending on whether the keyboard is currently measured as open.
     */
    public final void startQrScan() {
        cardStoreSelection.setVisibility(View.GONE);
        AppSettingsNavigator.hideKeyboard(getActivity());
        // wait for the keyboard to close before the scanner is shown
        if (storeSearchController != null
                && storeSearchController.keyboardHeight > 0) {
            new Handler().postDelayed(new DelayedTask(this), 50);
        } else {
            showQrScanner();
        }
    }

    /**
     * Sets up the scanner layout: the camera view is visible, the list parts are hidden, and the
     * manual row shows the select-from-list action. Any current selection is cleared, so proceed
     * is disabled.
     */
    public final void showQrScanner() {
        cardStoreSelection.setVisibility(View.GONE);
        clPickupContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        qrCodeView.setVisibility(View.VISIBLE);
        rvBanner.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        btnPickupProceed.setVisibility(View.GONE);
        etManualStore.setText(null);
        etManualStore.setEnabled(true);
        // While the field is not focusable, a tap on it reaches onViewClicked, which moves from
        // mode 2 to typing mode 3. showStoreSelection makes it focusable again.
        etManualStore.setFocusable(false);
        tvManualSubmit.setVisibility(View.VISIBLE);
        tvManualSubmit.setText(getString(R.string.select_from_list));
        clManualContainer.setVisibility(View.VISIBLE);
        clearStoreSelection();
        qrCodeView.listener = this;
        // This fragment becomes the reader's listener before the camera starts, so scan callbacks
        // reach it.
        qrCodeView.scanMode = 3;
        qrCodeView.startCamera(getActivity(), pickupViewModel.getDontAskAgainCamera(), pickupViewModel.getScanConfig());
        // The scroll view wraps its content while scanning. showStoreSelection sets the height
        // back to 0.
        ViewGroup.LayoutParams layoutParams = nestedScroll.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        nestedScroll.setLayoutParams(layoutParams);
        qrCodeView.initScanner(getActivity());
        applyMarginsAndTextSize(false);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Code 100 fetches the current location. Code 101 starts the camera, unless the activity
        // is finishing or camera permission is still missing.
        if (requestCode == 100) {
            if (locationProvider != null) {
                CurrentLocationFetcher.Companion.getInstance(getActivity()).requestLocation(this::onLocationReceived);
            }
        } else if (requestCode == 101) {
            if (getActivity().isFinishing() || !MathUtils.hasAllPermissions(requireActivity(), PermissionConstant.PermissionType.CAMERA)) {
                return;
            } else {
                qrCodeView.startCamera(getActivity(), pickupViewModel.getDontAskAgainCamera(), pickupViewModel.getScanConfig());
            }
        }
    }

    @Override
    public void onDestroy() {
        // References are dropped here. View-bound resources are released earlier, in
        // onDestroyView.
        storeSearchController = null;
        storeAdapter = null;
        screenTracker = null;
        selectedStore = null;
        callback = null;
        cartItems = null;
        pickupLocations = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The location updates, the camera and both auto-complete fields are released before
        // super.onDestroyView.
        if (locationProvider != null) {
            locationProvider.stopLocationUpdates();
        }
        if (qrCodeView != null) {
            qrCodeView.release();
        }
        if (etStoreAuto != null) {
            etStoreAuto.release();
        }
        if (etCityAuto != null) {
            etCityAuto.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera stops whenever the fragment pauses. onResume restarts it only if the scanner
        // is still visible.
        if (qrCodeView != null) {
            qrCodeView.stopCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            MathUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        } else if (requestCode == 101) {
            if (pickupViewModel != null) {
                pickupViewModel.setDontAskAgainCamera(!MathUtils.shouldShowRationale(requireActivity(), PermissionConstant.PermissionType.CAMERA));
            }
            MathUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (qrCodeView.getVisibility() == View.VISIBLE && pickupViewModel != null) {
            qrCodeView.startCamera(getActivity(), pickupViewModel.getDontAskAgainCamera(), pickupViewModel.getScanConfig());
        }
        // storeSearchController exists from onViewCreated onwards, and onResume runs after
        // onViewCreated. Keyboard height updates then come back to this fragment.
        storeSearchController.observer = this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept because the show methods read colours from it.
        this.context = context;
        // Any host that does not implement DriveThruHost fails fast at attach time.
        if (!(context instanceof DriveThruHost)) {
            throw new IllegalStateException("Host must implement ILocationFragment");
        }
        callback = (DriveThruHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before onViewCreated attaches it to rvStores and storesEvent
        // fills it.
        storeAdapter = new PickupStoreAdapter(this, "Drivethru");
        if (getArguments() != null) {
            // Each flag is read only when its key is present, otherwise it stays false. The scan
            // key is spelled "IsForScan", with a capital I.
            if (getArguments().containsKey("isForCheckout")) {
                isForCheckout = getArguments().getBoolean("isForCheckout", false);
            }
            if (getArguments().containsKey("isForCart")) {
                isForCart = getArguments().getBoolean("isForCart", false);
            }
            if (getArguments().containsKey("IsForScan")) {
                isForScan = getArguments().getBoolean("IsForScan", false);
            }
            if (!isForCheckout && !isForCart) {
                boolean scan = isForScan;
            }
        }
        screenTracker = new ScreenTracker();
        pickupLocations = new ArrayList<>();
    }

    public final void updateStoreViewVisibility(List<Store> stores) {
        // The placeholder view shows when the store list is null or empty. A city with stores
        // hides it, and taps then reach the store field.
        if (stores != null && stores.size() > 0) {
            viewStore.setVisibility(View.GONE);
        } else {
            viewStore.setVisibility(View.VISIBLE);
        }
    }

    public final void showNoStoreDialog() {
        // A new sheet is shown only while errorDialog is null, and only the positive action sets
        // it back to null and clears the city field.
        if (errorDialog == null) {
            errorDialog = DialogFactory.showCommonSheet(getActivity(), getString(R.string.oops),
                    getString(R.string.error_pick_up_no_store_found),
                    getString(R.string.dismiss), "", new DialogFactory.DialogActionListener() {
                        @Override
                        public void onNegative() {

                        }

                        @Override
                        public void onPositive() {
                            errorDialog = null;
                            if (etCityAuto != null)
                                etCityAuto.clearText();
                        }
                    });
        }
    }

    public final void focusManualInput() {
        etManualStore.requestFocus();
        etManualStore.setCursorVisible(true);

        // The keyboard is requested 200 ms after the focus request, not in the same pass.
        etManualStore.postDelayed(new Runnable() {
            @Override
            public void run() {
                DriveThruFragment.this.showKeyboard();
            }
        }, 200);
    }

    /**
     * Holds the fragment through a WeakReference, so the listener does not keep a destroyed
     * fragment reachable.
     */
    private static class TouchHandler implements View.OnTouchListener {

        private final WeakReference<DriveThruFragment> deliveryFragmentWeakReference;

        public TouchHandler(DriveThruFragment deliveryPickupFragment) {
            this.deliveryFragmentWeakReference = new WeakReference<>(deliveryPickupFragment);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            DriveThruFragment fragment = deliveryFragmentWeakReference.get();
            if (fragment == null) {
                return false;
            }
            // A touch counts as a new click only when at least 500 ms have passed since
            // lastClickTime, and only then is the time stamped. Touches within that window do not
            // reset it.
            if ((SystemClock.elapsedRealtime() - fragment.lastClickTime) >= 500) {
                fragment.lastClickTime = SystemClock.elapsedRealtime();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        return true;
                }
            }
            // While the fragment is alive, every event is consumed, moves included and whether or
            // not the interval has passed. false is returned only after the fragment has been
            // collected.
            return true;
        }
    }
}
