package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Store;

import io.reactivex.functions.Function;

/**
 * Marks a store as the chosen one, for the order mode it was chosen in.
 */
public final class StoreLocationMapper implements Function<Store, Store> {
    public final String orderMode;

    public StoreLocationMapper(String orderMode) {
        this.orderMode = orderMode;
    }

    @Override
    public Store apply(Store store) {
        store.setSelected(true);
        store.setAddressSubType(orderMode);
        return store;
    }
}
