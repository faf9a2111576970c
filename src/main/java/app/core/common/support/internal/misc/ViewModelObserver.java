/*
 * Observes failure events for the deal product detail screen. It shows an error dialog with the
 * failure message, the fixed label "DetailPage" and the current user type.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

public final class ViewModelObserver implements Observer {
    public final DealProductDetailFragment dealFragment;

    public ViewModelObserver(DealProductDetailFragment dealProductDetailFragment) {
        this.dealFragment = dealProductDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DealProductDetailFragment fragment = this.dealFragment;
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled()) {
            FailureResponse failure = (FailureResponse) event.getData();
            // Events that are null, already handled, have no data, or carry a null or empty
            // message show no dialog.
            if (failure != null && !StringUtils.isNullOrEmpty(failure.getMessage())) {
                fragment.showErrorDialog(failure.getMessage(), "DetailPage", AnalyticsTracker.getUserType());
            }
        }
    }
}
