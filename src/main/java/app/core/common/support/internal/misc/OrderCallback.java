/*
 * Network callback for placing an order; it passes each answer unchanged into the given live
 * value.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.Data;

/**
 * The placed order (or the cart it found changed), posted as it came.
 */
public class OrderCallback extends NetworkCallback<Data> {
    public final CartManager manager;
    public final MutableLiveData liveData;

    public OrderCallback(CartManager manager, MutableLiveData liveData) {
        this.manager = manager;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<Data> result) {
        // The raw Result is set without an Event wrapper, so a newly attached observer receives
        // the latest answer again and must guard against repeats itself.
        liveData.setValue(result);
    }
}
