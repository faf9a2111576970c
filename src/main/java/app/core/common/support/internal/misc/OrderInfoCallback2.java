/*
 * Network callback that posts a successful order-info result, wrapped in an Event, to one
 * observable value, and posts a failure response to another.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

public class OrderInfoCallback2 extends NetworkCallback<OrderInfo> {
    public final ObservableValue failureLiveData;
    public final ObservableValue orderInfoModel;

    @Override
    public void onResponse(Result<OrderInfo> result) {
        // A null result posts nothing at all; only a non-null result that is unsuccessful reaches
        // the failure value.
        if (result == null || !result.isSuccessful()) {
            ObservableValue failure = this.failureLiveData;
            if (result != null) {
                failure.setValue(new Event(result.getFailureResponse()));
                return;
            }
            return;
        }
        this.orderInfoModel.setValue(new Event(result.getData()));
    }

    public OrderInfoCallback2(CheckoutPresenter checkoutPresenter, ObservableValue orderInfoModel, ObservableValue failureLiveData) {
        this.orderInfoModel = orderInfoModel;
        this.failureLiveData = failureLiveData;
    }
}
