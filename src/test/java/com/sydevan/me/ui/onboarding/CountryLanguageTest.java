/*
 * Checks how country and language are chosen on the welcome screen and on the onboarding language
 * screen, each test building its activity anew under Robolectric. setUp starts a backend, which
 * also resets the app's stored preferences and singletons, so a choice made in one test does not
 * reach the next. Each test advances time only through OnboardingRun.settle, then checks both the
 * stored preference and what the screen now shows.
 */
package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;


import com.ph.egypt.R;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.common.support.internal.misc.AppPreferences;
import stub.backend.Backend;

/**
 * Country and language: chosen on the welcome screen, and on the language screen that a caller
 * opens with the current language.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryLanguageTest {
    /**
     * Started in setUp and stopped in tearDown; this class does not close the database after a
     * test.
     */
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
    public void welcomeScreenSwitchesToArabic() {
        // setup() creates, starts and resumes the splash; the three seconds of looper time give it
        // room to put the welcome fragment in place.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnboardingRun.settle(3000);
        SplashVideoFragment welcome = (SplashVideoFragment) OnboardingRun.shownFragment(splash, R.id.fl_container);
        welcome.rbArabic.performClick();
        OnboardingRun.settle(500);
        // The stored language code must change at once, before any screen is left.
        assertEquals("Ar", AppPreferences.getInstance().getAppLanguage());
        // Compared against the resource login_ar rather than a fixed string, so a new wording in
        // the resources keeps the test passing.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_ar), welcome.tvLogin.getText().toString());
    }

    /** Once Arabic is chosen, the home shows the app's own texts in Arabic, right to left. */
    @Test
    public void arabicHomeReadsRightToLeft() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnboardingRun.settle(3000);
        ((SplashVideoFragment) OnboardingRun.shownFragment(splash, R.id.fl_container)).rbArabic.performClick();
        OnboardingRun.settle(500);
        // Skipping login as a guest, which starts the home activity.
        splash.findViewById(R.id.tv_skip_login).performClick();
        OnboardingRun.settle(3000);
        // Robolectric only records the started home, so it is built here from that intent.
        HomeActivity home = (HomeActivity) OnboardingRun.launchStarted(splash);
        OnboardingRun.settle(1000);

        // An Arabic text shown on the home screen, which must come from the app's own resources.
        assertTrue(OnboardingRun.texts(home.getHomeFragment().getView()).contains("تغيير البلد"));
        // The direction is read from the window's decor view, which covers the whole screen.
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void welcomeScreenChangesTheCountry() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnboardingRun.settle(3000);
        // Opens the country sheet, picks the row whose text contains this name and confirms.
        OnboardingRun.chooseCountry(splash.findViewById(R.id.tv_change_country), "United Arab Emirates");
        // Both the country path and the dial code must follow the chosen country.
        assertEquals("ARE", AppPreferences.getInstance().getCountryPath());
        assertEquals("+971", AppPreferences.getInstance().getCountryDialCode());
        SplashVideoFragment welcome = (SplashVideoFragment) OnboardingRun.shownFragment(splash, R.id.fl_container);
        // Whatever country code was stored must also be the label shown on the welcome screen.
        assertEquals(AppPreferences.getInstance().getCountryCode(), welcome.tvCountryCode.getText().toString());
    }


    @Test
    public void languageScreenStoresTheChoiceAndGoesOnToLogin() {
        // Opening onboarding with a current language makes it show the language choice first
        // rather than the login form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnBoardingActivity.class).putExtra("current_language", "En");
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class, intent).setup().get();
        OnboardingRun.settle(500);
        ChooseCountryAndLanguageFragment choice = (ChooseCountryAndLanguageFragment) OnboardingRun.shownFragment(activity, R.id.fl_container);
        choice.rbArabic.performClick();
        // Continue must store the choice and replace the choice with the login form in the same
        // container.
        choice.btSelectContinue.performClick();
        OnboardingRun.settle(500);
        assertEquals("Ar", AppPreferences.getInstance().getAppLanguage());
        assertTrue(OnboardingRun.shownFragment(activity, R.id.fl_container) instanceof OnBoardingFragment);
    }
}
