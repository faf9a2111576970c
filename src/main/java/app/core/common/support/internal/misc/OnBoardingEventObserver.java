/*
 * Handles onboarding failure events: hides the loading indicator, then shows either an error
 * dialog or a general failure view.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragmentKFC;

public final class OnBoardingEventObserver implements Observer {
    public final OnBoardingFragmentKFC fragment;

    public OnBoardingEventObserver(OnBoardingFragmentKFC fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OnBoardingFragmentKFC fragment = this.fragment;
        Event event = (Event) obj;
        // Null events and events already handled are ignored, so one failure is shown only once.
        if (event != null && !event.isAlreadyHandled()) {
            fragment.hideLoading();
            // The codes are checked through peekContent and the payload is taken through getData.
            // For example, code 103 opens the dialog with the message and the saved phone number,
            // while code 500 goes to showFailure.
            if (100 != ((FailureResponse) event.peekContent()).getCode() && 103 != ((FailureResponse) event.peekContent()).getCode()) {
                fragment.showFailure((FailureResponse) event.getData());
            } else {
                fragment.showErrorDialog(((FailureResponse) event.getData()).getMessage(), "OnBoardingFragment", AppComponent.getComponent().appPreferences.getPhoneNumber());
            }
        }
    }
}
