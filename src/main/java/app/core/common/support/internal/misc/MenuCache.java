/*
 * Holds menu data that outlives a single page. It keeps a plain map of fetched items per category
 * id, which callers fill and read, and two database streams opened once when the cache is built.
 * getCurrentState reads the latest stored products without observing them.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.LiveData;

import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;

import java.util.HashMap;
import java.util.List;

/**
 * What the menu pages keep between visits: the products of each category fetched (by category
 * id), and the stored products (cart lines, favourites, customizations) and favourite ids as the
 * database reports them.
 */
public class MenuCache {
    /**
     * Stays empty until callers put a category's items in it; nothing here evicts or refreshes
     * entries.
     */
    public final HashMap<Integer, List<MenuItem>> categoryItems = new HashMap<>();
    public final LiveData<List<ProductTableDbDto>> productUpdates;
    public final LiveData<List<Integer>> favouriteIds;

    public MenuCache(AppComponent appComponent) {
        productUpdates = appComponent.database.getProductTableDao().getProductsLiveData();
        favouriteIds = appComponent.database.getProductTableDao().getFavProductsIds(true);
    }

    /**
     * The stored products as last reported, or null before the first report.
     */
    public List<ProductTableDbDto> getCurrentState() {
        return productUpdates.getValue();
    }
}
