package app.core.common.support.internal.misc;

import androidx.lifecycle.LiveData;

/**
 * Data access for the stored menus (t_store_menu) with their relations: the categories of a
 * menu, their products, and each product's carts, customization, favourite and previous order.
 */
public interface RelationLoader {

    /**
     * The menu stored under langMenuId (language#menuId#menuTempId#COUNTRY) with its categories,
     * followed as the menu tables change; null while none is stored.
     */
    LiveData<ConfigHolder> getStoreMenuLiveData(String langMenuId);
}
