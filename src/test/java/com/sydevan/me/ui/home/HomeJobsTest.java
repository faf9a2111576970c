/*
 * Robolectric tests that drive HomeActivity against a Backend that OnboardingRun serves. They
 * check what the home screen draws, where its widgets and side-menu rows lead, and when the
 * location permission screen comes and goes. Each test starts a fresh backend in setUp, opens the
 * home with OnboardingRun.startHome, acts on its views and then asserts on the fragment that shown
 * reads from fl_full_menu_container. Tests that need other served data stop the setUp backend and
 * replace the field with one built by OnboardingRun.withSeed, so tearDown always stops the backend
 * that is current.
 */
package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ph.egypt.R;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.feedback.FeedbackFragment;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menudetail.MenuDetailFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.profile.favorite.MyFavoriteProductFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.home.sidemenu.SideMenuAdapter;
import com.sydevan.me.ui.home.viewholders.VideoViewHolder;
import com.sydevan.me.ui.onboarding.OnboardingRun;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;
import com.sydevan.me.ui.video.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.AppPreferences;
import stub.backend.Backend;

/**
 * The home jobs from the start: a signed-in user lands on the home screen with what the backend
 * serves, the side menu opens each of its screens, and the location permission screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h851dp-xxhdpi")
public class HomeJobsTest {
    /**
     * Reassigned by the seeded tests; tearDown stops whatever instance this field holds when the
     * test ends.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = OnboardingRun.startBackend();
    }

    @After
    public void tearDown() {
        // Stops the backend before OnboardingRun.endProcess ends the process, so the next test
        // starts with neither of them left over.
        backend.stop();
        OnboardingRun.endProcess();
    }

    /**
     * The fragment that currently fills the full-menu container; assertions use it to tell which
     * screen a click opened.
     */
    private static Fragment shown(HomeActivity home) {
        return OnboardingRun.shownFragment(home, R.id.fl_full_menu_container);
    }

    /**
     * Clicks the name of side-menu row position and then settles; positions follow the adapter, so
     * the separator row has a position of its own.
     */
    private static void clickRow(HomeActivity home, int position) {
        RecyclerView rows = home.getHomeFragment().rvSideMenu;
        // Raw ints used as measure specs have zero mode bits, which means UNSPECIFIED with sizes
        // 1000 and 4000; after layout the rows have view holders to find.
        rows.measure(1000, 4000);
        rows.layout(0, 0, 1000, 4000);
        ((SideMenuAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(position)).tvName.performClick();
        OnboardingRun.settle(1500);
    }

    @Test
    public void signedInUserLandsHomeWithTheServedBannersAndProducts() throws Exception {
        HomeActivity home = OnboardingRun.startHome(backend);

        assertTrue(shown(home) instanceof HomeFragment);
        List<String> seen = OnboardingRun.texts(home.getHomeFragment().rvHome);
        assertTrue(seen.toString(), seen.contains("Today's offers"));
        assertTrue(seen.toString(), seen.contains("Best sellers"));
        assertTrue(seen.toString(), seen.contains("Pepperoni"));
        assertEquals("Sample Customer", home.getHomeFragment().tvName.getText().toString());
        // One order mode, the default one, is drawn ticked.
        TabLayout modes = home.getHomeFragment().tbDeliveryType;
        // A tab counts as ticked when its label carries a start drawable; index 0 of
        // getCompoundDrawablesRelative is the start side.
        List<String> ticked = new ArrayList<>();
        for (int i = 0; i < modes.getTabCount(); i++) {
            TextView label = modes.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_text);
            if (label.getCompoundDrawablesRelative()[0] != null) {
                ticked.add(label.getText().toString());
            }
        }
        // Exactly one tab, "Delivery", may carry the tick.
        assertEquals(List.of("Delivery"), ticked);
        // No place is chosen yet: the header asks for one.
        assertEquals("SELECT LOCATION", home.getHomeFragment().tvDeliverTo.getText().toString());
    }

    /** Taps what shows the text, as a finger on it would reach the first clickable around it. */
    private static void tap(RecyclerView list, String text) {
        // At w393dp and xxhdpi (density 3), 393 × 3 gives 1179 px, the screen's width; a height of
        // 20000 lets every home widget lay out so find can reach it.
        list.measure(1179, 20000);
        list.layout(0, 0, 1179, 20000);
        // find returns null when no laid-out text matches, and the loop below then fails with a
        // NullPointerException.
        View view = find(list, text);
        // Climbs from the text view to the first ancestor with a click listener; some ancestor
        // must have one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        OnboardingRun.settle(2000);
    }

    /**
     * Depth-first and in child order, it returns the first TextView whose text equals the given
     * text exactly, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeWidgetsOpenWhatTheyShow() throws Exception {
        HomeActivity home = OnboardingRun.startHome(backend);
        RecyclerView widgets = home.getHomeFragment().rvHome;

        tap(widgets, "Pepperoni");
        assertTrue(shown(home) instanceof ConfigurableProductDetailFragment);
        // Popping back to the home fragment keeps rvHome on screen for the next tap.
        home.getSupportFragmentManager().popBackStackImmediate();

        tap(widgets, "Sides");
        assertTrue(shown(home) instanceof MenuFragment);
        // The "Sides" widget must open the menu with category_id 20, while "View all" below must
        // open it with 10.
        assertEquals(20, shown(home).getArguments().getInt("category_id"));
        home.getSupportFragmentManager().popBackStackImmediate();

        tap(widgets, "View all");
        assertEquals(10, shown(home).getArguments().getInt("category_id"));
        home.getSupportFragmentManager().popBackStackImmediate();

        // Only laid-out children are checked; every video holder among them gets its play icon
        // clicked.
        for (int i = 0; i < widgets.getChildCount(); i++) {
            if (widgets.getChildViewHolder(widgets.getChildAt(i)) instanceof VideoViewHolder) {
                ((VideoViewHolder) widgets.getChildViewHolder(widgets.getChildAt(i))).ivYoutubeIcon.performClick();
            }
        }
        OnboardingRun.settle(1000);
        // Returns the first started intent that has not yet been consumed, which here is the
        // VideoActivity launch.
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // The video URL is the backend's base URL joined to the served path.
        assertEquals(backend.baseUrl() + "blob/videos/offer.mp4", video.getStringExtra("video_url"));
    }

    /** Minutes before the store closes, the home warns with the served English message. */
    @Test
    public void homeWarnsThatTheStoreClosesSoon() throws Exception {
        HomeActivity home = OnboardingRun.startHome(backend);
        // An end time ten minutes ahead in the app's time zone, on the epoch date; for example, at
        // 14:05:30 the string is "1970-01-01T14:15:30Z".
        String closes = "1970-01-01T" + java.time.LocalTime.now(java.time.ZoneId.of(AppPreferences.getInstance().getTimeZone()))
                .plusMinutes(10).format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss")) + "Z";
        // The Store holds only addressType and endTime, which are the fields the closing message
        // reads here.
        Store store = new Gson().fromJson("{\"addressType\": \"DELIVERY\", \"endTime\": \"" + closes + "\"}", Store.class);

        // The message is called directly with the built store rather than reached through the
        // backend.
        home.getHomeFragment().showStoreClosingMessage(store);

        assertEquals(View.VISIBLE, home.getHomeFragment().storeClosingLayout.getVisibility());
        assertTrue(home.getHomeFragment().storeClosingText.getText().toString().startsWith("The store delivering to you closes in"));
    }

    /** Banners served before their pictures are set are shown without them; the home stays up. */
    @Test
    public void bannersWithoutPicturesLeaveTheHomeUp() throws Exception {
        backend.stop();
        // The opening of the served home list is replaced so that two banners with ids, status,
        // type and title but no picture fields come before the seeded entries.
        backend = OnboardingRun.withSeed("\"home\": [",
                "\"home\": [{\"id\": 8, \"status\": 1, \"widgetType\": \"BANNER_MEDIUM\", \"title\": \"Coming soon\"},"
                        + " {\"id\": 9, \"status\": 1, \"widgetType\": \"BANNER_SMALL\", \"title\": \"Stay tuned\"},", OnboardingRun::startBackend);
        HomeActivity home = OnboardingRun.startHome(backend);

        List<String> seen = OnboardingRun.texts(home.getHomeFragment().rvHome);
        // The seeded "Today's offers" must still be drawn next to the two bare banners.
        assertTrue(seen.toString(), seen.containsAll(List.of("Coming soon", "Stay tuned", "Today's offers")));
    }

    /** A best seller shown at other hours today (lunch and dinner) leaves the home; the next one stays. */
    @Test
    public void bestSellersOutOfTheirHoursAreNotShown() throws Exception {
        backend.stop();
        // Both slots begin later today in Cairo time; at 09:15, for example, they are 11:15–12:15
        // and 13:15–14:15, and substring(0, 5) keeps HH:mm.
        java.time.LocalTime now = java.time.LocalTime.now(java.time.ZoneId.of("Africa/Cairo"));
        String slots = "[{\"from\": \"" + now.plusHours(2).toString().substring(0, 5) + "\", \"to\": \"" + now.plusHours(3).toString().substring(0, 5)
                + "\"}, {\"from\": \"" + now.plusHours(4).toString().substring(0, 5) + "\", \"to\": \"" + now.plusHours(5).toString().substring(0, 5) + "\"}]";
        StringBuilder days = new StringBuilder();
        // Every weekday gets the same slots, so the outcome does not depend on the day the test
        // runs; the first entry opens the object and the rest are joined with commas.
        for (String day : List.of("MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN")) {
            days.append(days.length() == 0 ? "{" : ", ").append('"').append(day).append("\": ").append(slots);
        }
        // Closes the day map and inserts it as displayDay into entry 102 ahead of its position
        // field.
        backend = OnboardingRun.withSeed("{\"id\": 102, \"position\": 2,", "{\"id\": 102, \"displayDay\": " + days + "}, \"position\": 2,", OnboardingRun::startBackend);
        HomeActivity home = OnboardingRun.startHome(backend);

        List<String> seen = OnboardingRun.texts(home.getHomeFragment().rvHome);
        assertTrue(seen.toString(), seen.contains("Best sellers") && seen.contains("Margherita"));
        // Margherita must stay listed under Best sellers, while Pepperoni must be gone.
        assertTrue(seen.toString(), !seen.contains("Pepperoni"));
    }

    /** A signed-in user whose order is on its way sees it on the home's track-order card. */
    @Test
    public void homeShowsTheActiveOrdersCard() throws Exception {
        OnboardingRun.signIn(backend);
        // The order is placed for the cart id stored in AppPreferences after sign-in, so the home
        // sees it as this user's order.
        OnboardingRun.placeOrder(backend, AppPreferences.getInstance().getCartId(), 1);

        HomeActivity home = OnboardingRun.startHome(backend);
        RecyclerView widgets = home.getHomeFragment().rvHome;
        // Laying out the list at full width and a tall height binds the order card, so its texts
        // can be read.
        widgets.measure(1179, 20000);
        widgets.layout(0, 0, 1179, 20000);

        List<String> seen = OnboardingRun.texts(widgets);
        assertTrue(seen.toString(), seen.containsAll(List.of("Your order", "Pending confirmation", "Small margherita")));
    }

    /** A campaign link opened by a signed-in user: the backend reads it as product 202, which opens. */
    @Test
    public void campaignLinkOpensItsProduct() throws Exception {
        OnboardingRun.signIn(backend);
        // An https product link whose query carries a utm parameter; the backend resolves it to
        // product 202.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.store.example/menu/product/202?utm_source=sms"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        OnboardingRun.settle(3000);
        // Takes the HomeActivity that the splash screen started, after settling lets it route.
        HomeActivity home = (HomeActivity) OnboardingRun.launchStarted(splash);
        OnboardingRun.settle(2500);

        // The failure message prints the actual fragment.
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof MenuDetailFragment);
        assertTrue(OnboardingRun.texts(shown(home).getView()).contains("Chicken wings"));
    }

    @Test
    public void eachSideMenuEntryOpensItsScreen() throws Exception {
        // Each pair is an adapter position and the exact fragment class it must open; position 6
        // is skipped.
        HomeActivity home = OnboardingRun.startHome(backend);
        // Adapter positions; 6 is the separator.
        Object[][] entries = {{0, TrackOrderFragment.class}, {1, DealsAndOffersFragment.class},
                {2, DealsAndOffersFragment.class}, {3, MyFavoriteProductFragment.class}, {4, MenuFragment.class},
                {5, OrderHistoryFragment.class}, {7, FeedbackFragment.class}, {8, StaticPageFragment.class},
                {9, StaticPageFragment.class}, {10, StaticPageFragment.class}, {11, StaticPageFragment.class}};
        for (Object[] entry : entries) {
            clickRow(home, (Integer) entry[0]);
            // The classes must be equal, so a subclass of the expected fragment fails the check.
            assertEquals("row " + entry[0], entry[1], shown(home).getClass());
            home.getSupportFragmentManager().popBackStackImmediate();
        }
        // The login header row, outside the list, leads to the profile.
        home.getHomeFragment().rlLogin.performClick();
        OnboardingRun.settle(1500);
        assertTrue(shown(home) instanceof ProfileFragment);
    }

    @Test
    public void sideMenuWebPagesNeedTheNetwork() throws Exception {
        HomeActivity home = OnboardingRun.startHome(backend);
        // With no active network info, the app finds itself offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(null);

        // Row 8 opens a StaticPageFragment when online; offline, the home must stay put and show
        // the no-internet toast.
        clickRow(home, 8);

        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals(home.getString(R.string.txt_no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusalToBeExplainedOpensThePermissionScreenWhichClosesOnceGranted() throws Exception {
        // Marks fine location as one whose refusal the app should explain, which makes the home
        // open the permission screen first.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        HomeActivity home = OnboardingRun.startHome(backend);
        assertTrue(shown(home) instanceof LocationPermissionFragment);

        // The permissions are granted in the shadow before the result callback, so checks made
        // within it find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The result callback is called directly, with a single fine-location grant.
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        OnboardingRun.settle(500);

        assertTrue(shown(home) instanceof HomeFragment);
        // Looking the fragment up by its simple-name tag proves it was removed rather than just
        // covered.
        assertNull(home.getSupportFragmentManager().findFragmentByTag(LocationPermissionFragment.class.getSimpleName()));
    }
}
