/*
 * A background task whose only step is the repository's product quantity update, with null as the
 * second argument. It changes no cart rows itself.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;

/**
 * Brings the product's stored quantity in line with its cart rows (off the main thread).
 */
public final class SaveProductTask implements ThrowingRunnable {
    public final CartRepository repository;
    public final ProductDbDto product;

    public SaveProductTask(CartRepository repository, ProductDbDto product) {
        this.repository = repository;
        this.product = product;
    }

    @Override
    public void run() {
        repository.updateProductQuantity(product, null);
    }
}
