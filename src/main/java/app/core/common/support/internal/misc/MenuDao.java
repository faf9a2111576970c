package app.core.common.support.internal.misc;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Data access for t_product_menu, the menu products stored per language and menu.
 */
public interface MenuDao {
    /** The favourite products of the menu with this language/menu key, updated as they change. */
    LiveData<List<MenuItem>> getFavoriteProducts(String langMenuId);
}
