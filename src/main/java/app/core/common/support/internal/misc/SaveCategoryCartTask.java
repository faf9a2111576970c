/*
 * A background task that runs two steps in order: it removes the category's stored customization,
 * then updates the product's stored quantity.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.menu.CategoryModel;

/**
 * After a sub-category item changed in the cart: drops the category's stored customization and
 * brings the product's stored quantity in line (off the main thread).
 */
public final class SaveCategoryCartTask implements ThrowingRunnable {
    public final CartRepository repository;
    public final ProductDbDto product;
    public final CategoryModel category;

    public SaveCategoryCartTask(CartRepository repository, ProductDbDto product, CategoryModel category) {
        this.repository = repository;
        this.product = product;
        this.category = category;
    }

    @Override
    public void run() throws Exception {
        // The delete task runs inline on this same thread, given the category and null in place of
        // a product-level customization.
        new DeleteCustomizationTask(repository, null, category).run();
        // Null as the second argument, the same as in SaveProductTask; the customized path passes
        // true instead.
        repository.updateProductQuantity(product, null);
    }
}
