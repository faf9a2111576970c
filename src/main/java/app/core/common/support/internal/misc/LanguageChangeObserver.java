/*
 * Mirrors the observed language code onto the onboarding fragment's two language radio buttons.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragmentKFC;

public final class LanguageChangeObserver implements Observer {
    public final OnBoardingFragmentKFC fragment;

    public LanguageChangeObserver(OnBoardingFragmentKFC fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        OnBoardingFragmentKFC onBoardingFragment = this.fragment;
        String it = (String) t;
        // The match ignores case, so "ar" or "AR" checks Arabic; any other code, for example "en",
        // checks English instead.
        onBoardingFragment.rbArabic.setChecked(it.equalsIgnoreCase("Ar"));
        onBoardingFragment.rbEnglish.setChecked(!it.equalsIgnoreCase("Ar"));
    }
}
