/*
 * Passes the slot lookup's result, success or failure, unchanged into the given live data on the
 * calling thread; the cart manager is only kept here.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.SlotResponse;

import java.util.List;

/**
 * The days and time slots open for an advance order, posted as they came.
 */
public class DayTimeSlotCallback extends NetworkCallback<List<SlotResponse>> {
    public final CartManager manager;
    public final MutableLiveData liveData;

    public DayTimeSlotCallback(CartManager manager, MutableLiveData liveData) {
        this.manager = manager;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<List<SlotResponse>> result) {
        // setValue must run on the main thread, so onResponse has to arrive there.
        liveData.setValue(result);
    }
}
