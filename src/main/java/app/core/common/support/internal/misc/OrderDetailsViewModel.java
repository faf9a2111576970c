/*
 * Drives the order screens by starting REST calls through OrderInfoRepository and exposing their
 * answers as live values. History loading is paged: fetchOrderHistory or fetchFeedbackOrders
 * resets the repository's page state and asks for the first page. After that, fetchNextPage asks
 * for whatever page the repository recorded, until that value is -1. Each page answer arrives in
 * its own live value, which is added as a source of orderHistory for HistoryObserver to take.
 * reorder is separate and hands its answer back through the live value it returns.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallbackWithoutBaseResponse;
import com.sydevan.me.data.model.ReOrderRequest;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

import app.core.common.shared.util.support.HistoryObserver;
import app.core.common.shared.util.support.OrderListCallback;

/**
 * Model of the order history, order details and feedback screens: the pages of the user's orders,
 * one order's details, the order chosen for feedback, and re-ordering.
 */
public class OrderDetailsViewModel extends SettingsViewModel {

    public final OrderInfoRepository repository;
    /** Puts re-ordered carts into the cart on the device. */
    public final OrderInfoRepository cartManager;

    public final MutableLiveData<Event<FailureResponse>> failureLiveData = new MutableLiveData<>();
    /** The orders loaded so far (each new page gives all of them). */
    public final MediatorLiveData<OrderHistoryResponse> orderHistory = new MediatorLiveData<>();
    /**
     * Same object as orderHistory, so observers of any of the three names see the same values.
     */
    public final MediatorLiveData<OrderHistoryResponse> orderHistoryLiveData = orderHistory;
    public final MediatorLiveData<OrderHistoryResponse> orderHistoryData = orderHistory;
    public final MutableLiveData<Event<FailureResponse>> errorData = new MutableLiveData<>();
    /**
     * Same object as errorData.
     */
    public final MutableLiveData<Event<FailureResponse>> errorLiveData = errorData;
    /** The order picked for feedback. */
    public final MutableLiveData<OrderHistoryList> orderData = new MutableLiveData<>();

    public OrderDetailsViewModel(OrderInfoRepository repository) {
        super(repository);
        this.repository = repository;
        // Same repository object, under a second name.
        this.cartManager = repository;
    }

    public void init(Activity activity, String screenClass) {
        // Only forwards the activity and screen name to the inherited logScreenView.
        logScreenView(activity, screenClass);
    }

    public boolean isLoggedIn() {
        return repository.appComponents.appPreferences.isLoggedIn();
    }

    /** Loads the history from its first page. */
    public void fetchOrderHistory() {
        repository.resetPages();
        fetchNextPage();
    }

    /** Loads the next page of the history, when there is one. */
    public void fetchNextPage() {
        // The repository sets page to -1 once the server reports no next page, so calls past the
        // last page do nothing.
        if (repository.page == -1) {
            return;
        }
        // A fresh live value is made for each request, because adding the same source again with a
        // new HistoryObserver would make MediatorLiveData throw IllegalArgumentException.
        MutableLiveData<Result<OrderHistoryResponse>> page = new MutableLiveData<>();
        repository.dataSource.apiService.api.getOrderList(repository.page, 0).enqueue(new OrderListCallback(repository, page));
        // A page answer reaches HistoryObserver only while orderHistory has an active observer;
        // until then it waits in the page's live value.
        orderHistory.addSource(page, new HistoryObserver(this));
    }

    /** Loads the orders that wait for feedback from their first page. */
    public void fetchFeedbackOrders() {
        repository.resetPages();
        MutableLiveData<Result<OrderHistoryResponse>> page = new MutableLiveData<>();
        // This is always page 1, since resetPages has just set it.
        repository.dataSource.apiService.api.getOrderFeedbackList(repository.page, 0, "feedback").enqueue(new OrderListCallback(repository, page));
        orderHistory.addSource(page, new HistoryObserver(this));
    }

    /** Puts the items of a past order into the server's cart; the validated cart comes once. */
    public LiveData<Event<Result<Result<CartValidationResModel>>>> reorder(String orderId) {
        // A new live value is made for each call, so each answer goes only to the caller that
        // started that re-order.
        MutableLiveData<Event<Result<Result<CartValidationResModel>>>> result = new MutableLiveData<>();
        repository.appComponents.apiService.apiClient.callReorderApi(new ReOrderRequest(orderId))
                .enqueue(new NetworkCallbackWithoutBaseResponse<Result<CartValidationResModel>>() {
                    @Override
                    public void onResponse(Result<Result<CartValidationResModel>> response) {
                        // This override posts only to the returned live value, never to errorData
                        // or failureLiveData.
                        result.setValue(new Event<>(response));
                    }
                });
        return result;
    }
}
