/*
 * Turns failure events from the dine-in flow into UI on DineInFragment. It hides the progress
 * indicator, then chooses by failure code between a dialog, the fragment's own failure handling
 * and an error snackbar.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.ph.egypt.R;

import java.util.Objects;

public final class DineInErrorObserver implements Observer {
    public final DineInFragment fragment;

    public DineInErrorObserver(DineInFragment dineInFragment) {
        this.fragment = dineInFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DineInFragment dineInFragment = this.fragment;
        Event<FailureResponse> event = (Event) obj;
        Objects.requireNonNull(dineInFragment);
        // Null events and events already marked handled are ignored, so a redelivered event does
        // not trigger a second dialog.
        if (event != null && !event.isAlreadyHandled()) {
            dineInFragment.hideProgress();
            FailureResponse data = event.getData();
            // A new event without failure data only hides the progress indicator.
            if (data != null) {
                if (data.getCode() == 411) {
                    DialogFactory.showNoStoreDialogExplore(dineInFragment.getActivity(), data.getMessage(), new DineInSelectionListener(dineInFragment));
                } else if (data.getCode() == 409) {
                    DialogFactory.showNoStoreDialogMenu(dineInFragment.getActivity(), data.getMessage(), new DineInMenuListener(dineInFragment));
                } else if (data.getCode() == 410 || data.getCode() == 401) {
                    dineInFragment.handleFailure(data);
                } else {
                    dineInFragment.errorSnackbar = AppHelper.showCustomizeSnackbar(dineInFragment.getActivity(), dineInFragment.clPickupContainer, dineInFragment.getString(R.string.txt_something_went_wrong), "DineInPage", dineInFragment);
                }
            }
        }
    }
}
