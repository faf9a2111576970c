/*
 * An RxJava action that reads every stored cart row through the cart table DAO and passes those
 * rows, with the server's validation response, to the login holder for updating.
 */
package app.core.common.support.internal.misc;

import app.core.data.local.repository.user.UserLoginHolder;

import com.sydevan.me.data.cartModel.CartValidationResModel;

import io.reactivex.functions.Action;

/**
 * Writes the server's cart validation (prices, availability) into the stored cart rows.
 */
public final class SaveCartValidationAction implements Action {

    public final UserLoginHolder holder;
    public final CartValidationResModel body;
    public final String jsonData;

    public SaveCartValidationAction(UserLoginHolder holder, CartValidationResModel body, String jsonData) {
        this.holder = holder;
        this.body = body;
        this.jsonData = jsonData;
    }

    @Override
    public void run() {
        // The rows are read when the action runs, not when it is built, so the update applies to
        // the cart as it stands at that moment.
        holder.updateCartFromValidation(body, holder.appComponents.database.getCartTableDao().getCarts());
    }
}
