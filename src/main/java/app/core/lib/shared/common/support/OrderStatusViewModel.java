/*
 * Model of the order status screen. It turns polled status results into one-shot change events and
 * holds the state the screen's observers share. The constructor links orderStatusResult to
 * orderStatusEvent through OrderStatusChange. init must run before trackScreenView, which reads
 * the stored activity.
 */
package app.core.lib.shared.common.support;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.OrderViewModel;

/**
 * Order status screen's model over the order model: status polling and failures.
 */
public class OrderStatusViewModel extends OrderViewModel {

    /**
     * Filled by the order reload callbacks started from OrderStatusEventObserver.
     */
    public MutableLiveData<Event<FailureResponse>> failureEvent = new MutableLiveData<>();
    /** The screen's observer of orderStatusEvent, removed when the screen leaves. */
    public Observer<Event<OrderInfo.OrderStatus>> statusObserver;
    /** The last status the server gave; a new one is told to orderStatusEvent. */
    public OrderInfo.OrderStatus lastStatus;
    /**
     * Set only by init; trackScreenView passes null if init was never called.
     */
    public Activity activity;

    public OrderStatusViewModel(OrderStatusRepository repository) {
        super(repository);
        // Every polling result passes through OrderStatusChange before reaching orderStatusEvent.
        orderStatusEvent.addSource(orderStatusResult, new OrderStatusChange(this));
    }

    public void init(Activity activity, String screenClass) {
        this.activity = activity;
    }

    public void trackScreenView() {
        // Logs the screen name from the base model against the activity kept by init.
        logScreenView(activity, getScreenName());
    }

    /** Asks the server for the order's status until it is final (once per order). */
    public void followStatus(String orderId) {
        // Polling starts only while no status has come back. Once a result sets lastStatus,
        // further calls do nothing.
        if (lastStatus == null) {
            repository.pollStatus(orderId, orderStatusResult);
        }
    }

    /** Tells orderStatusEvent each status the polling finds that differs from the last one. */
    public static final class OrderStatusChange implements Observer<Result<OrderSatusModel>> {
        public final OrderStatusViewModel viewModel;

        public OrderStatusChange(OrderStatusViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onChanged(Result<OrderSatusModel> result) {
            // Failed or empty results are dropped and lastStatus keeps its value.
            if (result != null && result.isSuccessful() && result.getData() != null) {
                OrderInfo.OrderStatus status = result.getData().getStatus();
                // The first status only records. For example, READY first gives no event, a second
                // READY gives none, and ON_THE_WAY then gives one event.
                if (viewModel.lastStatus != null && status != viewModel.lastStatus) {
                    viewModel.orderStatusEvent.setValue(new Event<>(status));
                }
                // Updated on every successful result, whether or not an event was sent.
                viewModel.lastStatus = status;
            }
        }
    }
}
