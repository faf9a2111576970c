package com.sydevan.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.ui.onboarding.OnboardingRun;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

/**
 * Data binding as the screens use it: DataBindingUtil finds the app's DataBinderMapperImpl, which
 * binds the country chooser that the welcome screen's "change country" opens (DialogFactory), with
 * a row for each country of the backend's config.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void theCountryChooserIsBoundWithTheConfigsCountries() {
        Backend backend = OnboardingRun.startBackend();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            OnboardingRun.settle(3000);
            splash.findViewById(R.id.tv_change_country).performClick();
            OnboardingRun.settle(500);

            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            RecyclerView countries = sheet.findViewById(R.id.rv_countries);
            assertEquals(2, countries.getAdapter().getItemCount());
        } finally {
            backend.stop();
        }
    }
}
