/*
 * Routes a network result for an OrderInfo into one of two MutableLiveData, with each value
 * wrapped in an Event. Successful responses with data go to successLiveData, and all others carry
 * the failure response to failureLiveData.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

public class OrderInfoCallback extends NetworkCallback<OrderInfo> {
    public final androidx.lifecycle.MutableLiveData successLiveData;
    public final androidx.lifecycle.MutableLiveData failureLiveData;

    public OrderInfoCallback(RepositoryBase repository, androidx.lifecycle.MutableLiveData successLiveData,
                             androidx.lifecycle.MutableLiveData failureLiveData)
    {
        this.successLiveData = successLiveData;
        this.failureLiveData = failureLiveData;
    }
    @Override
    public void onResponse(Result<OrderInfo> response) {
        // A successful response with null data counts as a failure. LiveData's setValue must run
        // on the main thread.
        if (response.isSuccessful() && response.getData() != null) {
            successLiveData.setValue(new Event<>(response.getData()));
        }
        else
            failureLiveData.setValue(new Event<>(response.getFailureResponse()));
    }
}
