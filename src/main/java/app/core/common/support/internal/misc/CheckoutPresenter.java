/*
 * Order repository for the tracking screens. pollStatus sends one status request, and
 * OrderStatusCallback decides on further pings. Those pings are held in disposables, so cancel can
 * drop them all at once.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Repository of the order tracking screens: the order calls of the REST client and the status
 * polling of one order, whose pending pings are cancelled with the presenter.
 */
public class CheckoutPresenter extends CartRepositoryHolder {

    /**
     * Shared with the callbacks that schedule the next ping.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public CheckoutPresenter(AppComponent appComponent) {
        super(appComponent);
    }

    public CheckoutPresenter(DataManager dataManager) {
        this(AppComponent.getInstance());
    }

    /**
     * Asks for the order's status now; the answer goes to the listener and, while the order is
     * not final, the next ask is scheduled after the delay the server gives.
     */
    public void pollStatus(String orderId, androidx.lifecycle.MutableLiveData<Result<OrderSatusModel>> listener) {
        appComponents.apiService.apiClient.getLatestOrderStatus(orderId)
                .enqueue(new OrderStatusCallback(this, orderId, listener));
    }

    /** The polled order reached a final status: no further ping is scheduled. */
    public void onOrderCompleted() {
    }

    /** Cancels the scheduled pings. */
    public void cancel() {
        // clear disposes the held pings but, unlike dispose, leaves the container open. pollStatus
        // can therefore run again after a cancel.
        disposables.clear();
    }
}
