/*
 * Dialog listener whose two buttons both set the fragment's promoShown flag to false, so the
 * outcome is the same whichever button is pressed.
 */
package app.common;

import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.ui.home.HomeFragment;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * Either answer to the failure shown after the promo closes marks it as seen.
 */
public final class PromoDismissListener implements DialogFactory.AttributeListener {
    public final HomeFragment fragment;

    public PromoDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrimary(Attributes attribute) {
        // Neither button reads the attribute passed in.
        fragment.promoShown = false;
    }

    @Override
    public void onSecondary(Attributes attribute) {
        fragment.promoShown = false;
    }
}
