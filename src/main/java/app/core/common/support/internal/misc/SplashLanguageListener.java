/*
 * Reacts to the splash screen's language radio buttons. Choosing Arabic while the view model
 * reports English, or English while it reports Arabic, switches the language, re-initialises
 * tracking with the new code, reloads the database and swaps the label visibility. The chosen
 * language's text is applied whether or not a switch happened. AppSession.instance is created
 * lazily before each step, and its null branches go to PropertyChecks.throwUninitialized.
 */
package app.core.common.support.internal.misc;

import android.widget.RadioGroup;

import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.ph.egypt.R;

import java.util.Objects;

public final class SplashLanguageListener implements RadioGroup.OnCheckedChangeListener {
    public final SplashVideoFragment fragment;

    public SplashLanguageListener(SplashVideoFragment splashVideoFragment) {
        this.fragment = splashVideoFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SplashVideoFragment splashVideoFragment = this.fragment;
        // A null fragment fails here with NullPointerException before any view-model access.
        Objects.requireNonNull(splashVideoFragment);
        int arabicId = R.id.rb_arabic;
        // Any checked id other than the Arabic and English buttons is ignored.
        if (i == arabicId) {
            String language = splashVideoFragment.viewModel.getLanguage();
            if (AppSession.instance == null) {
                AppSession.instance = new AppSession();
            }
            AppSession appSession = AppSession.instance;
            if (appSession == null) {
                PropertyChecks.throwUninitialized("instance");
                throw null;
            } else if (language.equalsIgnoreCase("En")) {
                SettingsViewModel viewModel = splashVideoFragment.viewModel;
                if (AppSession.instance == null) {
                    AppSession.instance = new AppSession();
                }
                AppSession appSession2 = AppSession.instance;
                if (appSession2 != null) {
                    // The steps run in this order: change the language, start tracking with the
                    // same code, reload the database, then update the labels.
                    viewModel.changeLanguage("Ar");
                    BaseActivity baseActivity = (BaseActivity) splashVideoFragment.getActivity();
                    if (AppSession.instance == null) {
                        AppSession.instance = new AppSession();
                    }
                    AppSession appSession3 = AppSession.instance;
                    if (appSession3 != null) {
                        baseActivity.initTracking("Ar");
                        splashVideoFragment.viewModel.reloadDatabase();
                        // 4 is View.INVISIBLE and 0 is View.VISIBLE; the English branch passes
                        // them in the opposite order.
                        splashVideoFragment.setLabelVisibility(4, 0);
                    } else {
                        PropertyChecks.throwUninitialized("instance");
                        throw null;
                    }
                } else {
                    PropertyChecks.throwUninitialized("instance");
                    throw null;
                }
            }
            splashVideoFragment.applyArabicText(true);
        } else if (i == R.id.rb_english) {
            // This mirrors the Arabic branch: it only switches when the stored language is Arabic.
            String language2 = splashVideoFragment.viewModel.getLanguage();
            if (AppSession.instance == null) {
                AppSession.instance = new AppSession();
            }
            AppSession appSession4 = AppSession.instance;
            if (appSession4 == null) {
                PropertyChecks.throwUninitialized("instance");
                throw null;
            } else if (language2.equalsIgnoreCase("Ar")) {
                SettingsViewModel viewModel2 = splashVideoFragment.viewModel;
                if (AppSession.instance == null) {
                    AppSession.instance = new AppSession();
                }
                AppSession appSession5 = AppSession.instance;
                if (appSession5 != null) {
                    viewModel2.changeLanguage("En");
                    BaseActivity baseActivity2 = (BaseActivity) splashVideoFragment.getActivity();
                    if (AppSession.instance == null) {
                        AppSession.instance = new AppSession();
                    }
                    AppSession appSession6 = AppSession.instance;
                    if (appSession6 != null) {
                        baseActivity2.initTracking("En");
                        splashVideoFragment.viewModel.reloadDatabase();
                        // This is the reverse of the Arabic branch's (4, 0).
                        splashVideoFragment.setLabelVisibility(0, 4);
                    } else {
                        PropertyChecks.throwUninitialized("instance");
                        throw null;
                    }
                } else {
                    PropertyChecks.throwUninitialized("instance");
                    throw null;
                }
            }
            // English text is applied even when no language switch happened.
            splashVideoFragment.applyEnglishText(true);
        }
    }
}
