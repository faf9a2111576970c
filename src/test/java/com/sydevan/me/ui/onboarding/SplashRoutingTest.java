/*
 * Checks where the splash sends the user at start-up. The root check runs first. Then someone not
 * logged in gets the welcome video, and someone logged in goes to HomeActivity. A deep link
 * reaches home's extras either way. Login state is set by writing flags into AppPreferences before
 * the splash is built. Next activities are read from Robolectric's record of started intents
 * rather than launched.
 */
package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.ph.egypt.R;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.common.support.internal.misc.AppPreferences;
import stub.backend.Backend;

/**
 * Start-up: the root check, then the welcome video for a new user and home for a known one.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = OnboardingRun.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void newUserGetsTheWelcomeVideoAndKnownUserGoesHome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnboardingRun.settle(3000);
        assertTrue(OnboardingRun.shownFragment(splash, R.id.fl_container) instanceof SplashVideoFragment);
        // A new user stays on the splash: no activity has been started.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // commit writes the flag synchronously, so the second splash reads it as true.
        AppPreferences.getInstance().prefs.edit().putBoolean("IS_LOGGED_IN", true).commit();
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Only 500 ms of settling is needed because a logged-in user is routed without the welcome
        // start-up.
        OnboardingRun.settle(500);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void campaignLinkOfAKnownUserOpensHomeWithTheLinkAction() {
        // Both IS_LOGGED_IN and LOGIN_COMPLETED are set, so this covers a user whose login is
        // complete.
        AppPreferences.getInstance().prefs.edit().putBoolean("IS_LOGGED_IN", true).putBoolean("LOGIN_COMPLETED", true).commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.store.example/menu/offers?utm_source=mail"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        OnboardingRun.settle(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The link's action must arrive in the deeppickuphome bundle under redirect_action; only
        // the key's presence is checked.
        assertTrue(next.getBundleExtra("deeppickuphome").containsKey("redirect_action"));
    }

    @Test
    public void campaignLinkOfANewUserShowsTheWelcomeAndAfterSkipOpensHomeWithTheLinkAction() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.store.example/menu/offers"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        OnboardingRun.settle(3000);
        assertTrue(OnboardingRun.shownFragment(splash, R.id.fl_container) instanceof SplashVideoFragment);
        // Skipping the welcome must still carry the link's action through to home.
        splash.findViewById(R.id.tv_skip_login).performClick();
        OnboardingRun.settle(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBundleExtra("deeppickuphome").containsKey("redirect_action"));
    }

    @Test
    public void rootedDeviceGetsOnlyTheExitSheet() {
        PackageInfo rootApp = new PackageInfo();
        // Installing this package into Robolectric's package manager is what makes the splash
        // treat the device as rooted.
        rootApp.packageName = "com.topjohnwu.magisk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(rootApp);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnboardingRun.settle(500);
        // A null view model and an empty container show that start-up stopped before any routing
        // work.
        assertNull(splash.splashViewModel);
        assertNull(OnboardingRun.shownFragment(splash, R.id.fl_container));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The exit sheet's positive button must finish the splash.
        sheet.findViewById(R.id.btn_positive).performClick();
        OnboardingRun.settle(200);
        assertTrue(splash.isFinishing());
    }
}
