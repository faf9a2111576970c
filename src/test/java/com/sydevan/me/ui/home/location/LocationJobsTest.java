/*
 * Drives HomeActivity under Robolectric through each way of choosing how and where to order. Each
 * test checks the outcome in AppPreferences, in the fragment held by fl_full_menu_container, and
 * in one case in the backend's address list. Every test starts signed in, with the country config
 * loaded, in openHomeSignedIn. Every test ends by stopping the backend and ending the process, so
 * no test inherits another's database or preferences. Several tests call other tests as their
 * first steps, so changing one of those also changes where its callers start. Each user action is
 * followed by OnboardingRun.settle before anything is read.
 */
package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.ph.egypt.R;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.custonviews.MySupportMapFragment;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;
import com.sydevan.me.ui.home.menu.MenuJobsTest;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.onboarding.OnboardingRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import common.SplashRepository;
import stub.backend.Backend;

/**
 * The location jobs from the home screen, against the stand-in backend: the order mode switched
 * on the store screen's tabs, a delivery point checked by the server and saved as an address, a
 * saved address picked, and a store chosen for pickup (from the lists, or the one nearest the
 * device), dine-in (by its code), drive-thru and carhop; each choice becomes the mode, place and
 * menu the app orders for, and the home screen shows it. Then the refusals: a point outside every
 * delivery area, a point in another country, a closed store, carhop without the car's details.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {
    /**
     * Created anew for every test in openHomeSignedIn and stopped in stopBackend; the tests only
     * hand it on and stop it.
     */
    private Backend backend;
    /**
     * The activity under test. top() and every other screen lookup go through its support fragment
     * manager.
     */
    private HomeActivity home;

    @Before
    public void openHomeSignedIn() throws Exception {
        // The backend must run before signIn, which is handed it.
        backend = OnboardingRun.startBackend();
        OnboardingRun.signIn(backend);
        // The splash loads the country's config before it opens the home screen.
        new SplashRepository(AppComponent.getInstance()).prepareSplash();
        // Polls at most 40 times, 100 ms each, until the country status leaves 0. The loop also
        // ends after the 40th pass if the status never changes, and the home is then built
        // regardless.
        for (int i = 0; i < 40 && AppPreferences.getInstance().getCountryStatus() == 0; i++) {
            OnboardingRun.settle(100);
        }
        // setup() takes the activity through create, start, resume and visible before the first
        // assertion.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OnboardingRun.settle(1500);
    }

    @After
    public void stopBackend() {
        // Stopped before endProcess so that nothing is still answering requests when the process
        // state is dropped.
        backend.stop();
        // As when the process ends: the next test's App builds its database afresh.
        OnboardingRun.endProcess();
    }

    @Test
    public void orderModeSwitchesFromPickupToDeliveryOnTheTabs() {
        HomeFragment homeScreen = (HomeFragment) top();
        // The STORE tab is found through indexOfTabType, so the test follows whatever tab order
        // the home builds rather than a fixed position.
        homeScreen.tbDeliveryType.getTabAt(homeScreen.indexOfTabType("STORE")).select();
        OnboardingRun.settle(1000);
        DeliveryPickupFragment pickup = (DeliveryPickupFragment) top();

        // tab() matches on the screen's addressSubTypes and fails with an AssertionError if the
        // screen offers no DELIVERY type.
        tab(pickup, "DELIVERY").select();
        OnboardingRun.settle(1000);

        assertTrue(top() instanceof LocationFragment);
        // Switching modes replaces the pickup screen rather than stacking the map over it, so the
        // old fragment is no longer added.
        assertFalse(pickup.isAdded());
        assertEquals("DELIVERY", AppPreferences.getInstance().getCurrentMode());
    }

    /** Pickup chosen from its home tab and then Delivery: the selected look moves with the mode. */
    @Test
    public void homeTabsSelectedLookMovesWithTheMode() {
        HomeFragment homeScreen = (HomeFragment) top();
        // The tab's view is clicked rather than select() being called, so the path of a real tap
        // is exercised.
        homeScreen.tbDeliveryType.getTabAt(homeScreen.indexOfTabType("STORE")).view.performClick();
        OnboardingRun.settle(1000);
        DeliveryPickupFragment screen = (DeliveryPickupFragment) top();
        // City 1, then store 2 of that city; the same choice is asserted in
        // pickupStoreChosenFromTheCityAndStoreLists.
        pick(screen.etCityAuto, screen.etStoreAuto, 2);
        screen.btnPickupProceed.performClick();
        OnboardingRun.settle(1500);
        // Exactly one tab, Pickup, may carry the selected look, so a stale look left on another
        // tab fails the list comparison.
        assertEquals(List.of("Pickup"), selectedLook(homeScreen));

        // Another test is reused as the second step: it picks the saved address a1, which switches
        // the mode to DELIVERY.
        savedAddressPickedBecomesTheDeliveryAddress();
        assertEquals(List.of("Delivery"), selectedLook(homeScreen));
    }

    @Test
    public void deliveryPointCheckedByTheServerIsSavedAsTheAddress() throws Exception {
        // The assertions expect the server to accept this point and name it Downtown, Cairo,
        // Egypt.
        LocationFragment map = openMapAt(new LatLng(30.045, 31.236));
        assertTrue(map.isLocationValid);
        assertEquals("Downtown, Cairo, Egypt", map.tvLocation.getText().toString());

        map.btnConfirmLocation.performClick();
        OnboardingRun.settle(500);
        LocationAddressBottomSheet sheet = map.addressBottomSheet;
        sheet.etBuildingName.setText("Building 7");
        // Continue stays disabled while only the building is filled; the flat number is required
        // as well.
        assertFalse(sheet.btnContinue.isEnabled());
        sheet.etFlatNo.setText("12");
        assertTrue(sheet.btnContinue.isEnabled());
        sheet.btnContinue.performClick();
        OnboardingRun.settle(1500);

        Address saved = AppPreferences.getInstance().getSavedAddress().getAddress();
        assertEquals("Building 7", saved.bldgName);
        // The saved address is tied to store 1, the store the server matched to the point.
        assertEquals(1, saved.storeId);
        assertEquals("DELIVERY", AppPreferences.getInstance().getCurrentMode());
        assertEquals("HOME", ((HomeFragment) top()).tvTag.getText().toString());
        assertTrue(top() instanceof HomeFragment);
        // The call runs synchronously on the test thread. It shows the address reached the server
        // with the same id and flat number, not only the preferences.
        List<Address> onServer = ApiService.getInstance().apiClient.fetchAddresses().execute().body().getData();
        assertTrue(onServer.stream().anyMatch(a -> saved.id.equals(a.id) && "12".equals(a.flatNum)));
    }

    @Test
    public void savedAddressPickedBecomesTheDeliveryAddress() {
        // The home's deliver-to line opens the saved address list.
        home.findViewById(R.id.tv_deliver_to).performClick();
        OnboardingRun.settle(1500);
        SavedAddressFragment list = (SavedAddressFragment) top();

        // Child 0 is the first laid-out row, which the test expects to hold address a1.
        list.rvSavedAddress.getChildAt(0).performClick();
        OnboardingRun.settle(1000);

        assertEquals("a1", AppPreferences.getInstance().getSavedAddress().getAddress().id);
        assertEquals("DELIVERY", AppPreferences.getInstance().getCurrentMode());
        assertTrue(top() instanceof HomeFragment);
    }

    @Test
    public void pickupStoreChosenFromTheCityAndStoreLists() {
        // The pickup screen is opened through the activity's callback, bypassing the home tabs.
        home.onPickupSelected(true);
        OnboardingRun.settle(1500);
        DeliveryPickupFragment screen = (DeliveryPickupFragment) top();
        pick(screen.etCityAuto, screen.etStoreAuto, 2);
        screen.btnPickupProceed.performClick();
        OnboardingRun.settle(1500);

        // Pickup is stored under the mode name STORE.
        assertStoreChosen(2, "STORE");
    }

    @Test
    public void pickupOffersTheStoreNearestTheDevice() {
        // The permissions and a last-known GPS fix are set before the pickup screen opens, so the
        // location button has a fix to use straight away.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The assertions below expect 30.0630, 31.2200 to lie nearest store 2, Nile View, in
        // Cairo.
        here.setLatitude(30.0630);
        here.setLongitude(31.2200);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        home.onPickupSelected(true);
        OnboardingRun.settle(1500);
        DeliveryPickupFragment screen = (DeliveryPickupFragment) top();

        // frame_use_my_location fills both the city field and the store field from the nearest
        // store.
        screen.getView().findViewById(R.id.frame_use_my_location).performClick();
        OnboardingRun.settle(1500);

        assertEquals("Cairo", screen.etCityAuto.getText().toString());
        assertEquals("Nile View", screen.etStoreAuto.getText().toString());
        assertEquals(2, screen.selectedPickupStore.getStoreId());
    }

    /** No fix is known yet: the next one, here from the network rather than GPS, picks the store. */
    @Test
    public void pickupWaitsForTheDevicesNextFix() {
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are enabled but no last-known fix is set, so the store can only come from
        // a fix that arrives later.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        home.onPickupSelected(true);
        OnboardingRun.settle(1500);
        DeliveryPickupFragment screen = (DeliveryPickupFragment) top();

        screen.getView().findViewById(R.id.frame_use_my_location).performClick();
        // The shorter settle lets the screen ask for updates before simulateLocation hands the
        // network fix to the registered listeners.
        OnboardingRun.settle(500);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.0630);
        here.setLongitude(31.2200);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        OnboardingRun.settle(1500);

        // The same point as in pickupOffersTheStoreNearestTheDevice gives the same store 2, this
        // time through the network provider.
        assertEquals(2, screen.selectedPickupStore.getStoreId());
    }

    @Test
    public void dineInStoreChosenByItsCode() {
        home.onDineInSelected(true);
        OnboardingRun.settle(1500);
        DineInFragment screen = (DineInFragment) top();
        // Code 1 fills the store field with Downtown before Proceed is pressed.
        enterStoreCode(screen.etManualStore, screen.tvManualSubmit, "1");
        assertEquals("Downtown", screen.etStoreAuto.getText().toString());
        screen.btnPickupProceed.performClick();
        OnboardingRun.settle(1500);

        // Dine-in is stored under the mode name DINEIN.
        assertStoreChosen(1, "DINEIN");
    }

    @Test
    public void driveThruStoreChosen() {
        home.onDriveThruSelected(true);
        OnboardingRun.settle(1500);
        DriveThruFragment screen = (DriveThruFragment) top();
        // Drive-thru takes store 1 of city 1 from its lists.
        pick(screen.etCityAuto, screen.etStoreAuto, 1);
        screen.btnPickupProceed.performClick();
        OnboardingRun.settle(1500);

        assertStoreChosen(1, "DRIVETHRU");
    }

    @Test
    public void driveThruStoreChosenByItsCode() {
        home.onDriveThruSelected(true);
        OnboardingRun.settle(1500);
        DriveThruFragment screen = (DriveThruFragment) top();
        // frameUseScanQr opens the code entry, where the field and the submit button live.
        screen.frameUseScanQr.performClick();
        OnboardingRun.settle(1000);
        enterStoreCode(screen.etManualStore, screen.tvManualSubmit, "1");
        // Proceed becomes enabled only once the code has been accepted.
        assertTrue(screen.btnPickupProceed.isEnabled());
        screen.btnPickupProceed.performClick();
        OnboardingRun.settle(1500);

        assertStoreChosen(1, "DRIVETHRU");
    }

    @Test
    public void carhopStoreChosenWithTheCarsDetails() {
        CarhopFragment screen = openCarhopWithStoreCode();
        // The car's details typed here are kept as the chosen store's delivery instructions.
        screen.tvDeliveryInstructions.setText("White car");
        screen.btnPickupProceed.performClick();
        OnboardingRun.settle(1500);

        assertStoreChosen(1, "CARHOP");
        assertEquals("White car", AppPreferences.getInstance().getSavedAddress().getStore().getDeliveryInstructions());
    }

    /**
     * The sides page seen for delivery, then carhop chosen: the potato wedges, which carhop does
     * not serve, offer the modes that do; the one picked opens its screen.
     */
    @Test
    public void productTheModeDoesNotServeOffersTheModesThatDo() {
        // Category 20 is opened once under the starting mode, then popBackStackImmediate returns
        // to the home before carhop is chosen.
        home.openCategory(20);
        OnboardingRun.settle(2000);
        home.getSupportFragmentManager().popBackStackImmediate();
        carhopStoreChosenWithTheCarsDetails();
        home.openCategory(20);
        OnboardingRun.settle(2000);
        // The row's parent is the page's list. It is measured and laid out tall so that every row
        // is shown and click() can find the mode label.
        View page = (View) MenuJobsTest.row(top().getView(), "Garlic bread").getParent();
        page.measure(1000, 20000);
        page.layout(0, 0, 1000, 20000);
        // A product that carhop does not serve shows the modes it does serve as a clickable label,
        // which opens a mode dialog.
        assertTrue(MenuJobsTest.click(page, "Pickup | Dine-in | Delivery"));
        OnboardingRun.settle(300);
        RecyclerView modes = ShadowDialog.getLatestDialog().findViewById(R.id.rv_pickup_modes);
        // The dialog's list is laid out 1000 by 300 so its rows are shown before the click looks
        // for Pickup.
        modes.measure(0, 0);
        modes.layout(0, 0, 1000, 300);
        assertTrue(MenuJobsTest.click(modes, "Pickup"));
        OnboardingRun.settle(1500);
        assertTrue(top() instanceof DeliveryPickupFragment);
    }

    // Rules and refusals

    @Test
    public void pointOutsideEveryDeliveryAreaShowsTheServersMessage() {
        // The point 29.95, 31.10 is expected to fall outside every delivery area.
        LocationFragment map = openMapAt(new LatLng(29.95, 31.10));

        assertFalse(map.isLocationValid);
        // The server's message panel replaces the address container.
        assertEquals(View.VISIBLE, map.llOutSideOfPolygon.getVisibility());
        assertEquals(View.GONE, map.clAddressContainerView.getVisibility());
        assertEquals("Sorry, this address is outside our delivery areas", map.tvDescription.getText().toString());
    }

    @Test
    public void pointInAnotherCountryOffersToSwitchToIt() {
        // The server answers that this point lies in the United Arab Emirates, and the fragment
        // offers the switch in a dialog.
        LocationFragment map = openMapAt(new LatLng(25.0805, 55.1403));

        assertFalse(map.isLocationValid);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(((TextView) sheet.findViewById(R.id.tv_description)).getText().toString().endsWith("change your country to United Arab Emirates?"));
        sheet.findViewById(R.id.btn_change_country).performClick();
        OnboardingRun.settle(2000);

        assertEquals("ARE", AppPreferences.getInstance().getCountrySlug());
        // After the switch, the same camera position is judged again and now counts as valid.
        assertTrue(map.isLocationValid);
    }

    @Test
    public void countryChangedOnThePickupScreenIsTheHomesToo() {
        // An Egyptian store is the saved place; the pickup screen then moves to the Emirates.
        pickupStoreChosenFromTheCityAndStoreLists();
        // With an Egyptian store saved by the reused test, the pickup screen is reopened and its
        // country changed.
        home.onPickupSelected(true);
        OnboardingRun.settle(1500);
        DeliveryPickupFragment screen = (DeliveryPickupFragment) top();
        OnboardingRun.chooseCountry(screen.getView().findViewById(R.id.ll_change_country), "United Arab Emirates (+971)");

        assertEquals("ARE", AppPreferences.getInstance().getCountrySlug());
        assertEquals("AED", AppPreferences.getInstance().getCurrency());
        // The home's deliver-to line falls back to the uppercased select_location text, because
        // the saved Egyptian store no longer applies.
        assertEquals(home.getString(R.string.select_location).toUpperCase(), home.getHomeFragment().tvDeliverTo.getText().toString());
        // City 3 and store 5 come from the Emirates' lists, which are loaded only after the
        // switch.
        assertTrue(screen.etCityAuto.selectItemById(3));
        OnboardingRun.settle(500);
        assertTrue(screen.etStoreAuto.selectItemById(5));
        OnboardingRun.settle(500);
        screen.btnPickupProceed.performClick();
        OnboardingRun.settle(1500);
        assertStoreChosen(5, "STORE");
    }

    /** The side menu's country moves the home to the Emirates' settings, menu and modes, and back. */
    @Test
    public void countryChangedFromTheHomesSideMenuAndBack() {
        // The reused test leaves an Egyptian pickup store chosen and the home screen on top.
        pickupStoreChosenFromTheCityAndStoreLists();
        HomeFragment homeScreen = (HomeFragment) top();
        home.findViewById(R.id.iv_menu).performClick();
        OnboardingRun.settle(300);
        OnboardingRun.chooseCountry(home.findViewById(R.id.tv_country_name), "United Arab Emirates (+971)");

        // Slug, currency, dial code and menu id are joined into one string, so a failure shows all
        // four at once; the Emirates use menu 2.
        assertEquals("ARE AED +971 2", AppPreferences.getInstance().getCountrySlug() + " " + AppPreferences.getInstance().getCurrency()
                + " " + AppPreferences.getInstance().getCountryDialCode() + " " + AppPreferences.getInstance().getMenuId());
        // The Emirates offer only three modes; Drive-thru and Carhop drop out of the home tabs.
        assertEquals(List.of("Delivery", "Pickup", "Dine-in"), modes(homeScreen));
        assertEquals("SELECT LOCATION", homeScreen.tvDeliverTo.getText().toString());
        // The home list is laid out tall so that texts() reads every row of the Emirates' menu.
        homeScreen.rvHome.measure(1000, 20000);
        homeScreen.rvHome.layout(0, 0, 1000, 20000);
        assertEquals(List.of("Best sellers", "Margherita", "35.00 AED", "Order"), OnboardingRun.texts(homeScreen.rvHome));

        home.findViewById(R.id.iv_menu).performClick();
        OnboardingRun.settle(300);
        OnboardingRun.chooseCountry(home.findViewById(R.id.tv_country_name), "Egypt (+20)");
        assertEquals("EGY EGP +20 1", AppPreferences.getInstance().getCountrySlug() + " " + AppPreferences.getInstance().getCurrency()
                + " " + AppPreferences.getInstance().getCountryDialCode() + " " + AppPreferences.getInstance().getMenuId());
        // Switching back to Egypt restores menu 1 and all five mode tabs.
        assertEquals(List.of("Delivery", "Pickup", "Dine-in", "Drive-thru", "Carhop"), modes(homeScreen));
    }

    /** The Emirates offer no dine-in: after the switch the screen says so and moves to delivery. */
    @Test
    public void countryChangedOnTheDineInScreenWhereTheNewCountryHasNoDineIn() {
        // The reused test leaves Egyptian dine-in store 1 chosen before the dine-in screen is
        // reopened.
        dineInStoreChosenByItsCode();
        home.onDineInSelected(true);
        OnboardingRun.settle(1500);
        DineInFragment screen = (DineInFragment) top();
        OnboardingRun.chooseCountry(screen.getView().findViewById(R.id.ll_change_country), "United Arab Emirates (+971)");

        assertEquals("ARE", AppPreferences.getInstance().getCountrySlug());
        assertEquals("AED", AppPreferences.getInstance().getCurrency());
        assertEquals(home.getString(R.string.select_location).toUpperCase(), home.getHomeFragment().tvDeliverTo.getText().toString());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Dine in is not available", ((TextView) notice.findViewById(R.id.tv_header)).getText().toString());
        // The notice's button leads to the delivery map, because the Emirates have no dine-in.
        notice.findViewById(R.id.btn_explore_menu).performClick();
        OnboardingRun.settle(1500);
        assertTrue(top() instanceof LocationFragment);
    }

    @Test
    public void closedStoreIsRefusedAndNothingChanges() {
        home.onDineInSelected(true);
        OnboardingRun.settle(1500);
        DineInFragment screen = (DineInFragment) top();
        // Snapshot of mode and place, compared after the refusal to show that nothing was saved.
        String chosen = chosenPlace();
        // Code 3 is expected to name a store that the backend reports as closed.
        enterStoreCode(screen.etManualStore, screen.tvManualSubmit, "3");
        screen.btnPickupProceed.performClick();
        OnboardingRun.settle(1500);

        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("This store is closed now, please try later",
                ((TextView) refusal.findViewById(R.id.tv_dialog_msg)).getText().toString());
        // The refusal leaves the dine-in screen on top instead of returning to the home.
        assertSame(screen, top());
        assertEquals(chosen, chosenPlace());
    }

    /** The closed store's dialog: "Change" keeps the dine-in screen, "Explore menu" opens the menu. */
    @Test
    public void closedStoresDialogChangesTheStoreOrExploresTheMenu() {
        home.onDineInSelected(true);
        OnboardingRun.settle(1500);
        DineInFragment screen = (DineInFragment) top();
        enterStoreCode(screen.etManualStore, screen.tvManualSubmit, "3");
        screen.btnPickupProceed.performClick();
        OnboardingRun.settle(1500);
        // btn_positive, the dialog's Change, dismisses it and leaves the dine-in screen in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        OnboardingRun.settle(500);
        assertSame(screen, top());

        // A second Proceed brings the closed-store dialog back, this time to use its other button.
        screen.btnPickupProceed.performClick();
        OnboardingRun.settle(1500);
        TextView explore = ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative);
        assertEquals("Explore menu", explore.getText().toString());
        explore.performClick();
        OnboardingRun.settle(1500);
        assertTrue(top() instanceof MenuFragment);
    }

    @Test
    public void unknownStoreNumberIsRefusedWithItsNumber() {
        home.onDineInSelected(true);
        OnboardingRun.settle(1500);
        DineInFragment screen = (DineInFragment) top();
        // An unknown code is refused on submit, before Proceed, and the message repeats the
        // number, here 77.
        enterStoreCode(screen.etManualStore, screen.tvManualSubmit, "77");

        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("Store not found", ((TextView) refusal.findViewById(R.id.tv_header)).getText().toString());
        assertEquals("No store has the number 77", ((TextView) refusal.findViewById(R.id.tv_msg)).getText().toString());
        assertSame(screen, top());
    }

    /** Drive-thru takes a store number from its scan entry; the refusal names it and offers the list. */
    @Test
    public void driveThruRefusesAnUnknownStoreNumberWithItsNumber() {
        home.onDriveThruSelected(true);
        OnboardingRun.settle(1500);
        DriveThruFragment screen = (DriveThruFragment) top();
        screen.frameUseScanQr.performClick();
        OnboardingRun.settle(1000);
        // Drive-thru's refusal takes the same number path as dine-in, through the scan entry's
        // field.
        enterStoreCode(screen.etManualStore, screen.tvManualSubmit, "78");

        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("No store has the number 78", ((TextView) refusal.findViewById(R.id.tv_msg)).getText().toString());
        // The refusal also offers a button back to the store list.
        assertEquals("Select from list", ((TextView) refusal.findViewById(R.id.btn_select_store)).getText().toString());
        assertSame(screen, top());
    }

    @Test
    public void carhopWithoutTheCarsDetailsIsNotSent() {
        CarhopFragment screen = openCarhopWithStoreCode();
        // Snapshot taken once the store code is accepted but before Proceed, so an unchanged value
        // shows that nothing was saved.
        String chosen = chosenPlace();
        screen.btnPickupProceed.performClick();
        OnboardingRun.settle(500);

        // The car's details are missing, so the only response is the vehicle_location_error_msg
        // toast.
        assertEquals(home.getString(R.string.vehicle_location_error_msg), ShadowToast.getTextOfLatestToast());
        assertSame(screen, top());
        assertEquals(chosen, chosenPlace());
    }

    @Test
    public void tapOnTheMapsOverlayGoesOnToTheMap() {
        // TouchableWrapper is an inner class, so it needs an enclosing MySupportMapFragment; the
        // fragment is never attached.
        View overlay = new MySupportMapFragment().new TouchableWrapper(home);
        // A down at 5,5 and an up 9 ms later must both return false: the overlay consumes neither,
        // so the tap goes on to the map under it.
        assertFalse(overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertFalse(overlay.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0)));
    }

    // Helpers

    private Fragment top() {
        // Tests cast this result to the screen they expect, so a different screen on top fails
        // with a ClassCastException.
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
    }

    private LocationFragment openMapAt(LatLng point) {
        // Each call reopens the map through the delivery callback, so every point starts from a
        // fresh LocationFragment.
        home.onDeliverySelected();
        OnboardingRun.settle(1500);
        LocationFragment map = (LocationFragment) top();
        // The map must be ready before the camera is moved, or moveCamera would have nothing to
        // act on.
        assertNotNull(map.map);
        map.map.moveCamera(CameraUpdateFactory.newLatLng(point));
        // The settle after the camera move gives the fragment time to react to the new point
        // before the caller reads its state.
        OnboardingRun.settle(1000);
        return map;
    }

    private static com.google.android.material.tabs.TabLayout.Tab tab(LocationBaseFragment screen, String type) {
        // A tab's index equals the index of its type in addressSubTypes, which is what lets a type
        // be turned into a tab.
        for (int i = 0; i < screen.addressSubTypes.size(); i++) {
            if (screen.addressSubTypes.get(i).getType().equals(type)) {
                return screen.tbDeliveryType.getTabAt(i);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static List<String> modes(HomeFragment homeScreen) {
        List<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < homeScreen.tbDeliveryType.getTabCount(); i++) {
            // Labels come from each tab's custom view; a tab without one would throw here.
            labels.add(((TextView) homeScreen.tbDeliveryType.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_text)).getText().toString());
        }
        return labels;
    }

    /** The home tabs whose label wears the selected look: the check mark and black text. */
    private static List<String> selectedLook(HomeFragment homeScreen) {
        List<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < homeScreen.tbDeliveryType.getTabCount(); i++) {
            TextView label = homeScreen.tbDeliveryType.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_text);
            // Relative drawable 0 is the start drawable, meaning the check mark. A tab counts only
            // when it has that mark and its text is pure black.
            if (label.getCompoundDrawablesRelative()[0] != null && label.getCurrentTextColor() == android.graphics.Color.BLACK) {
                labels.add(label.getText().toString());
            }
        }
        return labels;
    }

    private static void pick(KFCAutoCompleteView city, KFCAutoCompleteView store, int storeId) {
        // The city is always id 1. The settle after it lets the store list load for that city
        // before a store is chosen.
        assertTrue(city.selectItemById(1));
        OnboardingRun.settle(500);
        assertTrue(store.selectItemById(storeId));
        OnboardingRun.settle(500);
    }

    /** From the code scanner, the user taps the code field, types the store's code and submits. */
    private static void enterStoreCode(TextView field, View submit, String code) {
        // The field is clicked before the text is set, as a user taps it first; the settle after
        // submit lets the lookup finish before the caller asserts.
        field.performClick();
        OnboardingRun.settle(300);
        field.setText(code);
        submit.performClick();
        OnboardingRun.settle(500);
    }

    private CarhopFragment openCarhopWithStoreCode() {
        home.onCarhopSelected(true);
        OnboardingRun.settle(1500);
        CarhopFragment screen = (CarhopFragment) top();
        // Only the store code is entered, so the car's details are left for each caller to fill or
        // omit.
        enterStoreCode(screen.etManualStore, screen.tvManualSubmit, "1");
        return screen;
    }

    /** The mode and the store or address the app orders for. */
    private static String chosenPlace() {
        SavedAddress saved = AppPreferences.getInstance().getSavedAddress();
        // Yields for example "STORE store 2" or "DELIVERY address a1", and "null" in place of the
        // place when nothing is saved.
        return AppPreferences.getInstance().getCurrentMode() + " " + (saved == null ? null
                : saved.getStore() != null ? "store " + saved.getStore().getStoreId() : "address " + saved.getAddress().id);
    }

    private void assertStoreChosen(int storeId, String mode) {
        SavedAddress saved = AppPreferences.getInstance().getSavedAddress();
        // Besides store and mode, the active menu id must be the store's own, and the home tag
        // must show the store's name in capitals. The cast in the tag check requires the home to
        // be on top.
        assertEquals(storeId, saved.getStore().getStoreId());
        assertEquals(mode, AppPreferences.getInstance().getCurrentMode());
        assertEquals(saved.getStore().getMenuId(), AppPreferences.getInstance().getMenuId());
        assertEquals(saved.getStore().getLocalizedName().toUpperCase(), ((HomeFragment) top()).tvTag.getText().toString());
    }
}
