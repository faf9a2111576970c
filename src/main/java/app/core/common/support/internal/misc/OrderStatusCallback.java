package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Polls an order's status until it reaches a terminal state, forwarding every successful result to
 * the listener.
 */
public class OrderStatusCallback extends NetworkCallback<OrderSatusModel> {

    public final ne listener;

    public final String orderId;

    public final CheckoutPresenter presenter;

    public OrderStatusCallback(final CheckoutPresenter presenter, final String orderId, final ne result) {
        this.presenter = presenter;
        this.orderId = orderId;
        this.listener = result;
    }

    @Override
    public void onResponse(Result<OrderSatusModel> result) {

        // Failed results are dropped silently, so no further poll is scheduled and the listener is
        // not told.
        if (result.isSuccessful()) {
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
                lz3 autoRefresh = new SingleItemSource<>(orderId).b(result.getData().getNextPing(), TimeUnit.SECONDS)
                        .m(e14.b)
                        .i(AndroidSchedulers.mainThread())
                        .j(s -> listener.m(result)
                                , Throwable::printStackTrace, Functions.b, Functions.c);

                // Adding to the presenter's disposables lets the pending ping be cancelled along
                // with the presenter.
                presenter.disposables.add(autoRefresh);
            }
            // This runs for terminal and non-terminal states alike, so the listener sees every
            // successful response once immediately.
            listener.m(result);
        }

    }
}
