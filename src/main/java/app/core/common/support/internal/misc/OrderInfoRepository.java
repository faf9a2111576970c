/*
 * Keeps the paging state of the order history between requests and puts validated re-order carts
 * into the local cart. addPage folds each loaded page into loadedOrders and moves page on to the
 * next page to request. resetPages starts over, and getCurrentResponse reports the pages loaded so
 * far as one answer.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

import java.util.ArrayList;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Repository of the order history, order details and feedback screens: the order calls of the
 * REST client, the pages of the history loaded so far, and re-orders put into the cart.
 */
public class OrderInfoRepository extends CheckoutPresenter {

    /** The object graph, through which the REST clients are reached. */
    public final AppComponent dataSource;
    /** The page to ask for next; -1 once the last page is loaded. */
    public int page = 1;
    /** The page after the one last loaded, as the server gave it (0 when there is none). */
    public int nextPage;
    /** The orders of the pages loaded so far. */
    public final ArrayList<OrderHistoryList> loadedOrders = new ArrayList<>();

    public OrderInfoRepository(AppComponent appComponent) {
        super(appComponent);
        this.dataSource = appComponent;
    }

    /** The pages loaded so far as one answer. */
    public OrderHistoryResponse getCurrentResponse() {
        OrderHistoryResponse response = new OrderHistoryResponse();
        // This is a copy, so an answer already handed out does not change when later pages are
        // added.
        response.setOrderList(new ArrayList<>(loadedOrders));
        // This reports page, the next page to request (or -1), not the page just loaded: after
        // page 1 with a next page of 2, it reports 2.
        response.setCurrentPage(page);
        response.setNextPage(nextPage);
        return response;
    }

    /** Takes in a loaded page: its orders join the list and the next page is the one to ask for. */
    public void addPage(OrderHistoryResponse response) {
        if (response.getCurrentPage() <= 1) {
            // A page numbered 1 or less clears the list first, so a reloaded first page replaces
            // the list instead of repeating it.
            loadedOrders.clear();
        }
        if (response.getOrderList() != null) {
            loadedOrders.addAll(response.getOrderList());
        }
        nextPage = response.getNextPage();
        // For example, a page reporting next page 3 sets page to 3, and one reporting 0 sets it to
        // -1, which stops fetchNextPage.
        page = response.getNextPage() > 0 ? response.getNextPage() : -1;
    }

    /** Starts the history again from its first page. */
    public void resetPages() {
        page = 1;
        nextPage = 0;
        loadedOrders.clear();
    }

    /** Puts a re-ordered cart that the server validated into the cart on the device. */
    public void handleCartValidation(CartValidationResModel cart, String pageType) {
        // The work runs on an io thread and this method returns at once. Errors are only printed,
        // so callers learn neither when the cart is ready nor whether the work failed.
        Completable.fromAction(() -> new PrepareReorderCartTask(this, cart, pageType).run())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }
}
