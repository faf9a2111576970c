/*
 * LiveData observer that shows an error dialog on the given deal product fragment when an
 * unhandled failure event arrives with a non-blank message.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.productdetail.deal.DealConfigurableProductDetailFragment;

public final class FailureMessageObserver implements Observer {
    public final DealConfigurableProductDetailFragment fragment;

    public FailureMessageObserver(DealConfigurableProductDetailFragment dealConfigurableProductDetailFragment) {
        this.fragment = dealConfigurableProductDetailFragment;
    }

    /**
     * Null events, events already handled, null payloads and blank messages show nothing.
     * Otherwise the message is shown with the tag DetailPage and the current user type.
     */
    @Override
    public final void onChanged(Object obj) {
        BaseFragment baseFragment = this.fragment;
        // Unchecked casts: the observed LiveData must emit Event values wrapping a
        // FailureResponse, or a ClassCastException follows.
        Event event = (Event) obj;
        if (!(event == null || event.isAlreadyHandled())) {
            FailureResponse failureResponse = (FailureResponse) event.getData();
            if (!(failureResponse == null || StringUtils.isBlank(failureResponse.getMessage()))) {
                baseFragment.showErrorDialog(failureResponse.getMessage(), "DetailPage", AnalyticsTracker.getUserType());
            }
        }
    }
}
