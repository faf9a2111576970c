package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

/**
 * Hands the active orders to the screen; a failure also goes to the failure events.
 */
public final class OrderHistoryCallback extends NetworkCallback<OrderHistoryResponse> {
    public final CartRepositoryHolder repository;
    public final ne<Result<OrderHistoryResponse>> result;
    public final ne<Event<FailureResponse>> failure;

    public OrderHistoryCallback(CartRepositoryHolder repository, ne<Result<OrderHistoryResponse>> result, ne<Event<FailureResponse>> failure) {
        this.repository = repository;
        this.result = result;
        this.failure = failure;
    }

    @Override
    public void onResponse(Result<OrderHistoryResponse> response) {
        if (!response.isSuccessful() && response.getFailureResponse() != null) {
            failure.setValue(new Event<>(response.getFailureResponse()));
        }
        result.setValue(response);
    }
}
