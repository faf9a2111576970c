/*
 * Runs as an Rx Action. It tags each product of a fetched category with the category id and name,
 * and saves the products through the product menu DAO. The wrapped rows go into the menu cache
 * under the category id and are posted to the waiting LiveData.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;

/**
 * Off the main thread: turns the products of a fetched category into menu rows, keeps them in
 * the menu cache under the category id and in t_product_menu (where the favourites are read),
 * and posts them to the page waiting for them.
 */
public final class CategorySaveTask implements Action {
    public final ProductRepository presenter;
    public final int categoryId;
    public final Result<CategoryModel> response;
    public final List categories;
    public final MutableLiveData listener;

    public CategorySaveTask(ProductRepository presenter, int categoryId, Result<CategoryModel> response, List categories, MutableLiveData listener) {
        this.presenter = presenter;
        this.categoryId = categoryId;
        this.response = response;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public void run() {
        ArrayList<MenuItem> items = new ArrayList<>();
        // The response must carry data, because its products and name are read here.
        List<ProductDbDto> products = response.getData().getProducts();
        if (products != null) {
            for (ProductDbDto product : products) {
                // A category id of 0 counts as unset and is replaced with the id this task was
                // given.
                if (product.getCatId() == 0) {
                    product.setCatId(categoryId);
                }
                product.setCategoryName(response.getData().getName());
                product.setAllRelationId();
                MenuItem item = new MenuItem();
                item.product = product;
                items.add(item);
            }
            // The whole list is inserted in one call after every product has been tagged.
            presenter.appComponent.database.productMenuDao().insertionAdapter.insert(products);
        }
        // With no products, the cache still gets an empty list for this category.
        presenter.appComponent.menuCache.categoryItems.put(categoryId, items);
        // postValue lets this run off the main thread.
        listener.postValue(items);
    }
}
