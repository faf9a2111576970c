/*
 * A delivery-address screen: the user moves a map under a fixed pin or searches for places,
 * confirms the point in a bottom sheet, and the fragment then registers a new address or edits a
 * saved one through ApiService, with view-model observers handling the answers. Setup runs in
 * order: onAttach requires a LocationHost, onCreate reads the arguments, onViewCreated builds the
 * view model and search listeners, and a delayed task follows. setupMap places the map, and its
 * onMapReady centres on the edited address, a location fix or stored default coordinates.
 * Permission results, dialogs and a retry snackbar come back through the listener methods, while
 * pendingActionCode lets the snackbar repeat the last save or validation.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.CountryAlert;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.requestmodel.EditAddressRequest;
import com.sydevan.me.data.requestmodel.RegisterAddressRequest;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.custonviews.MySupportMapFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ph.egypt.R;
import com.torlevex.permissionutil.constants.PermissionConstant;

import java.util.List;
import java.util.Timer;

import soup.neumorphism.NeumorphButton;

import app.core.common.support.internal.misc.PermissionUtils;
import app.core.common.support.internal.misc.AddressEditCallback;
import app.core.common.support.internal.misc.ApiRepositoryHolder;
import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppInjector;
import app.core.common.support.internal.misc.CurrentLocationFetcher;
import app.core.common.support.internal.misc.MathUtils;
import app.core.common.support.internal.misc.NetworkUtil;
import app.core.common.support.internal.misc.PickupLocationViewModel;
import app.core.common.support.internal.misc.AddressObserver;
import app.core.common.support.internal.misc.AddressRegisterCallback;
import app.core.common.support.internal.misc.AddressRegisterListener;
import app.core.common.support.internal.misc.AddressSaveListener;
import app.core.common.support.internal.misc.AddressSheetListener;
import app.core.common.support.internal.misc.AppBottomSheet;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseActivity;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.ConfigViewModel;
import app.core.common.support.internal.misc.LocationErrorObserver;
import app.core.common.support.internal.misc.CountryObserver;
import app.core.common.support.internal.misc.CountrySelectListener;
import app.core.common.support.internal.misc.CountryValidationObserver;
import app.core.common.support.internal.misc.DialogButtonListener;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.AddressValidationObserver;
import app.core.common.support.internal.misc.HomeViewModel;
import app.core.common.shared.support.util.HomeViewModelFactory;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.LocationClient;
import app.core.common.support.internal.misc.LocationConnectionListener;
import app.core.common.support.internal.misc.LocationHelper;
import app.core.common.support.internal.misc.RegisteredAddressesObserver;
import app.core.common.support.internal.misc.LocationResultListener;
import app.core.common.support.internal.misc.LocationValidationCallback;
import androidx.lifecycle.MediatorLiveData;
import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.ObserverNoOp;
import app.core.common.support.internal.misc.PermissionResultListener;
import app.core.common.support.internal.misc.PlaceItemClickListener;
import app.core.common.support.internal.misc.PlacesSuggestionAdapter;
import app.core.common.support.internal.misc.RefreshLocationTask;
import app.core.common.support.internal.misc.SavedAddressObserver;
import app.core.common.support.internal.misc.SearchItemClickListener;
import app.core.common.support.internal.misc.SearchObserver;
import app.core.common.support.internal.misc.SearchTouchListener;
import app.core.common.support.internal.misc.StringProvider;
import app.core.common.support.internal.misc.ValidationObserver;
import app.core.common.support.internal.misc.ViewUtils;

public class LocationFragment extends LocationBaseFragment
    implements LocationClient.LocationListener, OnMapReadyCallback, LocationHelper.Listener,
    PermissionResultListener, DialogFactory.DialogActionListener,
    CompoundButton.OnCheckedChangeListener, GoogleMap.OnCameraMoveStartedListener,
    LocationResultListener, LocationConnectionListener {

  public static final int NO_ACTION = 0;
  public boolean isFirstLoad = true;
  public GoogleMap map;

  public List<CartTable> cartItems;
  public long lastClickTime = 0L;

  /**
   * Which flow asked for a location. It starts at 4, becomes 2 when the locate-me button is
   * pressed, and becomes 1 when a fix is set aside in favour of the default point. The onNegative
   * handlers log a denial only at 2. The permission dialog's handler then always resets it to 4,
   * while the settings sheet's handler resets it only when it was 2.
   */
  public int pendingActionType = 4;

  /**
   * Set only by the locate-me button in this file; while it is false, onLocationReceived may pass
   * over a fix and show the default point instead.
   */
  public boolean isLocateMeRequested = false;
  /**
   * True when onCreate found both the editable flag and a selected address in the arguments.
   */
  public boolean isEditingSavedAddress = false;
  // 19: save address, 20: validate location; repeated when the snackbar retry is pressed
  public int pendingActionCode = 0;

  public int animationStartY;
  public TranslateAnimation translateAnimation;
  public int animationEndY;
  /**
   * The confirm sheet now showing, if any; confirm and save dismiss it before going on, so this
   * field never holds a stale copy next to a new one.
   */
  public LocationAddressBottomSheet addressBottomSheet;
  public Place selectedPlace;
  /**
   * The point to confirm. While it is null, the confirm button shows an error text instead of the
   * sheet. saveAddress and validateLocation read its coordinates without a null check, so it must
   * be set before they run.
   */
  public LatLng selectedLatLng;
  /**
   * Sent to the sheet as isLocValid and to validateAddress when saving.
   */
  public boolean isLocationValid;
  /**
   * searchText, addressLabel, addressType and addressTag hold the last saveAddress arguments so
   * onRetry can repeat the call. saveAddress stores its tags argument in searchText and its search
   * text in addressTag, and onRetry passes them back in that order.
   */
  public String searchText = "";
  public String addressLabel = "";
  public String addressType = "";
  public String addressTag;
  public Address selectedAddress;
  public SavedAddress savedAddress;
  /**
   * Cancelled by the clear icon before the search box is emptied.
   */
  public Timer searchTimer;
  public LocationHelper locationHelper;
  public Snackbar snackbar;
  public ConfigViewModel viewModel;
  /**
   * Set in onAttach, which throws unless the context implements LocationHost, so it is non-null
   * from attach on.
   */
  public LocationHost host;
  /**
   * Chooses between the edit request (true) and the register request (false) in saveAddress.
   */
  public boolean isEditable;
  /**
   * This flag and the three after it come from the arguments in onCreate and are handed to the
   * host when another order mode opens; isForCheckout also goes to openLogin and decides whether
   * resetLocationUi shows the map.
   */
  public boolean isForCheckout;
  public boolean isForCart;
  public boolean isForMenu;
  public boolean isAutoOpenDetail;
  public LocationClient locationClient;
  /**
   * Built in onViewCreated and attached in onMapReady, which comes later because setupMap asks for
   * the map only once a view exists.
   */
  public GoogleMap.OnCameraIdleListener cameraIdleListener;
  public boolean isMapReady;
  /** The point under the pin, as last read when the map stopped moving. */
  public double latitude;
  public double longitude;
  /** 1 typing in the search box, 3 a suggestion picked; 0 otherwise. */
  public int searchMode;
  /** A place picked from the suggestions waits to be confirmed as the address. */
  public boolean hasAddressToBeSaved;
  /** Whether a location change also empties the cart kept on the server. */
  public boolean clearOnServer;

  @BindView(R.id.v_separator) public View vSeparator;
  @BindView(R.id.v_triange) public View vTriange;
  @BindView(R.id.iv_cross) public AppCompatImageView ivCross;
  @BindView(R.id.et_search_address) public AppCompatAutoCompleteTextView etSearchAddress;
  @BindView(R.id.ll_no_result_popup) public LinearLayout llNoResultPopup;
  @BindView(R.id.tv_marker_title) public AppCompatTextView tvMarkerTitle;
  @BindView(R.id.tv_error_location) public AppCompatTextView tvErrorLocation;
  @BindView(R.id.tv_location) public AppCompatTextView tvLocation;
  @BindView(R.id.cl_address_container_view) public ConstraintLayout clAddressContainerView;
  @BindView(R.id.ll_out_side_of_polygon) public LinearLayout llOutSideOfPolygon;
  @BindView(R.id.tv_description) public AppCompatTextView tvDescription;
  @BindView(R.id.ll_description) public LinearLayout llDescription;
  @BindView(R.id.address_login_container) public LinearLayout addressLoginContainer;
  @BindView(R.id.neu_btn_confirm_location) public NeumorphButton btnConfirmLocation;
  @BindView(R.id.btn_change_country) public AppCompatButton btnChangeCountry;
  @BindView(R.id.iv_flag) public AppCompatImageView ivCountryFlag;
  @BindView(R.id.tv_no_result_popup_title) public AppCompatTextView tvPopUpTittle;
  @BindView(R.id.tv_no_result_popup_msg) public AppCompatTextView tvPopUpMsg;
  @BindView(R.id.tv_popup_yes) public AppCompatButton tvPopUpYes;
  @BindView(R.id.cl_container) public ConstraintLayout clContainer;

  /**
   * Packs the four flags under the keys onCreate reads; the menu flag uses the key IS_FOR_MENU
   * while the other three use their field names.
   */
  public static LocationFragment newInstance(boolean isForCheckout, boolean isForCart, boolean isForMenu,
      boolean isAutoOpenDetail) {
    Bundle args = new Bundle();
    args.putBoolean("isForCheckout", isForCheckout);
    args.putBoolean("isForCart", isForCart);
    args.putBoolean("IS_FOR_MENU", isForMenu);
    args.putBoolean("isAutoOpenDetail", isAutoOpenDetail);
    LocationFragment locationFragment = new LocationFragment();
    locationFragment.setArguments(args);
    return locationFragment;
  }

  @Override public int getContentLayoutId() {
    return R.layout.fragment_location;
  }

  /**
   * The same mode text is stored as the current mode in onViewCreated and sent with the register
   * request.
   */
  @Override public String getSelectedType() {
    return "DELIVERY";
  }

  /**
   * Work is deferred by 500 ms through RefreshLocationTask, after the activity is created.
   */
  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A Handler made without a looper binds to the calling thread, here the main thread, so the
    // task runs there 500 ms later.
    new Handler().postDelayed(new RefreshLocationTask(this), 500L);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 9001 is handled. A result of -1 is Activity.RESULT_OK, after which a fresh
    // location is requested with this fragment as listener; any other result or code does nothing.
    switch (requestCode) {
      case 9001:
        if (resultCode == -1) {
          CurrentLocationFetcher.Companion.getInstance(getActivity()).requestLocation(this);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Another order mode was picked. The host opens that mode's screen with this screen's flags and
   * fromSaved false, then this fragment and the saved-address list are removed. An unknown method
   * opens nothing but still removes both.
   */
  @Override public void onAddressTypeSelected(String method) {
    hideKeyboard();
    switch (method) {
      case "STORE":
        host.openStore(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
        break;
      case "DRIVETHRU":
        host.openDriveThru(isForCheckout, isForCart, false);
        break;
      case "CARHOP":
        host.openCarhop(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
        break;
      case "DINEIN":
        host.openDineIn(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
        break;
      default:
        break;
    }
    host.removeFragment(LocationFragment.class.getSimpleName());
    host.removeFragment(SavedAddressFragment.class.getSimpleName());
  }

  @Override public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof LocationHost) {
      host = (LocationHost) context;
    } else {
      throw new IllegalStateException("Host must implement ILocationFragment");
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Both helpers are made before any view exists; onDestroy drops the location helper again.
    locationClient = new LocationClient(getActivity());
    locationHelper = new LocationHelper(this);

    // The stored language is applied to the activity here, in onCreate, which runs before the view
    // is inflated.
    if (getActivity() instanceof BaseActivity) {
      BaseActivity activity = (BaseActivity) getActivity();
      AppPreferences.getInstance().getLanguage();
      activity.updateLocale(AppPreferences.getInstance().getLanguage());
    }

    // Each key is read only when present, so a missing key leaves its field at the default: false
    // for the flags, null for the address.
    if (getArguments() != null) {
      if (getArguments().containsKey("selected_address")) {
        selectedAddress = getArguments().getParcelable("selected_address");
      }
      if (getArguments().containsKey("is_editable")) {
        isEditable = getArguments().getBoolean("is_editable", false);
      }
      if (getArguments().containsKey("isForCheckout")) {
        isForCheckout = getArguments().getBoolean("isForCheckout", false);
      }
      if (getArguments().containsKey("isForCart")) {
        isForCart = getArguments().getBoolean("isForCart", false);
      }
      if (getArguments().containsKey("IS_FOR_MENU")) {
        isForMenu = getArguments().getBoolean("IS_FOR_MENU", false);
      }
      if (getArguments().containsKey("isAutoOpenDetail")) {
        isAutoOpenDetail = getArguments().getBoolean("isAutoOpenDetail", false);
      }
    }
    if (isEditable && selectedAddress != null) {
      isEditingSavedAddress = true;
    }
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Pan mode moves the window so the focused search box stays above the keyboard, instead of
    // resizing the layout under the map.
    adjustWindowForInput();
    updateNoResultText();
    updateCountryFlag(false);

    // The view model must exist before the cart observer below reads viewModel.cartItemsLiveData.
    initViewModel();

    // Kept in a field until onMapReady attaches it as the camera-idle listener.
    cameraIdleListener = new SearchObserver(this);

    etSearchAddress.setOnTouchListener(new SearchTouchListener(this));

    etSearchAddress.addTextChangedListener(new SearchTextWatcher(this));

    etSearchAddress.setOnItemClickListener(new SearchItemClickListener(this));

    // Without the old_user flag, the pin hint is toggled once: shown if it was hidden, hidden if
    // it was shown.
    boolean isOldUser = AppPreferences.getInstance().prefs.getBoolean("old_user", false);

    if (!isOldUser) {
      toggleMarker();
    }

    // cartItems stays null until the first emission; the country sheets and the search toggle
    // treat null as an empty cart.
    viewModel.cartItemsLiveData.observe(getViewLifecycleOwner(), items -> cartItems = items);

    if (AppComponent.getInstance().configRepository.getConfig() != null) {
      AppComponent.getInstance().configRepository.getConfig().data.getCountrySpecificValidation().size();
    }
    if (etSearchAddress != null) {
      etSearchAddress.requestFocus();
    }

    // Delivery is stored as the current mode, and any place picked on an earlier view is
    // forgotten.
    AppPreferences.getInstance().setCurrentMode("DELIVERY");
    selectedPlace = null;
  }

  @Override public void onDestroyView() {
    // Dismissed here so its retry cannot run saveAddress or validateLocation after the views are
    // gone.
    if (snackbar != null && snackbar.isShown()) {
      snackbar.dismiss();
    }
    // After this, later reads of the arguments find none of the keys onCreate looks for.
    if (getArguments() != null) {
      getArguments().clear();
    }
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    // The map, cart list, helper, timer and point are dropped so they are not held past the
    // fragment's life.
    map = null;
    cartItems = null;
    locationHelper = null;
    searchTimer = null;
    selectedLatLng = null;
    super.onDestroy();
  }

  @Override public void onNegative() {
    // The settings sheet was declined, so the camera goes to the default point. Only a locate-me
    // request (2) is logged as denied and then reset to 4.
    moveToDefaultLocation();
    if (pendingActionType == 2) {
      if (pendingActionType == 2) {
        viewModel.logLocationAccessDenied("LocateMe", "Delivery");
      }
      pendingActionType = 4;
    }
  }

  public final void adjustWindowForInput() {
    if (getActivity() == null || getActivity().getWindow() == null) return;
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  @Override public void onLocationReceived(@NonNull Location location) {
    // Unless locate-me was pressed, a fix that arrives before the country-switch interval has run
    // since the last country change is set aside. In that case pendingActionType becomes 1 and the
    // camera shows the default point; a locate-me request always follows the fix.
    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
    if (!isLocateMeRequested && !AppSettingsNavigator.hasHoursPassed(
        AppPreferences.getInstance().getChangeCountryTime(),
        AppPreferences.getInstance().getCountrySwitchInterval())) {
      pendingActionType = 1;
      moveToDefaultLocation();
    } else {
      moveCamera(latLng);
    }
    // Stop continue updates after location fixed
    if (locationClient != null) {
      // Updates stop after the first fix, so later movement of the device no longer moves the map.
      locationClient.stopLocationUpdates();
    }
    // show my location button and location blue dot after moving to current
    if (map != null && MathUtils.hasAllPermissions(requireActivity(),
        PermissionConstant.PermissionType.LOCATION)) {
      // The blue dot is shown only while location permission is held; the built-in button stays
      // hidden because iv_fetch_location does that job through the permission check.
      map.setMyLocationEnabled(true);
      map.getUiSettings().setMyLocationButtonEnabled(false);
    }
  }

  @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // Only a newly checked button is logged, with its text as EventLabel; unchecking logs nothing.
    if (isChecked) {
      String label = compoundButton.getText().toString();
      Bundle bundle = new Bundle();
      bundle.putString("EventLabel", label);
      App.firebaseAnalytics.logEvent("TagLocation", bundle);
    }
  }

  @Override public void onPermissionGranted(int resultCode) {
    // Any grant, whatever the result code, asks the fetcher for a location with this fragment as
    // listener.
    CurrentLocationFetcher.Companion.getInstance(getActivity()).requestLocation(this);
  }

  @Override public void onCameraMoveStarted(int i) {
    // Any camera move, whether from a gesture or from moveCamera, resets the pin hint text; the
    // reason code is ignored.
    showMoveMapHint();
  }

  @Override public void onMapReady(@NonNull GoogleMap googleMap) {
    // setupMap returns at once when a map fragment already sits in its frame, so calling it here
    // does not stack a second map.
    setupMap();
    map = googleMap;
    googleMap.setOnCameraMoveStartedListener(this);
    map.setOnCameraIdleListener(cameraIdleListener);
    // Zoom cannot go below 8, while moveCamera always animates to 19.
    map.setMinZoomPreference(8);
    AppPreferences.getInstance().getCountryCode().toUpperCase();

    // An address being edited is shown where it was saved. Otherwise a fix is requested when
    // permission is held, and the default point is used without it.
    if (selectedAddress == null) {
      if (MathUtils.hasAllPermissions(getActivity(), PermissionConstant.PermissionType.LOCATION)) {
        CurrentLocationFetcher.Companion.getInstance(getActivity()).requestLocation(this::onLocationReceived);
      } else {
        moveToDefaultLocation();
      }
    } else {
      moveCamera(new LatLng(selectedAddress.latitude, selectedAddress.longitude));
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // The raw result is passed to MathUtils with this fragment as the PermissionResultListener.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    MathUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
  }

  /**
   * shouldPrompt decides which dialog appears. When true, the permission can still be asked for
   * again. When false, the user is sent to the app settings instead, through onPositive of
   * this fragment.
   */
  @Override public void onPermissionRejected(boolean shouldPrompt, int requestCode) {
    if (shouldPrompt) {
      DialogFactory.showLocationPermissionDialog(getActivity(),
          new DialogFactory.DialogActionListener() {
            // Declining here logs the denial only for a locate-me request and always resets the
            // flow to 4; unlike the fragment's own onNegative, it does not move the camera.
            @Override public void onNegative() {
              if (pendingActionType == 2) {
                viewModel.logLocationAccessDenied("LocateMe", "Delivery");
              }
              pendingActionType = 4;
            }

            @Override public void onPositive() {
              if (getActivity() != null) {
                // Asks again with request code 100, the same code the locate-me button uses.
                MathUtils.askPermissions(requireActivity(),
                    PermissionConstant.PermissionType.LOCATION, 100);
              }
            }
          });
    } else {
      DialogFactory.showLocationSheet(getActivity(), this);
    }
  }

  /**
   * Every listed view first resets the pin hint text; then the clicked id picks the action.
   */
  @OnClick({
      2131363482, 2131363481, 2131362405, 2131362458, 2131362776, 2131362746, 2131362745, 2131362739,
      2131362429, 2131362431, 2131362581, 2131361916, 2131362747
  }) public void onViewClicked(final View v) {
    showMoveMapHint();
    switch (v.getId()) {
      case R.id.btn_change_country:
        // Logs the current country code with an empty target before opening the country picker.
        viewModel.logChangeCountry(viewModel.getCountryCode(), "", "nonServiceable");
        String source = "ChangeCountryDialogOnLocationScreen";
        showChangeCountryDialog(source);
        break;
      case R.id.tv_popup_no:
        viewModel.trackEvent("SearchLocationOutsideCountry", "Cancel");
        llDescription.setVisibility(View.GONE);
        break;
      case R.id.tv_popup_yes:
        viewModel.trackEvent("SearchLocationOutsideCountry", "Yes");
        showChangeCountryDialog("SearchLocationOutsideCountry");
        llDescription.setVisibility(View.GONE);
        break;
      case R.id.ll_flag:
        viewModel.trackEvent("ChangeCountryDialogOnLocationScreen", "FlagClick");
        showChangeCountryDialog("ChangeCountryDialogOnLocationScreen");
        break;
      case R.id.iv_cross:
        // The timer is cancelled before the box is emptied, then the clear icon and the no-result
        // popup are hidden.
        if (searchTimer != null) {
          searchTimer.cancel();
        }
        etSearchAddress.setText("");
        ivCross.setVisibility(View.GONE);
        llNoResultPopup.setVisibility(View.GONE);
        break;
      case R.id.neu_button_login:
        if (host != null) {
          host.openLogin(LocationFragment.class.getSimpleName(), isForCheckout);
        }
        break;
      case R.id.neu_btn_confirm_location:
        // A picked point opens a fresh confirm sheet; without one, an error text from the config
        // is shown instead.
        if (selectedLatLng != null) {
          if (addressBottomSheet != null && addressBottomSheet.isAdded()) {
            addressBottomSheet.dismiss();
            addressBottomSheet = null;
          }
          String address = tvLocation.getText().toString();
          // The local is named for checkout but holds isLocationValid, which the sheet receives as
          // isLocValid.
          boolean isForCheckout = this.isLocationValid;
          Address selectedAddress = this.selectedAddress;
          Bundle args = ViewUtils.bundleOf("current_address", address);
          if (selectedAddress != null) {
            args.putParcelable("selected_address", selectedAddress);
          }
          args.putBoolean("isLocValid", isForCheckout);
          LocationAddressBottomSheet tagFragment = new LocationAddressBottomSheet();
          tagFragment.setArguments(args);
          addressBottomSheet = tagFragment;
          // Choices made in the sheet come back through AddressSheetListener.
          tagFragment.listener = new AddressSheetListener(this);
          tagFragment.show(getChildFragmentManager(), LocationAddressBottomSheet.class.getName());
        } else {
          ConfigViewModel model = viewModel;
          // Each link of the config chain is checked, and any null link leaves an empty error
          // text.
          tvErrorLocation.setText(
              AppComponent.getInstance().configRepository.getConfig() != null
                  && AppComponent.getInstance().configRepository.getConfig().data != null
                  && AppComponent.getInstance().configRepository.getConfig().data.getErrorMessages() != null
                  && AppComponent.getInstance().configRepository.getConfig().data.getErrorMessages()
                  .getVALIDATION() != null
                  && AppComponent.getInstance().configRepository.getConfig().data.getErrorMessages()
                  .getVALIDATION().getEmptyMapLocation() != null
                  ? AppComponent.getInstance().configRepository.getConfig().data.getErrorMessages()
                  .getVALIDATION().getEmptyMapLocation() : "");
        }
        break;
      case R.id.iv_marker:
        toggleMarker();
        break;
      case R.id.iv_fetch_location:
        // Both values are set before the permission check. The flag lets onLocationReceived follow
        // the fix even within the country-switch interval, and 2 marks a later denial as one to
        // log.
        isLocateMeRequested = true;
        pendingActionType = 2;
        FirebaseAnalytics analytics = App.firebaseAnalytics;
        Bundle bundle = new Bundle();
        analytics.logEvent("MoveMapToSelectLocation", bundle);
        MathUtils.checkPermissions(getActivity(), PermissionConstant.PermissionType.LOCATION, 100,
            LocationFragment.this);
        break;
      case R.id.neu_button_change_location:
        trackChangeButtonClick();
        break;
      case R.id.nib_back:
        // The keyboard is hidden before leaving so it does not stay over the next screen.
        hideKeyboard();
        if (host != null) {
          host.goBack();
        }
        break;
      default:
        break;
    }
  }

  public final void trackChangeButtonClick() {
    // Logs the click, then opens the change view 200 ms later on the main looper;
    // openChangeLocation checks for the view again because it may be gone by then.
    FirebaseAnalytics analytics = App.firebaseAnalytics;
    Bundle bundle = new Bundle();
    analytics.logEvent("ChangeButtonOnStoreLocator", bundle);
    new Handler().postDelayed(this::openChangeLocation, 200L);
  }

  public void resetLocationUi() {
    // Returns the screen to a fresh state. The pin hint is hidden, the host resets its map and
    // hides its sheet, the flag is reloaded without moving, and the registered addresses are
    // observed again.
    tvMarkerTitle.setVisibility(View.GONE);
    vTriange.setVisibility(View.GONE);
    host.resetMap();
    updateCountryFlag(false);
    host.hideSheet();
    viewModel.getRegisteredAddresses().observe(getViewLifecycleOwner(), new RegisteredAddressesObserver(this));

    viewModel.clearAddressSelection();
    updateNoResultText();

    // Checkout shows the host map. Otherwise the address box is shown, and search is enabled only
    // when the cart holds at least one item.
    if (isForCheckout) {
      host.showMap(true);
    } else {
      clAddressContainerView.setVisibility(View.VISIBLE);
      viewModel.getRegisteredAddresses().observe(getViewLifecycleOwner(), ObserverNoOp.INSTANCE);
      host.setSearchEnabled(cartItems != null && cartItems.size() > 0);
    }

    // The camera returns to the default point only outside checkout; the host is told of the reset
    // last, after all of the above.
    if (!isForCheckout) {
      moveToDefaultLocation();
    }

    host.onMapReset();
  }

  public final void showMoveMapHint() {
    // The guard covers map callbacks and clicks that arrive while the activity is finishing or
    // before the text view is bound.
    if (getActivity() != null && !getActivity().isFinishing() && tvMarkerTitle != null) {
      tvMarkerTitle.setText(getString(R.string.move_map_to_select_location));
    }
  }

  public final void moveToDefaultLocation() {
    // Falls back to fixed coordinates when no default location is stored
    String defaultLat = AppPreferences.getInstance().prefs.getString("DEFAULT_LAT", "");
    // Each coordinate is read on its own. For DEFAULT_LAT "25.2" and DEFAULT_LNG "", the camera
    // goes to latitude 25.2 with the fixed longitude. A stored text that is not a number makes
    // parseDouble throw NumberFormatException.
    String defaultLng;
    moveCamera(new LatLng(Double.valueOf(
        defaultLat != null && defaultLat.length() > 0 ? Double.parseDouble(defaultLat) : 30.047467531554),
        Double.valueOf((defaultLng = AppPreferences.getInstance().prefs.getString("DEFAULT_LNG", "")) != null
            && defaultLng.length() > 0 ? Double.parseDouble(defaultLng) : 31.247840542084)));
  }

  public final void moveCamera(LatLng latLng) {
    // Without an activity or view nothing happens. Otherwise the search box is emptied, which
    // fires the text watcher added in onViewCreated, and the camera animates to zoom 19 only when
    // both the map and the point exist.
    if (getActivity() == null || getView() == null) return;
    if (etSearchAddress != null) {
      etSearchAddress.setText("");
    }

    if (map != null && latLng != null) {
      CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 19);
      map.animateCamera(cameraUpdate);
    }
  }

  public final void setPolygonVisibility(int outSideVisibility, int addressViewVisibility) {
    // The confirm button is marked selected whatever visibilities are passed.
    llOutSideOfPolygon.setVisibility(outSideVisibility);
    clAddressContainerView.setVisibility(addressViewVisibility);
    btnConfirmLocation.setSelected(true);
  }

  public void updateCountryFlag(boolean shouldMove) {
    if (getActivity() == null || getView() == null || ivCountryFlag == null
        || ivCountryFlag.getContext() == null) return;
    // The flag image URL is built from the stored flag base URL and country code; shouldMove also
    // recentres on the default point.
    ImageLoader.with(ivCountryFlag.getContext())
        .load(AppHelper.buildCountryFlagUrl(AppPreferences.getInstance().getFlagBaseUrl(),
            AppPreferences.getInstance().getCountryCode()))
        .into(ivCountryFlag);
    if (shouldMove) {
      moveToDefaultLocation();
    }
  }

  public final void showOutsideCountryMessage() {
    try {
      // Any exception is swallowed. A null alert or an empty attribute list throws before any view
      // changes, so the screen keeps its earlier state. ${country} in the alert becomes the stored
      // country name.
      CountryAlert countryAlert = viewModel.getCountryChangeAlert(true);
      String message = countryAlert.getMessage().replace("${country}",
          AppPreferences.getInstance().getCountryName());
      if (countryAlert.getAttributesList().get(0) != null
          && countryAlert.getAttributesList().get(0).getName() != null) {
        btnChangeCountry.setText(countryAlert.getAttributesList().get(0).getName());
      }
      tvLocation.setText("");
      // The outside notice replaces the address box, and the same message goes to the pin hint and
      // the description.
      setPolygonVisibility(View.VISIBLE, View.GONE);
      tvMarkerTitle.setText(message);
      tvMarkerTitle.setVisibility(View.VISIBLE);
      vTriange.setVisibility(View.VISIBLE);
      tvDescription.setText(message);
    } catch (Exception ignored) {
    }
  }

  public final void showOutsideCountrySheet(boolean canChangeCountry, CountrySpecificValidation validation) {
    // Both the outside notice and the address box are hidden while the sheet is up.
    setPolygonVisibility(View.GONE, View.GONE);
    FragmentActivity activity = getActivity();
    validation.getCountry();
    String fullCountryName = validation.getFullCountryName();
    // A null cart counts as empty.
    boolean hasCartItems = cartItems != null && cartItems.size() > 0;
    CountryAlert countryAlert = viewModel.getCountryChangeAlert(false);
    DialogFactory.DialogActionListener listener = new DialogFactory.DialogActionListener() {
      // The sheet can outlive the view, so the click checks for it first. When the country may
      // change, the view model switches to the upper-cased country code and
      // CountryValidationObserver handles the answer; otherwise the country picker opens.
      @Override public void onPositive() {
        if (LocationFragment.this.getActivity() != null && LocationFragment.this.getView() != null) {
          if (canChangeCountry) {
            LiveData data = LocationFragment.this.viewModel.changeCountry(validation.getCountry().toUpperCase());
            LifecycleOwner viewLifecycleOwner = LocationFragment.this.getViewLifecycleOwner();
            data.observe(viewLifecycleOwner, new CountryValidationObserver(LocationFragment.this, validation));
          } else {
            LocationFragment.this.showChangeCountryDialog("SearchLocationOutsideCountry");
          }
        }
      }

      // Declining does nothing here.
      @Override public void onNegative() {
      }
    };
    StringProvider.Companion strings = StringProvider.Companion;
    AppBottomSheet sheet = new AppBottomSheet(activity, R.style.BottomSheetDialog);
    sheet.setContentView(R.layout.bottomsheet_location_dragging_non_serviceable);
    AppCompatTextView tvDropCartMsg = sheet.findViewById(R.id.tv_drop_cart_msg);
    AppCompatTextView tvSheetDescription = sheet.findViewById(R.id.tv_description);
    AppCompatButton btnSheetChangeCountry = sheet.findViewById(R.id.btn_change_country);
    // The cart warning shows only when there are items and switching the country is allowed.
    tvDropCartMsg.setVisibility(hasCartItems && canChangeCountry ? View.VISIBLE : View.GONE);
    // With alert attributes, ${country1} becomes the current country and ${country2} the place's
    // country. Otherwise a string resource is formatted: the change-country text with both names,
    // the other text with only the current one.
    if (countryAlert != null && countryAlert.getAttributesList() != null
        && countryAlert.getAttributesList().size() != 0) {
      tvSheetDescription.setText(countryAlert.getMessage()
          .replace("${country1}", AppPreferences.getInstance().getCountryName())
          .replace("${country2}", fullCountryName));
      if (countryAlert.getAttributesList().get(0) != null
          && countryAlert.getAttributesList().get(0).getName() != null) {
        btnSheetChangeCountry.setText(countryAlert.getAttributesList().get(0).getName());
      }
    } else {
      tvSheetDescription.setText(canChangeCountry
          ? String.format(strings.from(App.appContext)
              .getString(R.string.this_location_is_outside_uae_would_you_like_to_change_your_country_to_kuwait),
          AppPreferences.getInstance().getCountryName(), fullCountryName)
          : String.format(strings.from(App.appContext)
              .getString(R.string.the_location_that_you_are_looking_for_seems_outside_uae_do_you_want_to_change_country),
          AppPreferences.getInstance().getCountryName()));
    }
    btnSheetChangeCountry.setOnClickListener(new DialogButtonListener(sheet, listener));
    sheet.show();
  }

  public final void saveAddress(String addressLabel, String selectedTags, String searchText,
      String selectedType) {
    // Keep details so the request can be retried
    addressType = selectedType;
    // The four arguments are kept for onRetry, which rebuilds the same call. For example,
    // saveAddress("Home", "t1", "s1", "type") stores searchText "t1" and addressTag "s1", and
    // onRetry passes them back as the second and third arguments.
    this.addressLabel = addressLabel;
    this.searchText = selectedTags;
    addressTag = searchText;
    // Set to 19 before the network check, so a snackbar retry calls saveAddress again.
    pendingActionCode = 19;
    if (NetworkUtil.isNetworkAvailable()) {
      // Loading shows first. The sheet is dismissed allowing state loss, so a dismiss that lands
      // after the state is saved does not throw.
      showLoading();
      Boolean isValidationError = Boolean.FALSE;
      if (addressBottomSheet != null && addressBottomSheet.isAdded()) {
        addressBottomSheet.dismissAllowingStateLoss();
      }

      // A new address is registered, while editing sends the saved address id. Both branches read
      // selectedLatLng, and the edit branch also needs selectedAddress.
      if (!isEditable) {
        double latitude = selectedLatLng.latitude;
        double longitude = selectedLatLng.longitude;
        String location = tvLocation.getText().toString();
        // When validation fails, validationEvent gets false and no request is sent.
        if (viewModel.validateAddress(isLocationValid, location, addressLabel, selectedTags, searchText)) {
          MediatorLiveData<Address> registerResult = viewModel.registerAddressResult;
          PickupLocationViewModel repository = viewModel.component;
          MutableLiveData response = new MutableLiveData<>();
          ApiService apiHolder = ApiService.getInstance();
          RegisterAddressRequest request = new RegisterAddressRequest(latitude, longitude, location,
              addressLabel, selectedTags, searchText, "DELIVERY", "DELIVERY", selectedType);
          // The call's answer lands in a fresh LiveData that becomes a source of
          // registerAddressResult, so the observer set in initViewModel sees the mediator's value.
          apiHolder.apiClient.registerAddress(request).enqueue(new AddressRegisterCallback(repository, response));
          registerResult.addSource(response, new AddressRegisterListener(viewModel, searchText));
        } else {
          viewModel.validationEvent.setValue(new Event<>(isValidationError));
        }
      } else {
        String addressId = selectedAddress.id;
        double latitude = selectedLatLng.latitude;
        double longitude = selectedLatLng.longitude;
        String location = tvLocation.getText().toString();
        if (viewModel.validateAddress(isLocationValid, location, addressLabel, selectedTags, searchText)) {
          MediatorLiveData<Address> editResult = viewModel.editAddressResult;
          PickupLocationViewModel repository = viewModel.component;
          MutableLiveData response = new MutableLiveData<>();
          ApiService apiHolder = ApiService.getInstance();
          EditAddressRequest request = new EditAddressRequest(addressId, latitude, longitude, location,
              addressLabel, selectedTags, searchText, selectedType);
          // Edits follow the same flow through editAddressResult.
          apiHolder.apiClient.editSavedAddress(request).enqueue(new AddressEditCallback(repository, response));
          editResult.addSource(response, new AddressSaveListener(viewModel));
        } else {
          viewModel.validationEvent.setValue(new Event<>(isValidationError));
        }
      }

      // The delivery order mode is logged whether or not validation passed.
      viewModel.logOrderModeSelection("DELIVERY", null);
    } else {
      // Offline, a snackbar appears whose retry comes back to onRetry.
      snackbar = AppHelper.showCustomizeSnackbar(getActivity(), clContainer,
          getString(R.string.txt_something_went_wrong), "LocationPage", this);
    }
  }

  public final void updateNoResultText() {
    // Without an alert, the popup message is a string resource with the country name. With one,
    // ${country} is replaced and the first attribute names the yes button. Exceptions are
    // swallowed, but the title below is set in every case.
    StringProvider.Companion strings = StringProvider.Companion;
    CountryAlert countryAlert = AppPreferences.getInstance().getSingleChangeCountryAlert();
    String countryName = AppPreferences.getInstance().getCountryName();
    try {
      if (countryAlert == null) {
        String message = String.format(strings.from(App.appContext)
            .getString(R.string.the_location_that_you_are_looking_for_seems_outside_uae_do_you_want_to_change_country),
            countryName);
        tvPopUpMsg.setText(message);
      } else {
        String message = countryAlert.getMessage().replace("${country}", countryName);

        tvPopUpMsg.setText(message);
        if (countryAlert.getAttributesList().get(0) != null
            && countryAlert.getAttributesList().get(0).getName() != null) {
          tvPopUpYes.setText(countryAlert.getAttributesList().get(0).getName());
        }
      }
    } catch (Exception ignored) {
    }

    tvPopUpTittle.setText(String.format(strings.from(App.appContext)
        .getString(R.string.no_results_found_in_uae), countryName));
  }

  @Override public void onRetry() {
    // Replays the last network action: 19 calls saveAddress with the stored arguments, 20 calls
    // validateLocation, and 0 or any other code does nothing.
    switch (pendingActionCode) {
      case 19:
        saveAddress(addressLabel, searchText, addressTag, addressType);
        break;
      case 20:
        validateLocation();
        break;
      default:
    }
  }

  @Override public void onPositive() {
    // Answer to the location sheet shown when the permission can no longer be prompted: the app
    // settings open.
    PermissionUtils.openAppSettings(getActivity());
  }

  public void validateLocation() {
    // Set to 20 so a snackbar retry runs this again.
    pendingActionCode = 20;
    if (NetworkUtil.isNetworkAvailable()) {
      ConfigViewModel model = viewModel;
      double latitude = selectedLatLng.latitude;
      double longitude = selectedLatLng.longitude;
      PickupLocationViewModel repository = model.component;
      MutableLiveData response = new MutableLiveData<>();
      // Each call creates its own LiveData. The answer is observed with the fragment, not its
      // view, as owner, through ValidationObserver.
      ApiService.getInstance().apiClient.validateLocation(latitude, longitude, "LOCATION")
          .enqueue(new LocationValidationCallback(repository, response));
      response.observe(this, new ValidationObserver(this));
    } else {
      snackbar = AppHelper.showCustomizeSnackbar(getActivity(), clContainer, getString(R.string.no_network_error_msg),
          "LocationPage", this);
    }
  }

  /**
   * Puts the map in its frame and asks for it; once the map is there, onMapReady runs. A map that
   * is already in place is left as it is.
   */
  public final void setupMap() {
    if (getView() == null || getChildFragmentManager().findFragmentById(R.id.fl_map_container) != null) {
      return;
    }
    MySupportMapFragment mapFragment = new MySupportMapFragment();
    // commitNow places the fragment at once, so a second setupMap call already finds it and
    // returns.
    getChildFragmentManager().beginTransaction().replace(R.id.fl_map_container, mapFragment).commitNow();
    mapFragment.getMapAsync(this);
  }

  private void initViewModel() {
    // The home view model is the activity's, shared with the home screen; the location view model
    // is this screen's own.
    HomeViewModelFactory homeFactory = new HomeViewModelFactory(new ApiRepositoryHolder(AppComponent.getInstance()));
    HomeViewModel homeViewModel = new ViewModelProvider(getActivity(), homeFactory).get(HomeViewModel.class);
    viewModel = new ViewModelProvider(this, AppInjector.getInstance().getViewModelFactory()).get(ConfigViewModel.class);
    viewModel.logScreenView(getActivity(), LocationFragment.class.getSimpleName());
    viewModel.trackScreenViewed("LOCATION");

    // The login container shows only to users who are not logged in.
    addressLoginContainer.setVisibility(
        AppPreferences.getInstance().isLoggedIn() ? View.GONE : View.VISIBLE);

    // The saved address is read from the shared home view model once, when the view is built.
    savedAddress = homeViewModel.getSavedAddress();
    // Save and edit results are observed with the view as owner, so each rebuilt view holds a
    // single observer.
    viewModel.registerAddressResult.observe(getViewLifecycleOwner(), new SavedAddressObserver(this, homeViewModel));
    viewModel.failureEvent.observe(getViewLifecycleOwner(), new LocationErrorObserver(this));
    viewModel.editAddressResult.observe(getViewLifecycleOwner(), new AddressObserver(this, homeViewModel));
    viewModel.validationEvent.observe(getViewLifecycleOwner(), new AddressValidationObserver(this));
    // A refresh from the view model places the map again if it is missing.
    viewModel.locationRefresh.observe(getViewLifecycleOwner(), refresh -> setupMap());
    // Country changes from the config repository reach CountryObserver for as long as the view
    // lives.
    AppComponent.getInstance()
        .configRepository
        .countryLiveData
        .observe(getViewLifecycleOwner(), new CountryObserver(this));
  }

  public final void toggleMarker() {
    // The hint follows the triangle: both hide when the triangle shows, and both show otherwise.
    if (vTriange.getVisibility() == View.VISIBLE) {
      vTriange.setVisibility(View.GONE);
      tvMarkerTitle.setVisibility(View.GONE);
    } else {
      vTriange.setVisibility(View.VISIBLE);
      tvMarkerTitle.setVisibility(View.VISIBLE);
    }
  }

  public final void showChangeCountryDialog(String source) {
    if (getActivity() == null || getView() == null) return;
    // Without config there is no country list, so nothing opens.
    if (AppComponent.getInstance().configRepository.getConfig() == null) {
      return;
    }
    llNoResultPopup.setVisibility(View.GONE);
    FragmentActivity activity = getActivity();
    // The sheet gets the configured countries, whether the cart holds items, and a
    // CountrySelectListener carrying the source of the request.
    DialogFactory.showChangeCountrySheet(activity, getString(R.string.change_country),
        getString(R.string.pickup_des_country_change), getString(R.string.done),
        AppComponent.getInstance().configRepository.getConfig().data.getCountrySpecificValidation(),
        cartItems != null && cartItems.size() > 0, false, false, true,
        new CountrySelectListener(this, source));
  }

  public void showSearchResults(List<AutocompletePrediction> predictions) {
    if (getActivity() == null || getView() == null) return;
    // At most four suggestions are listed: for seven predictions, only the first four go into the
    // adapter. Nothing is listed while the fragment is not added or not visible.
    if (predictions != null && !predictions.isEmpty() && isAdded() && isVisible()
        && predictions.size() > 0) {
      PlacesSuggestionAdapter adapter = new PlacesSuggestionAdapter(getActivity(),
          R.layout.places_suggested_item,
          (predictions.size() > 4) ? predictions.subList(0, 4) : predictions,
          new PlaceItemClickListener(this));
      etSearchAddress.setAdapter(adapter);
      etSearchAddress.showDropDown();
    }
    // The description row shows after every search, and the no-result popup only when there are no
    // predictions.
    llDescription.setVisibility(View.VISIBLE);
    llNoResultPopup.setVisibility(
        predictions == null || predictions.size() == 0 ? View.VISIBLE : View.GONE);

    // An empty result is logged with the typed text and the current country code.
    if (predictions == null || predictions.size() == 0) {
      // Track search not in the same country
      String searchedWord = this.etSearchAddress.getText().toString();
      String selectedCountry = viewModel.getCountryCode();

      Bundle bundle = ViewUtils.bundleOfTwo("EventCategory",
          "SearchLocationOutsideCountry", "EventAction", "SearchContent");
      bundle.putString("DefaultCountry", selectedCountry);
      bundle.putString("SearchedContent", searchedWord);
      App.firebaseAnalytics.logEvent("ChangeCountry", bundle);
    }
  }

  /**
   * The user started typing a place: the pin's hint gives way to the search.
   */
  public final void onSearchTouched() {
    searchMode = 1;
    etSearchAddress.setCursorVisible(true);
    vTriange.setVisibility(View.GONE);
    tvMarkerTitle.setVisibility(View.GONE);
  }

  /**
   * A suggestion was picked: its details are being fetched, so the list and the no-result notice
   * are put away.
   */
  public final void onPredictionSelected() {
    hideKeyboard();
    etSearchAddress.dismissDropDown();
    llNoResultPopup.setVisibility(View.GONE);
    llDescription.setVisibility(View.GONE);
  }

  /**
   * The picked place is known: the map goes there, and the address under the pin follows once
   * the map stops.
   */
  public final void onPlaceFetched(Place place) {
    selectedPlace = place;
    // A null place, or one without a location, still replaces selectedPlace but leaves the camera
    // where it is.
    if (place != null && place.getLocation() != null) {
      moveCamera(place.getLocation());
    }
  }

  /**
   * "Change" on the address: the sheet is put away and the user moves the map to another point.
   */
  public final void openChangeLocation() {
    if (getActivity() == null || getView() == null) return;
    // Dismissed allowing state loss because this can run 200 ms after the click.
    if (addressBottomSheet != null && addressBottomSheet.isAdded()) {
      addressBottomSheet.dismissAllowingStateLoss();
    }
    showMoveMapHint();
    vTriange.setVisibility(View.VISIBLE);
    tvMarkerTitle.setVisibility(View.VISIBLE);
  }

  public interface Callback {
  }

  /**
   * The activity must implement this, as onAttach checks. Every open-mode call from this fragment
   * passes fromSaved as false.
   */
  public interface LocationHost extends BaseHost {
    void goBack();

    void removeFragment(String tag);

    void resetAutoOpenDetail();

    void showSelectedAddress(Address address, boolean selected);

    void setLoading(boolean loading);

    void onAddressAdded(Address address);

    void onAddressUpdated(Address address);

    void openScreen(String screen);

    void onAddressSelected(Address address);

    void resetMap();

    void showSheet();

    void onMapReset();

    void hideLoading();

    void hideSheet();

    void setSearchEnabled(boolean enabled);

    void onLocationChanged(int requestCode, Location location);

    void openLogin(String source, boolean isForCheckout);

    void showMap(boolean show);

    void openCarhop(boolean isForCheckout, boolean isForCart, boolean fromSaved, boolean isForMenu,
        boolean isAutoOpenDetail);

    void openStore(boolean isForCheckout, boolean isForCart, boolean fromSaved, boolean isForMenu,
        boolean isAutoOpenDetail);

    void openDriveThru(boolean isForCheckout, boolean isForCart, boolean fromSaved);

    void closeScreen();

    void openDineIn(boolean isForCheckout, boolean isForCart, boolean fromSaved, boolean isForMenu,
        boolean isAutoOpenDetail);

    void setTitle(String title);
  }
}
