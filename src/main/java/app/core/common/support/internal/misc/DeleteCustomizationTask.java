/*
 * Deletes one stored customization through the repository's customization DAO. It uses the
 * product's key when a product is given, otherwise the category's key.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.menu.CategoryModel;

// Deletes the stored customization of the product, or of the category when there is no product.
public final class DeleteCustomizationTask implements ThrowingRunnable {

    public final CartRepository presenter;
    public final ProductDbDto product;
    public final CategoryModel category;

    public DeleteCustomizationTask(CartRepository presenter, ProductDbDto product, CategoryModel category) {

        this.presenter = presenter;
        this.product = product;
        this.category = category;
    }

    @Override
    public final void run() {

        // A non-null product takes precedence, so the category is used only when the product is
        // null.
        if (product != null) {
            presenter.dbHelper.getCustomizationTableDao().deleteCustomization(presenter.productCustomizationKey(product));
        } else {
            presenter.dbHelper.getCustomizationTableDao().deleteCustomization(presenter.categoryCustomizationKey(category));
        }
    }
}
