/*
 * Forwards each product list from the observed LiveData into the owner's productsMediator with
 * setValue, which needs the main thread that LiveData observers are called on.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;

import java.util.List;

/**
 * Publishes the stored product rows (quantity, favourite, customization, cart rows) as they
 * change.
 */
public final class ProductsObserver implements Observer<List<ProductTableDbDto>> {
    public final HomeDataCache owner;

    public ProductsObserver(HomeDataCache owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(List<ProductTableDbDto> products) {
        owner.productsMediator.setValue(products);
    }
}
