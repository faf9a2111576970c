/*
 * Wraps one cart-repository call as a ThrowingRunnable so the caller can run it on a background
 * scheduler; all inputs are captured at construction and the task only forwards them.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.QuantityChange;

/**
 * One more of a product as its stored customization makes it, added from the menu (off the main
 * thread).
 */
public final class SimpleCustomizedAddTask implements ThrowingRunnable {
    public final CartRepository presenter;
    public final ProductDbDto product;
    public final CustomizationTable customization;
    public final QuantityChange quantityChange;

    public SimpleCustomizedAddTask(CartRepository presenter, ProductDbDto product, CustomizationTable customization,
                                   QuantityChange quantityChange) {
        this.presenter = presenter;
        this.product = product;
        this.customization = customization;
        this.quantityChange = quantityChange;
    }

    @Override
    public void run() {
        // Any exception from addWithCustomization propagates out of run to whoever runs the task.
        presenter.addWithCustomization(product, customization);
    }
}
