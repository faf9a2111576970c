package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Polls an order's status until it reaches a terminal state, forwarding every successful result
 * with data to the listener.
 */
public class OrderStatusCallback extends NetworkCallback<OrderSatusModel> {

    public final androidx.lifecycle.MutableLiveData<Result<OrderSatusModel>> listener;

    public final String orderId;

    public final CheckoutPresenter presenter;

    public OrderStatusCallback(final CheckoutPresenter presenter, final String orderId, final androidx.lifecycle.MutableLiveData<Result<OrderSatusModel>> result) {
        this.presenter = presenter;
        this.orderId = orderId;
        this.listener = result;
    }

    @Override
    public void onResponse(Result<OrderSatusModel> result) {

        // Failed results and ones without data are not told to the listener; the status is asked
        // again after 30 seconds.
        if (result.isSuccessful() && result.getData() != null) {
            // DELIVERED, CANCELED and FAILURE end the polling. Any other status schedules another
            // ping.
            if (result.getData().getStatus() == OrderInfo.OrderStatus.DELIVERED ||
                    result.getData().getStatus() == OrderInfo.OrderStatus.CANCELED ||
                    result.getData().getStatus() == OrderInfo.OrderStatus.FAILURE) {
                presenter.onOrderCompleted();
            } else {
                // Schedule a follow-up after the delay given by the response.
                Objects.requireNonNull(orderId, "item is null");
                // The delay is in seconds and comes from the response. For example, a nextPing of
                // 5 fires about 5 s later on the main thread.
                io.reactivex.disposables.Disposable autoRefresh = Single.timer(result.getData().getNextPing(), TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe(s -> presenter.pollStatus(orderId, listener), Throwable::printStackTrace);
                // Adding to the presenter's disposables lets the pending ping be cancelled along
                // with the presenter.
                presenter.disposables.add(autoRefresh);
            }
            // This runs for terminal and non-terminal states alike, so the listener sees every
            // successful response once immediately.
            listener.setValue(result);
        } else {
            presenter.disposables.add(Single.timer(30, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(s -> presenter.pollStatus(orderId, listener), Throwable::printStackTrace));
        }

    }
}
