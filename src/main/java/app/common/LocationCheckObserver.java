/*
 * Handles a location check result for the home screen. On success it may fetch validation again
 * for delivery, or give the returned store the selected order type's address type and open it. On
 * failure it picks a reaction by code: an alert, a dialog, a promo failure, or a reverse-geocode
 * first. The fragment's view model, pending dialog, promo flags and progress are shared state that
 * it reads and writes.
 */
package app.common;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Services;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.DialogFactory;
import androidx.lifecycle.Observer;
import app.core.common.support.internal.misc.StringUtils;

/**
 * Reacts to a location check result: on success it may save a store for the chosen order type, and
 * on failure it shows the alert or dialog that fits the response code.
 */
public final class LocationCheckObserver implements Observer {
    /**
     * All UI and view model access goes through this fragment, so it must still be attached when a
     * result arrives.
     */
    public final HomeFragment homeFragment;
    /**
     * Address text that was already known. An empty value makes the delivery path fetch validation
     * from the coordinates.
     */
    public final String address;
    /**
     * Latitude used for the delivery re-fetch and the 400 reverse-geocode.
     */
    public final double latitude;
    /**
     * Longitude used together with latitude in the same two places.
     */
    public final double longitude;
    public final boolean fromCoordinates;

    /**
     * fromCoordinates decides, on a 400 failure, whether an address is looked up for latitude and
     * longitude before the failure is shown.
     */
    public LocationCheckObserver(
            HomeFragment homeFragment,
            String address,
            double latitude,
            double longitude,
            boolean fromCoordinates) {
        this.homeFragment = homeFragment;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.fromCoordinates = fromCoordinates;
    }

