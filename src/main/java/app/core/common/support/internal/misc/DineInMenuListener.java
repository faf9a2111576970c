package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/**
 * Dialog action listener for the dine-in screen.
 */
public class DineInMenuListener implements DialogFactory.DialogActionListener {

    public final DineInFragment fragment;

    public DineInMenuListener(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // Every selection change confirms through the fragment's handler; both fragment and
        // selectionHandler must be non-null.
        fragment.host.goBack();
    }

    @Override
    public void onNegative() {}
}
