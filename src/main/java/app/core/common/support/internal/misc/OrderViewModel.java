/*
 * Exposes LiveData holders for order info, order status and status results. It releases its
 * repository when cleared and reports failed orders as an analytics event carrying their details.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import java.util.HashMap;

import app.core.lib.shared.common.support.OrderStatusRepository;

public class OrderViewModel extends SettingsViewModel {

    public static final int FLAG_NONE = 0;
    public OrderStatusRepository repository;
    public MediatorLiveData<Event<OrderInfo>> orderInfoEvent = new MediatorLiveData<>();
    public MediatorLiveData<Event<OrderInfo.OrderStatus>> orderStatusEvent = new MediatorLiveData<>();

    public MediatorLiveData<Result<OrderSatusModel>> orderStatusResult = new MediatorLiveData<>();


    public OrderViewModel(OrderStatusRepository repository) {
        super(repository);
        this.repository = repository;
    }

    @Override
    public void onCleared() {
        // The repository is cleared before the superclass teardown runs, and a null repository is
        // skipped.
        if (repository != null) {
            repository.clear();
        }
        super.onCleared();
    }


    public void trackOrderStatus(String type, String orderId, String reason, String payMethod) {
        // The four values go in under fixed property names, and the event is always named Order
        // Failed whatever type is passed.
        HashMap<String, Object> errorProps = new HashMap<>();
        errorProps.put("OrderStatus", type);
        errorProps.put("OrderId", orderId);
        errorProps.put("PaymentMethod", payMethod);
        errorProps.put("Reason of order failiure", reason);
        App.cleverTapApi.pushEvent("Order Failed", errorProps);
    }

}
