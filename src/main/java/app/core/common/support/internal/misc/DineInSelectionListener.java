package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/**
 * Dialog action listener for the dine-in screen.
 */
public class DineInSelectionListener implements DialogFactory.DialogActionListener {

    public final DineInFragment fragment;

    public DineInSelectionListener(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // Confirming opens the menu through the fragment's host; both fragment and host must be
        // non-null.
        fragment.host.exploreMenu();
    }

    @Override
    public void onNegative() {}
}
