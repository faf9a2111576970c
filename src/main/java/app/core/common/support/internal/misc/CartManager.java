/*
 * Checkout repository built on CartRepository and sharing its component. It adds a menu-key
 * accessor and keeps validated amounts on the home view model.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.cartModel.CartValidationResModel;

import java.util.List;

/**
 * The checkout's repository: the cart priced for the chosen address and payment, the payment
 * methods, the advance slots, the location checks and the order itself, over the object graph
 * (component) and its REST client.
 */
public class CartManager extends CartRepository {
    public final AppComponent component;

    public CartManager(AppComponent appComponent) {
        super(appComponent);
        this.component = appComponent;
    }

    /** The menu the cart is priced against (menu and template ids), sent with the checkout calls. */
    public String getVersion() {
        // This returns exactly what getMenuKey from CartRepository returns.
        return getMenuKey();
    }

    /** The amounts of the cart as checkout priced it, kept with the home data for the cart badge. */
    public void onCartValidated(CartValidationResModel data, List cartItems) {
        // With no home view model, the amounts are not kept, and the ones stored before stay as
        // they are.
        if (component.homeViewModel != null) {
            component.homeViewModel.amounts = data.getAmounts();
        }
    }
}
