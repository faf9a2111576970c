/*
 * Fills each item's productTable, customization and carts from the stored map, then posts the list
 * through liveData. postValue delivers the value on the main thread, so run may execute on another
 * thread.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.model.Event;

import java.util.HashMap;
import java.util.List;

/**
 * Gives each menu item the stored state of its product (product row, customization and cart
 * rows, keyed "productId#parentId") and posts the list (off the main thread).
 */
public final class CartItemsLoadTask implements ThrowingRunnable {
    public final CartRepository presenter;
    public final List<MenuItem> items;
    public final HashMap<String, ProductTableDbDto> products;
    public final MutableLiveData<Event<List<MenuItem>>> liveData;

    public CartItemsLoadTask(CartRepository presenter, List<MenuItem> items, HashMap<String, ProductTableDbDto> products,
                             MutableLiveData<Event<List<MenuItem>>> liveData) {
        this.presenter = presenter;
        this.items = items;
        this.products = products;
        this.liveData = liveData;
    }

    @Override
    public void run() {
        for (MenuItem item : items) {
            // Null items, items without a product, and a null map are skipped, but the list is
            // still posted.
            if (item == null || item.product == null || products == null) {
                continue;
            }
            // Example: product id 12 with parent id 0 gives the key "12#0".
            ProductTableDbDto stored = products.get(item.product.getId() + "#" + item.product.getParentId());
            // With no stored entry, the item's three fields keep whatever they held before.
            if (stored != null) {
                item.productTable = stored.productTable;
                item.customization = stored.customization;
                item.carts = stored.carts;
            }
        }
        // The same list object that was changed in place is posted, not a copy.
        liveData.postValue(new Event<>(items));
    }
}
