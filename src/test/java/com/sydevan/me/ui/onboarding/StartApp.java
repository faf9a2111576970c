/*
 * Starts the app as a launcher tap would, then reports the screen it reaches. SplashActivity is
 * built with the MAIN/LAUNCHER intent against a fresh backend. follow then settles and moves
 * through the activities that get started. The shown activity and fragment are printed and a
 * picture of the screen is saved. The backend stops in finally even when a step throws. Native
 * graphics and the fixed device qualifiers make the picture render at a set size.
 */
package com.sydevan.me.ui.onboarding;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ph.egypt.R;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stub.backend.Backend;

/**
 * The README's start command: starts the stand-in backend, opens the launcher activity
 * (SplashActivity) under Robolectric as Android would, lets the start-up run, prints which screen
 * is up and saves a picture of it to target/screen.png.
 * Run: mvn -o -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = OnboardingRun.startBackend();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            // The settleMillis system property overrides the 4000 ms default, so a slower start-up
            // can be given more time from the command line.
            Activity shown = OnboardingRun.follow(splash, Long.getLong("settleMillis", 4000L));
            Fragment fragment = OnboardingRun.shownFragment(shown, R.id.fl_container);
            // A relative path, so the file lands under whatever working directory the test runs
            // in.
            File picture = new File("target/screen.png");
            OnboardingRun.screenshot(shown, picture);
            System.out.println("Screen up: " + shown.getClass().getSimpleName()
                    + (fragment != null ? " showing " + fragment.getClass().getSimpleName() : "")
                    + "; picture: " + picture.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }
}
