/*
 * indexOf uses equals and returns the first match, so with duplicate stores only the first copy
 * can pass, and a store not in the list never does.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Store;

import io.reactivex.functions.Predicate;

import java.util.List;

/**
 * Keeps the store at the chosen position of a store list.
 */
public final class StoreTypeFilter implements Predicate<Store> {
    public final List<Store> stores;
    public final int position;

    public StoreTypeFilter(List<Store> stores, int position) {
        this.stores = stores;
        this.position = position;
    }

    @Override
    public boolean test(Store store) {
        return stores.indexOf(store) == position;
    }
}
