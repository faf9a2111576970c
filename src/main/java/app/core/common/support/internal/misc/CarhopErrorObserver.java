/*
 * Turns failure events for CarhopFragment into on-screen responses. Each unhandled event first
 * hides the progress indicator, then the FailureResponse code picks one outcome. 411 opens the
 * change dialog and 409 the explore dialog, each with the server message. 401 and 410 go to the
 * fragment's handleFailure, and any other code shows a snackbar with the generic error text.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.ph.egypt.R;

public final class CarhopErrorObserver implements Observer {
    public final CarhopFragment fragment;

    public CarhopErrorObserver(CarhopFragment carhopFragment) {
        this.fragment = carhopFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CarhopFragment fragment = this.fragment;
        // The Observer is raw, so posting anything other than an Event makes this cast throw
        // ClassCastException.
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled()) {
            fragment.hideProgress();
            FailureResponse data = (FailureResponse) event.getData();
            // When data is null the progress is already hidden, yet no message or dialog follows.
            if (data != null) {
                if (data.getCode() == 411) {
                    String message = data.getMessage();
                    DialogFactory.showNoStoreDialogChange(fragment.getActivity(), message, new CarhopErrorDialogListener(fragment));
                } else if (data.getCode() == 409) {
                    String message = data.getMessage();
                    DialogFactory.showNoStoreDialogExplore(fragment.getActivity(), message, new CarhopAlertDialogListener(fragment));
                } else if (data.getCode() != 410 && data.getCode() != 401) {
                    fragment.snackbar = AppHelper.showCustomizeSnackbar(fragment.getActivity(), fragment.clPickupContainer,
                            fragment.getString(R.string.txt_something_went_wrong), "Curbside", fragment);
                } else {
                    fragment.handleFailure(data);
                }
            }
        }
    }
}
