/*
 * Reads the Arabic radio button when the user taps, saves the matching code through
 * AppPreferences, then calls the host.
 */
package lib.core.shared.common.support.util;

import android.view.View;

import com.sydevan.me.ui.onboarding.ChooseCountryAndLanguageFragment;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * Stores the language chosen on the first screen ("Ar" or "En") and lets the host go on.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final ChooseCountryAndLanguageFragment fragment;

    public ContinueClickListener(ChooseCountryAndLanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any state other than rbArabic checked, including nothing chosen, stores "En".
        AppPreferences.getInstance().setAppLanguage(fragment.rbArabic.isChecked() ? "Ar" : "En");
        // The language is stored before onContinue runs, so it is already saved when the host
        // proceeds.
        fragment.host.onContinue();
    }
}
