/*
 * Takes a resolved address pair from an observed stream and shows its first string on the home
 * fragment. A pending reorder shows it as a confirmation prompt; otherwise it is written into the
 * address field.
 */
package app.common;

import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;
import app.core.common.support.internal.misc.StringPair;
import app.core.common.support.internal.misc.StringUtils;

/**
 * Shows the address found for the coordinates; for a reorder it asks to confirm it first.
 */
public final class ResolveLocationObserver implements Observer {
    public final HomeFragment fragment;
    public final boolean isUserAction;

    public ResolveLocationObserver(HomeFragment fragment, boolean isUserAction) {
        this.fragment = fragment;
        this.isUserAction = isUserAction;
    }

    @Override
    public final void onChanged(Object obj) {
        StringPair address = (StringPair) obj;
        // Stops on a missing pair, an empty first string, or a fragment that has no view right
        // now, so no view is touched.
        if (address == null || StringUtils.isNullOrEmpty(address.first) || fragment.getView() == null) {
            return;
        }
        if (fragment.reorderRequested) {
            fragment.showLocationConfirmation(address.first);
        } else {
            fragment.tvAdress.setText(address.first);
        }
    }
}
