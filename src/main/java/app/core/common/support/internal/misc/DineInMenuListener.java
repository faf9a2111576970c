/*
 * Dialog listener for the dine-in screen. The positive answer does nothing here, and the negative
 * one asks the host to open the menu.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/**
 * The closed store's dialog on the dine-in screen: "Change" leaves the user on the screen to
 * choose another store; "Explore menu" opens the menu, as the no-store dialog's button does.
 */
public class DineInMenuListener implements DialogFactory.DialogActionListener {

    public final DineInFragment fragment;

    public DineInMenuListener(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {}

    @Override
    public void onNegative() {
        // host must be set on the fragment before this dialog can be answered.
        fragment.host.exploreMenu();
    }
}
