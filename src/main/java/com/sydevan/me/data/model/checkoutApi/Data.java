/*
 * Checkout reply payload holding the placed order and the cart-validation result side by side.
 * Gson sets whichever of the keys orderPlaced and validateCart is present and leaves the other
 * null.
 */
package com.sydevan.me.data.model.checkoutApi;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("orderPlaced")
    @Expose
    private OrderPlaced orderPlaced;

    /**
     * The JSON key is validateCart, while the field and its accessors say cartValidate.
     */
    @SerializedName("validateCart")
    @Expose
    private CartValidationResModel cartValidate;

    public CartValidationResModel getCartValidate() {
        return cartValidate;
    }

    public OrderPlaced getOrderPlaced() {
        return orderPlaced;
    }

    public void setCartValidate(CartValidationResModel cartValidate) {
        this.cartValidate = cartValidate;
    }

    public void setOrderPlaced(OrderPlaced orderPlaced) {
        this.orderPlaced = orderPlaced;
    }
}
