/*
 * Checks the ways in that skip the phone form: skipping as a guest, Google and Facebook sign-in,
 * and a guest who logs in later from the home's side menu. Robolectric only records the activities
 * the app starts, so each test builds the next activity itself, either through
 * OnboardingRun.launchStarted or by building it from the recorded intent. Results are delivered by
 * hand with receiveResult, with the result code and intent the finished activity set. The backend
 * is started fresh for every test, which also resets the stored guest and login state.
 */
package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ph.egypt.R;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.common.support.internal.misc.AppPreferences;
import stub.backend.Backend;
import stub.signin.SignInActivity;

/**
 * Guest login from the welcome screen, and Google and Facebook logins through the sign-in
 * stand-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestSocialLoginTest {
    /**
     * Started in setUp and stopped in tearDown; it also hands out the sign-in codes read in the
     * last test.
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
    public void guestSkipsLoginAndGoesHome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnboardingRun.settle(3000);
        // The skip tap, after the splash had time to settle, must start the home activity.
        splash.findViewById(R.id.tv_skip_login).performClick();
        OnboardingRun.settle(3000);
        assertTrue(OnboardingRun.launchStarted(splash) instanceof HomeActivity);
    }

    @Test
    public void newGoogleAndFacebookUsersGoOnToCreateAProfile() {
        // Runs the same steps once for each button, each time on a new onboarding activity, so
        // nothing is left over from the pass before.
        for (int view : new int[]{R.id.ll_google_login, R.id.ll_facebook_login}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnBoardingActivity.class);
            OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class, intent).setup().get();
            OnboardingRun.settle(1000);
            activity.findViewById(view).performClick();
            // The tap must start the SignInActivity; the check reads its intent without launching
            // it.
            Intent signIn = shadowOf(activity).getNextStartedActivity();
            assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());

            // Built from the very intent the app sent, so the extras the app passed are there.
            Activity screen = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
            ((android.widget.EditText) screen.findViewById(android.R.id.text1)).setText("sam" + view + "@mail.example");
            screen.findViewById(android.R.id.button1).performClick();
            // Hands the sign-in result back to onboarding by hand, with the code and intent the
            // sign-in screen set.
            shadowOf(activity).receiveResult(signIn, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            OnboardingRun.settle(1500);
            // A user unknown to the backend must be sent to profile creation.
            assertTrue(OnboardingRun.shownFragment(activity, R.id.fl_container) instanceof CreateProfileFragment);
        }
    }

    @Test
    public void guestLogsInFromHomeAndReturnsToIt() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnboardingRun.settle(3000);
        splash.findViewById(R.id.tv_skip_login).performClick();
        OnboardingRun.settle(3000);
        HomeActivity home = (HomeActivity) OnboardingRun.launchStarted(splash);
        OnboardingRun.settle(1000);
        // The value 1 is what skipping login stores for a guest.
        assertEquals(1, AppPreferences.getInstance().getGuestState());
        View menu = home.getHomeFragment().getView();
        menu.findViewById(R.id.iv_menu).performClick();
        OnboardingRun.settle(500);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rl_guest_login).getVisibility());
        // performClick returns true only when a click listener is set on the row.
        assertTrue(menu.findViewById(R.id.rl_guest_login).performClick());
        // The login activity the home started, built from its recorded intent.
        OnBoardingActivity login = (OnBoardingActivity) OnboardingRun.launchStarted(home);
        OnboardingRun.settle(1000);

        OnBoardingFragment form = (OnBoardingFragment) OnboardingRun.shownFragment(login, R.id.fl_container);
        form.etMobileNumber.setText("1000000001");
        form.btnSendOtp.performClick();
        OnboardingRun.settle(1500);
        OTPVerificationFragment code = (OTPVerificationFragment) OnboardingRun.shownFragment(login, R.id.fl_container);
        // The code is read from the backend under the dial code and number just sent; it fills
        // four one-character boxes.
        String otp = backend.lastOtp("+20", "1000000001");
        code.et1.setText(otp.substring(0, 1));
        code.et2.setText(otp.substring(1, 2));
        code.et3.setText(otp.substring(2, 3));
        code.et4.setText(otp.substring(3, 4));
        code.btnContinue.performClick();
        OnboardingRun.settle(1500);

        // The login must finish with result code 101 rather than open anything new.
        assertTrue(login.isFinishing());
        assertEquals(101, shadowOf(login).getResultCode());
        assertEquals(0, AppPreferences.getInstance().getGuestState());
        Intent next = shadowOf(login).getNextStartedActivity();
        // Passes when the login started nothing, or started something other than a new home, since
        // it must return to the home that opened it.
        assertTrue(next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(HomeActivity.class.getName()));
        // The login's answer reaches the home, whose side menu now shows the user.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
                shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Only after the result is delivered does the side menu show the signed-in user.
        assertEquals("Sample Customer", home.getHomeFragment().tvName.getText().toString());
        // The guest row hides and the logged-in row shows in its place.
        assertEquals(View.GONE, menu.findViewById(R.id.rl_guest_login).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rl_login).getVisibility());
    }
}
