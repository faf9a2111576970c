/*
 * View model of the order tracking screens, built over one CheckoutPresenter. followStatus cancels
 * the presenter's work and starts a poll that writes into statusLiveData, which StatusObserver
 * watches. When a reported status differs from the loaded order, refreshOrder requests the order
 * again and routes the reply into orderInfoLiveData through a per-call source that RefreshedOrder
 * detaches after one value. onCleared cancels the presenter's work too.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;

/**
 * Model of the order tracking screens: the lookup of an order by its number and phone, and the
 * tracked order with its status as the server moves it on.
 */
public class TrackOrderViewModel extends SettingsViewModel {

    /**
     * Both fields hold the constructor's presenter, which is also handed to the parent model.
     */
    public final CheckoutPresenter presenter;
    public final CheckoutPresenter checkoutPresenter;

    /** Progress of the screen: true while a request runs. */
    public final MutableLiveData<Event<Boolean>> state = new MutableLiveData<>();
    /**
     * The lookup form's field errors, each an Event so a screen shows it once.
     */
    public final MutableLiveData<Event<ValidationError>> mobileError = new MutableLiveData<>();
    public final MutableLiveData<Event<ValidationError>> orderIdError = new MutableLiveData<>();
    /** False when a lookup was refused before it was sent. */
    public final MutableLiveData<Event<Boolean>> submitResult = new MutableLiveData<>();
    /** The looked-up order (an event of OrderHistoryList). */
    public final MediatorLiveData<Event<Object>> statusSource = new MediatorLiveData<>();
    /**
     * Raw-typed and reassignable, unlike the other sources; it starts as an empty live value.
     */
    public LiveData trackOrderSource = new MutableLiveData<>();

    public final MediatorLiveData<Event<OrderInfo>> orderInfoLiveData = new MediatorLiveData<>();
    /**
     * Shared by every refreshOrder call: each request's callback gets this same live value, while
     * the order itself goes to a source made for that call.
     */
    public final MutableLiveData<Event<FailureResponse>> failureLiveData = new MutableLiveData<>();
    /** Each status the server gives for the tracked order. */
    public final androidx.lifecycle.MutableLiveData<Result<OrderSatusModel>> statusLiveData = new androidx.lifecycle.MutableLiveData<>();
    /** The screen's observer of statusLiveData, removed when the screen stops. */
    public Observer<Result<OrderSatusModel>> statusObserver;

    public TrackOrderViewModel(CheckoutPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
        this.checkoutPresenter = presenter;
    }

    public void init(Activity activity, String screenClass) {
    }

    /**
     * Logs the name the parent holds, which trackScreen sets, so trackScreen needs to run first
     * for the right name.
     */
    public void initialize(Activity activity, String screenClass) {
        logScreenView(activity, getScreenName());
    }

    /**
     * Only stores the name; nothing is logged until initialize.
     */
    public void trackScreen(String screenName) {
        setScreenName(screenName);
    }

    public boolean isLoggedIn() {
        // Reads the stored flag from preferences; no request is made.
        return presenter.appComponents.appPreferences.isLoggedIn();
    }

    /** Follows the order's status from now on (a running follow is restarted). */
    public void followStatus(String orderId) {
        // cancel runs before pollStatus, so the new poll starts after the presenter's earlier work
        // has been stopped.
        presenter.cancel();
        presenter.pollStatus(orderId, statusLiveData);
    }

    /** Loads the order again; the screen shows it through orderInfoLiveData. */
    public void refreshOrder(String orderId) {
        // A fresh source per call keeps each reply separate from replies to earlier refreshes.
        MutableLiveData<Event<OrderInfo>> orderInfoData = new MutableLiveData<>();
        presenter.appComponents.apiService.apiClient.getOrderInfo(orderId)
                .enqueue(new OrderInfoCallback(presenter, orderInfoData, failureLiveData));
        // RefreshedOrder detaches this source after its first value, so repeated refreshes do not
        // leave sources attached to the mediator.
        orderInfoLiveData.addSource(orderInfoData, new RefreshedOrder(this, orderInfoData));
    }

    @Override
    public void onCleared() {
        // The presenter's work is cancelled before the parent's cleanup, so a poll does not keep
        // writing into a model that is going away.
        presenter.cancel();
        super.onCleared();
    }

    /**
     * Follows the tracked order's status; it is the model's statusObserver, removed on stop. A
     * status the server moved on loads the order again.
     */
    public static final class StatusObserver implements Observer<Result<OrderSatusModel>> {
        public final TrackOrderStatusFragment fragment;

        public StatusObserver(TrackOrderStatusFragment fragment) {
            this.fragment = fragment;
            // Creating the observer is what stores it on the model, so a newer instance replaces
            // an older one there.
            fragment.trackOrderViewModel.statusObserver = this;
        }

        @Override
        public void onChanged(Result<OrderSatusModel> result) {
            // Failed or empty results are dropped, as are those that arrive before an order is
            // loaded or after the view is gone, so a late poll reply touches nothing.
            if (result == null || !result.isSuccessful() || result.getData() == null || fragment.orderInfo == null
                    || fragment.getView() == null) {
                return;
            }
            // Only a changed status triggers a request; polls that repeat the status already shown
            // cause none.
            if (result.getData().getStatus() != fragment.orderInfo.getStatus()) {
                fragment.trackOrderViewModel.refreshOrder(fragment.orderId);
            }
        }
    }

    /** Hands the reloaded order on once and lets go of its source. */
    public static final class RefreshedOrder implements Observer<Event<OrderInfo>> {
        public final TrackOrderViewModel viewModel;
        public final LiveData<Event<OrderInfo>> source;

        public RefreshedOrder(TrackOrderViewModel viewModel, LiveData<Event<OrderInfo>> source) {
            this.viewModel = viewModel;
            this.source = source;
        }

        @Override
        public void onChanged(Event<OrderInfo> event) {
            // The source is removed before the value is passed on, so only its first reply reaches
            // the mediator.
            viewModel.orderInfoLiveData.removeSource(source);
            viewModel.orderInfoLiveData.setValue(event);
        }
    }
}
