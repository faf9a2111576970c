/*
 * Network callback for the order history. It collects the distinct product ids across all orders,
 * in order of first appearance, and publishes the first delivered order it finds. It then saves
 * the ids through PreviouslyOrderedIdsSaver on the io scheduler, printing the stack trace of any
 * error.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Takes the past orders and stores (off the main thread) the ids of the products they held, so
 * the menu can mark what was ordered before, and hands on the newest delivered order (the home's
 * order-again card). A failed call stores nothing.
 */
public final class PastOrdersCallback extends NetworkCallback<OrderHistoryResponse> {
    public final CartRepositoryHolder repository;

    public final androidx.lifecycle.MutableLiveData<OrderHistoryList> deliveredOrder;

    public PastOrdersCallback(CartRepositoryHolder repository, androidx.lifecycle.MutableLiveData<OrderHistoryList> deliveredOrder) {
        this.repository = repository;
        this.deliveredOrder = deliveredOrder;
    }

    @Override
    public void onResponse(Result<OrderHistoryResponse> response) {
        // An unsuccessful result, or one with no data or no order list, returns before
        // deliveredOrder is set, so its previous value stays.
        if (!response.isSuccessful() || response.getData() == null || response.getData().getOrderList() == null) {
            return;
        }
        List<Integer> productIds = new ArrayList<>();
        OrderHistoryList delivered = null;
        for (OrderHistoryList order : response.getData().getOrderList()) {
            // Only the first DELIVERED order in list order is kept; later delivered orders are
            // ignored. Null orders are skipped in both checks.
            if (delivered == null && order != null && order.getStatus() == OrderHistoryList.OrderStatus.DELIVERED) {
                delivered = order;
            }
            if (order != null && order.getProductIds() != null) {
                for (Integer id : order.getProductIds()) {
                    // Null ids and repeats are left out while first-seen order is kept. For
                    // example, orders with ids [3,5,3] and [5,7] give [3,5,7].
                    if (id != null && !productIds.contains(id)) {
                        productIds.add(id);
                    }
                }
            }
        }
        // The value is set even when no order was delivered, so observers then receive null.
        // setValue has to be called on the main thread.
        deliveredOrder.setValue(delivered);
        Single.just(productIds).observeOn(Schedulers.io)
                .subscribe(new PreviouslyOrderedIdsSaver(repository), Throwable::printStackTrace);
    }
}
