/*
 * Rewrites one existing cart line with new choices. It then recalculates the product's stored
 * quantity. The three steps run in order on whatever scheduler runs the Action, and all of them
 * are synchronous.
 */
package app.core.data.common.shared.util;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import io.reactivex.functions.Action;

import app.core.common.support.internal.misc.CartRepository;
import app.core.common.support.internal.misc.PizzaCustomizer;

/**
 * Gives a cart line being edited the customer's new choices and price (off the main thread); its
 * quantity stays. The product's stored quantity then follows its cart lines.
 */
public final class UpdateCartTask implements Action {
    public final CartRepository repository;
    public final ProductDbDto product;
    public final CartTable cartItem;
    public final CartCustomization customization;
    public final PizzaCustomizer selection;

    public UpdateCartTask(CartRepository repository, ProductDbDto product, CartTable cartItem, CartCustomization customization, PizzaCustomizer selection) {
        this.repository = repository;
        this.product = product;
        this.cartItem = cartItem;
        this.customization = customization;
        this.selection = selection;
    }

    @Override
    public void run() {
        // fill writes the new choices and price into the caller's own CartTable object, so the
        // instance passed in is changed too.
        AddToCartTask.fill(cartItem, customization);
        // The filled line is written back through the cart DAO; this must stay before the quantity
        // step.
        repository.appComponent.database.getCartTableDao().insert(cartItem);
        // Runs after the cart write so the quantity is worked out from the updated line.
        // customization.customized tells the repository which kind of line changed.
        repository.updateProductQuantity(product, customization.customized);
    }
}
