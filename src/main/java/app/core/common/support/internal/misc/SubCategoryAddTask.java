package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

/**
 * One more of a sub-category product as its stored customization makes it, added from the menu
 * (off the main thread).
 */
public final class SubCategoryAddTask implements ThrowingRunnable {
    public final CartRepository presenter;
    public final ProductDbDto product;
    public final CustomizationTable customization;

    public SubCategoryAddTask(CartRepository presenter, ProductDbDto product, CustomizationTable customization) {
        this.presenter = presenter;
        this.product = product;
        this.customization = customization;
    }

    @Override
    public void run() {
        presenter.addSubCategoryCustomCartItem(product, customization, 1);
        presenter.updateProductQuantity(product, true);
    }
}
