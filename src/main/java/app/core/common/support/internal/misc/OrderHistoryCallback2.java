/*
 * Routes an order history network result to one of two LiveData objects handed in by the caller.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

public class OrderHistoryCallback2 extends NetworkCallback<OrderHistoryResponse> {

    public final MutableLiveData successLiveData;
    public final MutableLiveData errorLiveData;

    /**
     * The view model argument is not kept; only the two LiveData references are stored.
     */
    public OrderHistoryCallback2(OrderHistoryViewModel orderHistoryViewModel, MutableLiveData orderHistorySuccess, MutableLiveData orderHistoryError) {
        this.successLiveData = orderHistorySuccess;
        this.errorLiveData = orderHistoryError;
    }

    @Override
    public void onResponse(Result<OrderHistoryResponse> result) {
        if (result.isSuccessful()) {
            successLiveData.setValue(result);
        } else if (result.getFailureResponse() != null) {
            // Reached only for a failed result with a non-null failure response, which is wrapped
            // in an Event; a failure without one updates neither LiveData.
            errorLiveData.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