    @Override
    public final void onChanged(Object p) {
        // The observed value must be a Result, or this cast throws ClassCastException.
        Result result = (Result) p;
        // Failed results must carry a failure response, since its code is read without a null
        // check.
        if (result.isSuccessful()) {
            // Success with null data skips both the store handling and the offline log.
            LocationValidator validator = (LocationValidator) result.getData();
            if (validator != null) {
                // The order type must be non-null, or the equalsIgnoreCase call below throws.
                String orderType = homeFragment.homeMainViewModel.repository2.getSelectedDeliveryType();
                // For delivery, the location is set from the coordinates only when no address text
                // was given.
                if (orderType.equalsIgnoreCase("DELIVERY")) {
                    if (StringUtils.isNullOrEmpty(address)) {
                        // Passes null and false, so this fetch comes from the coordinates alone.
                        homeFragment.fetchLocationValidation(latitude, longitude, null, false);
                    }
                } else if (homeFragment.homeMainViewModel.getSavedAddress() == null && validator.getStore() != null) {
                    // The store has to offer the selected order type
                    boolean serviceAvailable = true;
                    // Missing Services, or an order type the switch does not list, counts as
                    // available. A service is offered when its flag is non-zero.
                    Services services = validator.getStore().getServices();
                    // A switch on a String compares case-sensitively, so "store" in lower case
                    // falls to default and counts as available. The DELIVERY check above ignores
                    // case.
                    if (services != null) {
                        // Only these four types are checked. Any other type counts as available.
                        switch (orderType) {
                            case "STORE":
                                // For STORE, the TAK flag decides, so 0 means not offered and 1
                                // means offered.
                                serviceAvailable = services.getTak() != 0;
                                break;
                            case "DRIVETHRU":
                                serviceAvailable = services.getDriveThru() != 0;
                                break;
                            case "CARHOP":
                                serviceAvailable = services.getCarHop() != 0;
                                break;
                            case "DINEIN":
                                serviceAvailable = services.getDin() != 0;
                                break;
                            default:
                                break;
                        }
                    }
                    // When the service is not offered, the store is left as it is and not opened.
                    if (serviceAvailable) {
                        // The subtype keeps the order type, while STORE and CARHOP end up with
                        // address type PICKUP.
                        validator.getStore().setAddressSubType(orderType);
                        // Example: DRIVETHRU gives subtype and type DRIVETHRU, while CARHOP gives
                        // subtype CARHOP with type overwritten to PICKUP on the next line.
                        validator.getStore().setAddressType(orderType);
                        // This check ignores case, unlike the switch above.
                        if (orderType.equalsIgnoreCase("STORE") || orderType.equalsIgnoreCase("CARHOP")) {
                            validator.getStore().setAddressType("PICKUP");
                        }
                        // The store is read after the types are set, so it carries the new address
                        // fields.
                        Store store = validator.getStore();
                        // The store is saved before its menu is checked, and the whole result goes
                        // to StoreMenuObserver.
                        HomeFragment.openStoreWithData(homeFragment, null, store, false, false);
                    }
                }
            }
            // Runs for any order type once the validator has an offline store, and only logs.
            if (validator != null && validator.getStore() != null && !validator.getStore().isOnline()) {
                // Logged at error level under the fragment's tag, with the validator's menu id.
                Log.e(HomeFragment.TAG,
                        "checkForNewMenu: started fetching menu for " + validator.getMenuId());
            }
        } else {
            // The loader is hidden for every failure code. Codes not handled below end here.
            homeFragment.hideProgress();
            // 409 and 411 show the same alert and differ only in the boolean passed.
            if (result.getFailureResponse().getCode() == 409) {
                // The message is shown under the "homePage" screen name in the language saved in
                // preferences.
                homeFragment.showErrorMessage(result.getFailureResponse().getMessage(), "homePage",
                        AppPreferences.getInstance().getLanguage());
            } else if (result.getFailureResponse().getCode() == 411) {
                // Same call and arguments as for 409.
                homeFragment.showErrorMessage(result.getFailureResponse().getMessage(), "homePage",
                        AppPreferences.getInstance().getLanguage());
            } else if (result.getFailureResponse().getCode() == 457) {
                // Read once and reused for the dialog or the fallback message.
                FailureResponse failureResponse = result.getFailureResponse();
                // The dialog needs a heading and at least one attribute. Otherwise a plain error
                // popup shows the message.
                if (failureResponse.getHeading() != null && failureResponse.getAttributesList() != null
                        && failureResponse.getAttributesList().size() != 0) {
                    // The fragment keeps a single pending dialog that the code below replaces.
                    Dialog dialog = homeFragment.pendingDialog;
                    // An open dialog is dismissed first so two never stack.
                    if (dialog != null && dialog.isShowing()) {
                        // Only a showing dialog is dismissed, and a closed one is simply replaced
                        // below.
                        homeFragment.pendingDialog.dismiss();
                    }
                    // A Dialog needs a live activity, so nothing is shown when it is gone or
                    // finishing.
                    if (homeFragment.getActivity() != null && !homeFragment.getActivity().isFinishing()) {
                        // A null layout is treated as not visible, so the dialog still shows.
                        RelativeLayout rlNoInternetError = homeFragment.rlNoInternetError;
                        // No dialog while the no-internet screen is shown
                        if (rlNoInternetError == null || rlNoInternetError.getVisibility() != View.VISIBLE) {
                            // The old reference is cleared before the new dialog is created, so
                            // the field never points at the dismissed one.
                            homeFragment.pendingDialog = null;
                            homeFragment.pendingDialog = new Dialog(homeFragment.getActivity());
                            // A PromoDismissListener for the fragment is handed over with the
                            // dialog, failure and activity.
                            DialogFactory.showFailureDialog(homeFragment.pendingDialog, failureResponse,
                                    homeFragment.getActivity(), new PromoDismissListener(homeFragment));
                        }
                    }
                } else {
                    // Without a heading or attributes, the message alone is shown as an alert.
                    homeFragment.showErrorMessage(failureResponse.getMessage(), "homePage",
                            AppPreferences.getInstance().getLanguage());
                }
            } else if (result.getFailureResponse().getCode() == 400) {
                // Same heading and attribute rule as for 457. Without them the generic failure
                // handler runs.
                if (result.getFailureResponse().getAttributesList() != null
                        && result.getFailureResponse().getAttributesList().size() != 0
                        && result.getFailureResponse().getHeading() != null) {
                    // This is the same failure response read again and kept for the calls below.
                    FailureResponse failureResponse = result.getFailureResponse();
                    // The failure is recorded on the fragment as well as shown.
                    homeFragment.promoShown = true;
                    // Kept on the fragment so that later handling can use it without this
                    // observer.
                    homeFragment.failureResponse = failureResponse;
                    // Coordinates-based checks reverse-geocode first, while address-based checks
                    // show the failure at once.
                    if (fromCoordinates) {
                        // With coordinates, an address is looked up first and
                        // LocationFailureObserver receives the failure.
                        homeFragment.homeMainViewModel.geocodeLatLng(latitude, longitude)
                                .observe(homeFragment, new ResolveLocationObserver(homeFragment, true));
                    } else {
                        // The failure is shown directly, since the address is already known.
                        homeFragment.showPromoFailure(failureResponse);
                    }
                } else {
                    // A 400 without attributes or a heading gets the fragment's generic failure
                    // handling.
                    homeFragment.handleFailure(result.getFailureResponse());
                }
            }
        }
    }
}
