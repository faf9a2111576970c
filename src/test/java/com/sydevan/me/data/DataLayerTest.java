/*
 * Checks the data layer against a stub backend that is started before each test and stopped after
 * it. One test runs the splash's config fetch and waits, in short OnboardingRun.settle pauses,
 * until Room's LiveData emits the stored row and the preferences hold the country's phone rules
 * and file address. Another signs in as a guest, spoils the stored access token, and checks that a
 * later call still succeeds and leaves a new token. The last feeds a 401 with an empty body
 * straight into NetworkCallback.
 */
package com.sydevan.me.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.OnboardingRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.ConfigData;
import app.core.common.support.internal.misc.ConfigDao;
import common.SplashRepository;
import okhttp3.ResponseBody;
import retrofit2.Response;
import stub.backend.Backend;

/**
 * The data layer as the app joins it: the config the splash fetches kept in the Room database
 * "Ph_db" that App.onCreate opens, and an expired access token refreshed by the app's client.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Set in startBackend and stopped in stopBackend around every test.
     */
    private Backend backend;

    @Before
    public void startBackend() {
        backend = OnboardingRun.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theFetchedConfigIsKeptUnderItsLanguageAndItsCountryRulesStored() {
        AppPreferences preferences = AppPreferences.getInstance();
        // The country is set before the fetch, because the stored rules asserted below belong to
        // this country.
        preferences.setCountryName("EGY");
        new SplashRepository(AppComponent.getInstance()).prepareSplash();
        // The fetch runs asynchronously; this pause lets it reach the backend and write the
        // database before the query below.
        OnboardingRun.settle(1500);

        LiveData<ConfigData> stored = ((ConfigDao) DbHelper.getInstance2().getMenuDao()).getConfigLiveData("En");
        List<ConfigData> seen = new ArrayList<>();
        // observeForever is needed because there is no lifecycle owner here, and Room's LiveData
        // only queries while it is observed.
        stored.observeForever(seen::add);
        // Waits for at most 60 pauses of 50 until the latest emission is not null, since the first
        // value can arrive before the row is written.
        for (int i = 0; i < 60 && (seen.isEmpty() || seen.get(seen.size() - 1) == null); i++) {
            OnboardingRun.settle(50);
        }
        // Reads the latest value, which is the row stored under the language key En.
        assertEquals("En", seen.get(seen.size() - 1).key);
        // the Egyptian number rules of the config, as the login screen checks them
        assertEquals(10, preferences.prefs.getInt("phnLength", 0));
        assertEquals("1[0125][0-9]{8}", preferences.prefs.getString("phnRegex", null));
        // the stored config's file addresses, where the home and menus are fetched from
        assertTrue(preferences.getBlobStorageApi().startsWith(backend.baseUrl()));
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheCallSentAgain() {
        AtomicReference<Result<UserModel>> guest = new AtomicReference<>();
        // A guest sign-in gives the app a session that the refresh below can start from.
        ApiService.getInstance().apiClient.guestLogin().enqueue(new NetworkCallback<UserModel>() {
            @Override
            public void onResponse(Result<UserModel> result) {
                guest.set(result);
            }
        });
        assertTrue(await(guest).isSuccessful());
        // commit writes synchronously, so the next request already carries the spoiled token.
        AppPreferences.getInstance().prefs.edit().putString("access_token", "expired").commit();

        AtomicReference<Result<List<Address>>> addresses = new AtomicReference<>();
        // This call first meets the spoiled token, so success here can only come from a refreshed
        // and resent request.
        ApiService.getInstance().getAddresses().enqueue(new NetworkCallback<List<Address>>() {
            @Override
            public void onResponse(Result<List<Address>> result) {
                addresses.set(result);
            }
        });
        assertTrue(await(addresses).isSuccessful());
        // A changed stored token proves a refresh happened, not merely that the backend accepted
        // the old token.
        assertNotEquals("expired", AppPreferences.getInstance().getAccessToken());
    }

    @Test
    public void anExpiredSessionWithAnEmptyBodyIsReportedAsExpired() {
        AtomicReference<Result<UserModel>> answer = new AtomicReference<>();
        // Calls Retrofit's two-argument onResponse directly, with no Call object and a 401 whose
        // body is empty, so the status mapping is tested without the backend.
        new NetworkCallback<UserModel>() {
            @Override
            public void onResponse(Result<UserModel> result) {
                answer.set(result);
            }
        }.onResponse(null, Response.error(401, ResponseBody.create(null, "")));
        // Even with no error body to read, the 401 status alone maps to SESSION_EXPIRED.
        assertEquals(FailureResponse.Status.SESSION_EXPIRED, answer.get().getFailureResponse().getStatus());
    }

    /**
     * Polls for at most 100 pauses of 50 until a callback sets the answer. It then fails with a
     * message instead of handing null to the caller.
     */
    private static <T> T await(AtomicReference<T> answer) {
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            OnboardingRun.settle(50);
        }
        assertNotNull("no answer from the backend", answer.get());
        return answer.get();
    }
}
