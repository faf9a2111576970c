package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.OTPVerificationRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.feedback.FeedbackFragment;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.profile.favorite.MyFavoriteProductFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.home.sidemenu.SideMenuAdapter;
import com.sydevan.me.ui.onboarding.OnboardingRun;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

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

import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppPreferences;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import stub.backend.Backend;

/**
 * The home jobs from the start: a signed-in user lands on the home screen with what the backend
 * serves, the side menu opens each of its screens, and the location permission screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h851dp-xxhdpi")
public class HomeJobsTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = OnboardingRun.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        endProcess();
    }

    /** The database is the process's: a next test starts with its own, as a new process would. */
    public static void endProcess() {
        if (DbHelper.instance != null) {
            DbHelper.instance.close();
            DbHelper.instance = null;
        }
    }

    /**
     * Signs the seeded customer in with the code the backend sent, through the app's own client
     * (NetworkCallback keeps the tokens), and stores the user as the code screen does.
     */
    public static void signIn(Backend backend) throws Exception {
        Call<BaseResponse<OtpResponseData>> send = ApiService.getInstance().apiClient.sendOTP(
                new OTPRequestModel("1000000001", "+20", "EGY", "PHONE", "OTP", ""));
        String otpId = send.execute().body().getData().getOtpId();
        Call<BaseResponse<UserModel>> verify = ApiService.getInstance().apiClient.verifyOtp(
                new OTPVerificationRequestModel(backend.lastOtp("+20", "1000000001"), 0, "EGY", 0, otpId, "PHONE"));
        UserModel[] user = new UserModel[1];
        new NetworkCallback<UserModel>() {
            @Override
            public void onResponse(Result<UserModel> result) {
                user[0] = result.getData();
            }
        }.onResponse(verify, verify.execute());
        AppPreferences.getInstance().saveUser(user[0]);
        AppPreferences.getInstance().prefs.edit().putBoolean("IS_LOGGED_IN", true).commit();
    }

    /** A signed-in start: the launcher routes to the home screen, which loads. */
    public static HomeActivity startHome(Backend backend) throws Exception {
        signIn(backend);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnboardingRun.settle(3000);
        Activity home = OnboardingRun.launchStarted(splash);
        OnboardingRun.settle(2500);
        return (HomeActivity) home;
    }

    /** The texts the user sees under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static Fragment shown(HomeActivity home) {
        return OnboardingRun.shownFragment(home, R.id.fl_full_menu_container);
    }

    private static void clickRow(HomeActivity home, int position) {
        RecyclerView rows = home.getHomeFragment().rvSideMenu;
        rows.measure(1000, 4000);
        rows.layout(0, 0, 1000, 4000);
        ((SideMenuAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(position)).tvName.performClick();
        OnboardingRun.settle(1500);
    }

    @Test
    public void signedInUserLandsHomeWithTheServedBannersAndProducts() throws Exception {
        HomeActivity home = startHome(backend);

        assertTrue(shown(home) instanceof HomeFragment);
        List<String> seen = texts(home.getHomeFragment().rvHome);
        assertTrue(seen.toString(), seen.contains("Today's offers"));
        assertTrue(seen.toString(), seen.contains("Best sellers"));
        assertTrue(seen.toString(), seen.contains("Pepperoni"));
        assertEquals("Sample Customer", home.getHomeFragment().tvName.getText().toString());
    }

    /** Taps what shows the text, as a finger on it would reach the first clickable around it. */
    private static void tap(RecyclerView list, String text) {
        list.measure(1179, 20000);
        list.layout(0, 0, 1179, 20000);
        View view = find(list, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        OnboardingRun.settle(2000);
    }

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
        HomeActivity home = startHome(backend);
        RecyclerView widgets = home.getHomeFragment().rvHome;

        tap(widgets, "Pepperoni");
        assertTrue(shown(home) instanceof ConfigurableProductDetailFragment);
        home.getSupportFragmentManager().popBackStackImmediate();

        tap(widgets, "Sides");
        assertTrue(shown(home) instanceof MenuFragment);
        assertEquals(20, shown(home).getArguments().getInt("category_id"));
        home.getSupportFragmentManager().popBackStackImmediate();

        tap(widgets, "View all");
        assertEquals(10, shown(home).getArguments().getInt("category_id"));
    }

    /** A signed-in user whose order is on its way sees it on the home's track-order card. */
    @Test
    public void homeShowsTheActiveOrdersCard() throws Exception {
        signIn(backend);
        String cart = "{\"cartId\":\"" + AppPreferences.getInstance().getCartId() + "\"";
        post("order-service/v9/cart", cart + ",\"couponCode\":\"\",\"addressSubType\":\"DELIVERY\",\"clusterId\":\"1_1\","
                + "\"items\":[{\"id\":111,\"catId\":51,\"typeId\":\"simple\",\"qty\":2,\"isDefault\":true}]}");
        post("order-service/v9/order", cart + ",\"paymentMethodId\":1,\"addressId\":\"a1\",\"orderType\":\"DELIVERY\",\"couponCode\":\"\"}");

        HomeActivity home = startHome(backend);
        RecyclerView widgets = home.getHomeFragment().rvHome;
        widgets.measure(1179, 20000);
        widgets.layout(0, 0, 1179, 20000);

        List<String> seen = texts(widgets);
        assertTrue(seen.toString(), seen.containsAll(List.of("Your order", "Pending confirmation", "Small margherita")));
    }

    private void post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(backend.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = ApiService.getInstance().httpClient.newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    @Test
    public void eachSideMenuEntryOpensItsScreen() throws Exception {
        HomeActivity home = startHome(backend);
        // Adapter positions; 6 is the separator.
        Object[][] entries = {{0, TrackOrderFragment.class}, {1, DealsAndOffersFragment.class},
                {2, DealsAndOffersFragment.class}, {3, MyFavoriteProductFragment.class}, {4, MenuFragment.class},
                {5, OrderHistoryFragment.class}, {7, FeedbackFragment.class}, {8, StaticPageFragment.class},
                {9, StaticPageFragment.class}, {10, StaticPageFragment.class}, {11, StaticPageFragment.class}};
        for (Object[] entry : entries) {
            clickRow(home, (Integer) entry[0]);
            assertEquals("row " + entry[0], entry[1], shown(home).getClass());
            home.getSupportFragmentManager().popBackStackImmediate();
        }
        home.getHomeFragment().rlLogin.performClick();
        OnboardingRun.settle(1500);
        assertTrue(shown(home) instanceof ProfileFragment);
    }

    @Test
    public void sideMenuWebPagesNeedTheNetwork() throws Exception {
        HomeActivity home = startHome(backend);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(null);

        clickRow(home, 8);

        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals(home.getString(R.string.txt_no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusalToBeExplainedOpensThePermissionScreenWhichClosesOnceGranted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        HomeActivity home = startHome(backend);
        assertTrue(shown(home) instanceof LocationPermissionFragment);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        OnboardingRun.settle(500);

        assertTrue(shown(home) instanceof HomeFragment);
        assertNull(home.getSupportFragmentManager().findFragmentByTag(LocationPermissionFragment.class.getSimpleName()));
    }
}
