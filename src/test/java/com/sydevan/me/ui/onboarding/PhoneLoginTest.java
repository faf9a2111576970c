/*
 * Drives phone-number login from the splash's login link through the code screen and profile
 * creation to home, with a fresh backend per test. setUp leaves an OnBoardingActivity showing the
 * login fragment. requestCode types a number and sends it, and enter types a four-digit code into
 * four boxes and continues. Codes are read back from the backend with lastOtp, keyed by dial code
 * and number, or by an empty dial code and the address for email codes, so no test guesses them.
 * Every step is followed by settle so that posted work and responses land before the next
 * assertion.
 */
package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.ph.egypt.R;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.EmailVerificationFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.common.support.internal.misc.AppPreferences;
import stub.backend.Backend;

/**
 * Phone login: the number gets a code from the backend, the code logs in, a new user creates a
 * profile and arrives home; a wrong code shows the server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    /**
     * Ten digits without the dial code; lookups add the dial code from AppPreferences or as a
     * literal.
     */
    private static final String NUMBER = "1012345678";
    private Backend backend;
    /**
     * The activity launched from the splash's login link; every helper and test looks its
     * fragments up here.
     */
    private OnBoardingActivity activity;

    @Before
    public void setUp() {
        backend = OnboardingRun.startBackend();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnboardingRun.settle(3000);
        splash.findViewById(R.id.tv_login).performClick();
        activity = (OnBoardingActivity) OnboardingRun.launchStarted(splash);
        OnboardingRun.settle(1500);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private OTPVerificationFragment requestCode() {
        return requestCode(NUMBER);
    }

    private OTPVerificationFragment requestCode(String number) {
        // The login fragment is found by its class's simple name used as its tag, so it must have
        // been added under that tag.
        OnBoardingFragment login = (OnBoardingFragment) activity.getSupportFragmentManager().findFragmentByTag(OnBoardingFragment.class.getSimpleName());
        login.etMobileNumber.setText(number);
        login.btnSendOtp.performClick();
        OnboardingRun.settle(1500);
        // Returns null when no code screen was added, as happens when the number is refused before
        // any request.
        return (OTPVerificationFragment) activity.getSupportFragmentManager().findFragmentByTag(OTPVerificationFragment.class.getSimpleName());
    }

    /**
     * Precondition: code has at least four characters, or substring throws. Each box gets one
     * character before Continue submits them.
     */
    private static void enter(OTPVerificationFragment screen, String code) {
        screen.et1.setText(code.substring(0, 1));
        screen.et2.setText(code.substring(1, 2));
        screen.et3.setText(code.substring(2, 3));
        screen.et4.setText(code.substring(3, 4));
        screen.btnContinue.performClick();
        OnboardingRun.settle(1500);
    }

    @Test
    public void newUserLogsInWithTheCodeCreatesAProfileAndArrivesHome() {
        OTPVerificationFragment codeScreen = requestCode();
        assertNotNull(codeScreen);
        // The code the backend actually issued for this dial code and number is used, never a
        // fixed value.
        String code = backend.lastOtp(AppPreferences.getInstance().getCountryDialCode(), NUMBER);
        enter(codeScreen, code);

        CreateProfileFragment profile = (CreateProfileFragment) OnboardingRun.shownFragment(activity, R.id.fl_container);
        profile.etName.setText("Mona Adel");
        profile.etEmail.setText("mona@mail.example");
        profile.requireView().findViewById(R.id.btn_continue).performClick();
        OnboardingRun.settle(1500);

        assertTrue(OnboardingRun.launchStarted(activity) instanceof HomeActivity);
        // Login is checked through the stored IS_LOGGED_IN flag; the default of false makes an
        // unset flag fail.
        assertTrue(AppPreferences.getInstance().prefs.getBoolean("IS_LOGGED_IN", false));
    }

    @Test
    public void wrongCodeShowsTheRefusalAndStaysOnTheCodeScreen() {
        OTPVerificationFragment codeScreen = requestCode();
        String code = backend.lastOtp(AppPreferences.getInstance().getCountryDialCode(), NUMBER);
        // Picks a code that surely differs from the issued one: 1111 when the issued code is 0000,
        // otherwise 0000.
        enter(codeScreen, code.equals("0000") ? "1111" : "0000");

        assertEquals("The code you entered is incorrect", ShadowToast.getTextOfLatestToast());
        assertTrue(OnboardingRun.shownFragment(activity, R.id.fl_container) instanceof OTPVerificationFragment);
    }

    @Test
    public void codeByEmailLogsInWithTheCodeSentToTheAddress() {
        OTPVerificationFragment codeScreen = requestCode();
        codeScreen.tvOtpEmail.performClick();
        OnboardingRun.settle(500);
        EmailVerificationFragment emailScreen = (EmailVerificationFragment) OnboardingRun.shownFragment(activity, R.id.fl_container);
        emailScreen.etEmail.setText("mona@mail.example");
        emailScreen.btSubmit.performClick();
        OnboardingRun.settle(1500);
        OTPVerificationFragment emailCode = (OTPVerificationFragment) OnboardingRun.shownFragment(activity, R.id.fl_container);
        // Email codes are stored under an empty dial code with the address in place of the number.
        enter(emailCode, backend.lastOtp("", "mona@mail.example"));

        CreateProfileFragment profile = (CreateProfileFragment) OnboardingRun.shownFragment(activity, R.id.fl_container);
        // The address used to get the email code must already be filled into the profile form.
        assertEquals("mona@mail.example", profile.etEmail.getText().toString());
    }

    @Test
    public void knownCustomerGoesHomeWithoutProfileCreation() {
        // This number belongs to a customer the backend already knows, so entering the code must
        // go straight to home without a profile form.
        OTPVerificationFragment codeScreen = requestCode("1000000001");
        // The dial code is written out as +20 here instead of being read from AppPreferences.
        enter(codeScreen, backend.lastOtp("+20", "1000000001"));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void numberOutsideTheCountryRuleIsRefusedBeforeAnyCode() {
        // Nine digits: the login screen refuses the number, so no code screen appears. The hint
        // shows the invalid-number message, and the backend holds no code for it.
        assertNull(requestCode("201234567"));
        OnBoardingFragment login = (OnBoardingFragment) OnboardingRun.shownFragment(activity, R.id.fl_container);
        assertEquals(AppPreferences.getInstance().getInvalidPhoneMessage(), login.tvMobileNoHint.getText().toString());
        assertNull(backend.lastOtp("+20", "201234567"));
    }

    @Test
    public void profileWithoutANameIsRefusedAndMayBeLeftForLater() {
        enter(requestCode(), backend.lastOtp("+20", NUMBER));
        CreateProfileFragment profile = (CreateProfileFragment) OnboardingRun.shownFragment(activity, R.id.fl_container);
        profile.etEmail.setText("mona@mail.example");
        profile.requireView().findViewById(R.id.btn_continue).performClick();
        OnboardingRun.settle(500);
        assertEquals(View.VISIBLE, profile.tvNameError.getVisibility());
        // With the name left empty, the name error shows and a null next-started intent proves
        // nothing was launched.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Skip still reaches home, with is_login set to true in the intent.
        profile.requireView().findViewById(R.id.tv_skip).performClick();
        OnboardingRun.settle(1000);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("is_login", false));
    }

    /** A resend tapped without a network shows the snackbar and leaves no loader over the screen. */
    @Test
    public void resendWithoutNetworkLeavesNoLoader() {
        OTPVerificationFragment codeScreen = requestCode();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection when the resend is tapped.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Resend is enabled directly instead of waiting for the screen to enable it.
        codeScreen.enableResend();
        codeScreen.tvResend.performClick();
        OnboardingRun.settle(500);

        assertNotNull(codeScreen.snackbar);
        // Passes whether the loader was never created or was created and then dismissed.
        assertTrue(activity.loaderDialog == null || !activity.loaderDialog.isShowing());
    }
}
