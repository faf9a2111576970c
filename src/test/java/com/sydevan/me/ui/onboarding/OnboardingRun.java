package com.sydevan.me.ui.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ph.egypt.R;
import com.sydevan.me.App;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.OTPVerificationRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import app.core.common.support.internal.misc.ApiService;
import butterknife.internal.DebouncingOnClickListener;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.CountryPreferences;
import app.core.common.support.internal.misc.HomeDataCache;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import stub.backend.Backend;

/**
 * Test helper: runs the app's screens as Android would under Robolectric against the stand-in
 * backend (started activities are launched, the main looper and the network are let run).
 */
public final class OnboardingRun {
    private OnboardingRun() {
    }

    /**
     * Runs start (which starts the stand-in backend) over a copy of the backend's seed data with
     * one text replaced, for a case that needs data the seed lacks.
     */
    public static <T> T withSeed(String text, String replacement, Callable<T> start) throws Exception {
        Path data = Files.createTempFile("seed", ".json");
        data.toFile().deleteOnExit();
        Files.writeString(data, Files.readString(Paths.get("stubs/backend/data.json")).replace(text, replacement));
        System.setProperty("stub.backend.data", data.toString());
        try {
            return start.call();
        } finally {
            System.clearProperty("stub.backend.data");
        }
    }

    /**
     * Starts the stand-in backend and points the app's base-URL setting at it. The app's
     * singletons are dropped first, as in a new process, so they are built again over this test's
     * application and address.
     */
    public static Backend startBackend() {
        Backend backend = Backend.start(0);
        AppPreferences.instance = null;
        CountryPreferences.instance = null;
        AppSession.instance = null;
        HomeDataCache.instance = null;
        clearStatic(ApiService.class, "instance");
        clearStatic(AppComponent.class, "instance");
        // bound views take clicks again: a click that a former test left unsettled keeps them off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        AppPreferences.getInstance().prefs.edit().putString("BASE_URL", backend.baseUrl()).commit();
        // The database an earlier test of this JVM left (a static, with that test's observers) is
        // closed, and the app's start runs again over this test's application.
        if (DbHelper.instance != null) {
            DbHelper.instance.close();
            DbHelper.instance = null;
            ((App) RuntimeEnvironment.getApplication()).onCreate();
        }
        connectWifi();
        return backend;
    }

    /**
     * The device's networks carry their type names (WIFI, MOBILE), as the app's network checks
     * read them; Robolectric leaves the names empty.
     */
    public static void connectWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    private static void clearStatic(Class<?> type, String field) {
        try {
            Field instance = type.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs the seeded customer in with the code the backend sent, through the app's own client
     * (NetworkCallback keeps the tokens), and stores the user as the code screen does.
     */
    public static UserModel signIn(Backend backend) throws Exception {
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
        return user[0];
    }

    /** A signed-in start: the launcher routes to the home screen, which loads. */
    public static HomeActivity startHome(Backend backend) throws Exception {
        signIn(backend);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(3000);
        Activity home = launchStarted(splash);
        settle(2500);
        return (HomeActivity) home;
    }

    /**
     * An order of two of one item for the seed customer's home address, paid with the method
     * given, placed as the checkout places it through the app's HTTP client (its session); returns
     * the backend's "orderPlaced" (the order and the new cart's id).
     */
    public static JsonObject placeOrder(Backend backend, String cartId, int paymentMethodId) throws Exception {
        post(backend, "order-service/v9/cart", "{\"cartId\":\"" + cartId + "\",\"couponCode\":\"\",\"addressSubType\":\"DELIVERY\",\"clusterId\":\"1_1\","
                + "\"items\":[{\"id\":111,\"catId\":51,\"typeId\":\"simple\",\"qty\":2,\"isDefault\":true}]}");
        JsonObject placed = post(backend, "order-service/v9/order", "{\"cartId\":\"" + cartId + "\",\"paymentMethodId\":" + paymentMethodId
                + ",\"addressId\":\"a1\",\"orderType\":\"DELIVERY\",\"couponCode\":\"\"}");
        return placed.getAsJsonObject("data").getAsJsonObject("orderPlaced");
    }

    private static JsonObject post(Backend backend, String path, String json) throws Exception {
        Request request = new Request.Builder().url(backend.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = ApiService.getInstance().httpClient.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The database is the process's: a next test starts with its own, as a new process would. */
    public static void endProcess() {
        if (DbHelper.instance != null) {
            DbHelper.instance.close();
            DbHelper.instance = null;
        }
    }

    /** Runs the work off the main thread (as Room asks) and returns its result. */
    public static <T> T offMain(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts the user sees under a view, in order. */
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

    /** Taps the change-country button, picks the country on the sheet and confirms. */
    public static void chooseCountry(View changeCountry, String country) {
        changeCountry.performClick();
        settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView countries = sheet.findViewById(R.id.rv_countries);
        countries.measure(0, 0);
        countries.layout(0, 0, 1000, 2000);
        for (int i = 0; i < countries.getChildCount(); i++) {
            for (String text : texts(countries.getChildAt(i))) {
                if (text.contains(country)) {
                    countries.getChildAt(i).performClick();
                    break;
                }
            }
        }
        sheet.findViewById(R.id.btn_done).performClick();
        settle(2000);
    }

    /** Lets the main looper run for about the given time while network answers arrive. */
    public static void settle(long millis) {
        for (long waited = 0; waited < millis; waited += 50) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The activity the given one started last, launched, or null when it started none. */
    public static Activity launchStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        ComponentName component = next.getComponent();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows started activities until the screen stays; returns the one showing. */
    public static Activity follow(Activity activity, long settleMillis) {
        Activity current = activity;
        for (int i = 0; i < 5; i++) {
            settle(settleMillis);
            Activity next = launchStarted(current);
            if (next == null) {
                return current;
            }
            current = next;
        }
        return current;
    }

    /** The fragment showing in the activity's container, or null. */
    public static Fragment shownFragment(Activity activity, int containerId) {
        return activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(containerId) : null;
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 2340;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
