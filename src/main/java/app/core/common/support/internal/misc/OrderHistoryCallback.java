package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

/**
 * Hands the active orders to the screen; a failure also goes to the failure events.
 */
public final class OrderHistoryCallback<T> extends NetworkCallback<T> {
    public final CartRepositoryHolder repository;
    public final androidx.lifecycle.MutableLiveData<Result<T>> result;
    public final androidx.lifecycle.MutableLiveData<Event<FailureResponse>> failure;

    public OrderHistoryCallback(CartRepositoryHolder repository, androidx.lifecycle.MutableLiveData<Result<T>> result, androidx.lifecycle.MutableLiveData<Event<FailureResponse>> failure) {
        this.repository = repository;
        this.result = result;
        this.failure = failure;
    }

    /** The answer alone, failures included, goes to result (an order lookup). */
    public OrderHistoryCallback(CartRepositoryHolder repository, androidx.lifecycle.MutableLiveData<Result<T>> result) {
        this(repository, result, null);
    }

    @Override
    public void onResponse(Result<T> response) {
        if (!response.isSuccessful() && response.getFailureResponse() != null && failure != null) {
            failure.setValue(new Event<>(response.getFailureResponse()));
        }
        result.setValue(response);
    }
}
