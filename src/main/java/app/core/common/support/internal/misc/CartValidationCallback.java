/*
 * Receives a cart validation result. When it succeeded with data, the manager gets that data along
 * with the cart items captured at construction, and then the listener receives the result.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import java.util.List;

public class CartValidationCallback extends NetworkCallback<CartValidationResModel> {

    public final CartManager manager;
    public final List cartItems;
    public final ObservableValue listener;

    public CartValidationCallback(CartManager manager, List cartItems, ObservableValue listener) {
        this.manager = manager;
        this.cartItems = cartItems;
        this.listener = listener;
    }

    @Override
    public void onResponse(Result<CartValidationResModel> result) {
        if (result.isSuccessful() && result.getData() != null) {
            manager.onCartValidated(result.getData(), cartItems);
        }
        // Posted on every response, including failures and empty data, after any manager update.
        listener.post(result);
    }
}
