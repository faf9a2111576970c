package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ph.egypt.R;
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
import com.sydevan.me.data.db.DbHelper;

/**
 * Country and language: chosen on the welcome screen, and on the language screen that a caller
 * opens with the current language.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryLanguageTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = OnboardingRun.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        // the next test's application is a new process: it opens its own database
        DbHelper.instance = null;
    }

    @Test
    public void welcomeScreenSwitchesToArabic() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnboardingRun.settle(3000);
        SplashVideoFragment welcome = (SplashVideoFragment) OnboardingRun.shownFragment(splash, R.id.fl_container);
        welcome.rbArabic.performClick();
        OnboardingRun.settle(500);
        assertEquals("Ar", AppPreferences.getInstance().getAppLanguage());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_ar), welcome.tvLogin.getText().toString());
    }

    @Test
    public void languageScreenStoresTheChoiceAndGoesOnToLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnBoardingActivity.class).putExtra("current_language", "En");
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class, intent).setup().get();
        OnboardingRun.settle(500);
        ChooseCountryAndLanguageFragment choice = (ChooseCountryAndLanguageFragment) OnboardingRun.shownFragment(activity, R.id.fl_container);
        choice.rbArabic.performClick();
        choice.btSelectContinue.performClick();
        OnboardingRun.settle(500);
        assertEquals("Ar", AppPreferences.getInstance().getAppLanguage());
        assertTrue(OnboardingRun.shownFragment(activity, R.id.fl_container) instanceof OnBoardingFragment);
    }
}
