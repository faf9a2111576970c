package app.core.lib.shared.common.support;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.sydevan.me.App;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import java.util.HashMap;

import app.core.common.support.internal.misc.LiveDataMutable;
import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.MutableLiveValue;
import app.core.common.support.internal.misc.SettingsViewModel;

/**
 * Order status screen's model: the order, its status as the server moves it on, and failures.
 */
public class OrderStatusViewModel extends SettingsViewModel {

    public static final int FLAG_NONE = 0;
    public OrderStatusRepository repository;
    public LiveDataMutable<Event<OrderInfo>> orderInfoEvent = new LiveDataMutable<>();
    public LiveDataMutable<Event<OrderInfo.OrderStatus>> orderStatusEvent = new LiveDataMutable<>();
    public MutableLiveData<Event<FailureResponse>> failureEvent = new MutableLiveData<>();
    /** The screen's observer of orderStatusEvent, removed when the screen leaves. */
    public Observer<Event<OrderInfo.OrderStatus>> statusObserver;
    /** The last status the server gave; a new one is told to orderStatusEvent. */
    public OrderInfo.OrderStatus lastStatus;
    public Activity activity;

    public MutableLiveValue<Result<OrderSatusModel>> orderStatusResult = new MutableLiveValue<>();


    public OrderStatusViewModel(OrderStatusRepository repository) {
        super(repository);
        this.repository = repository;
        orderStatusEvent.addSource(orderStatusResult, new OrderStatusChange(this));
    }

    public void init(Activity activity, String screenClass) {
        this.activity = activity;
    }

    public void trackScreenView() {
        logScreenView(activity, getScreenName());
    }

    /** Asks the server for the order's status until it is final (once per order). */
    public void followStatus(String orderId) {
        if (lastStatus == null) {
            repository.pollStatus(orderId, orderStatusResult);
        }
    }

    /**
     * The repository is cleared before super.onCleared and skipped when null.
     */
    @Override
    public void onCleared() {
        if (repository != null) {
            repository.clear();
        }
        super.onCleared();
    }


    /**
     * Map keys and the "Order Failed" name are sent to CleverTap exactly as written, so renaming
     * them splits the event data.
     */
    public void trackOrderStatus(String type, String orderId, String reason, String payMethod) {
        HashMap<String, Object> errorProps = new HashMap<>();
        errorProps.put("OrderStatus", type);
        errorProps.put("OrderId", orderId);
        errorProps.put("PaymentMethod", payMethod);
        errorProps.put("Reason of order failiure", reason);
        App.cleverTapApi.pushEvent("Order Failed", errorProps);
    }

    /** Tells orderStatusEvent each status the polling finds that differs from the last one. */
    public static final class OrderStatusChange implements Observer<Result<OrderSatusModel>> {
        public final OrderStatusViewModel viewModel;

        public OrderStatusChange(OrderStatusViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onChanged(Result<OrderSatusModel> result) {
            if (result != null && result.isSuccessful() && result.getData() != null) {
                OrderInfo.OrderStatus status = result.getData().getStatus();
                if (viewModel.lastStatus != null && status != viewModel.lastStatus) {
                    viewModel.orderStatusEvent.setValue(new Event<>(status));
                }
                viewModel.lastStatus = status;
            }
        }
    }
}
