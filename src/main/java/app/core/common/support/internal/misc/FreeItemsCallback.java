/*
 * Turns the server's category reply into a FreeItems event for the cart. On success with data, the
 * category's products become the free item list and one event is posted to eventSink.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryModel;

public class FreeItemsCallback extends NetworkCallback<CategoryModel> {

    public final CartRepository repository;
    public final MutableLiveData eventSink;

    public FreeItemsCallback(
            CartRepository repository,
            MutableLiveData eventSink
    ) {
        this.repository = repository;
        this.eventSink = eventSink;
    }

    @Override
    public void onResponse(Result<CategoryModel> response) {
        // Failures and null data emit nothing. A successful reply always emits, with empty
        // FreeItems when there are no products.
        if (response.isSuccessful() && response.getData() != null) {
            CategoryModel data = response.getData();
            FreeItems items = new FreeItems();
            // A product list of size 0 leaves setEnFreeItemDbDtoList uncalled, so the event
            // carries FreeItems as newly constructed.
            if (data != null && data.getProducts() != null && data.getProducts().size() > 0) {
                items.setEnFreeItemDbDtoList(data.getProducts());
            }
            // A new Event is made for each reply, so even identical replies reach observers as
            // distinct values.
            eventSink.setValue(new Event<>(items));
        }
    }


}
