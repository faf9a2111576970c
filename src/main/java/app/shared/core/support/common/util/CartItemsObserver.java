/*
 * Receives the cart rows from the database and keeps the cart screen in step with them. An
 * identical list, or a call without a view, is ignored. Each new list updates the item-count badge
 * and fragment.cartItems. An empty list stops loading and shows the empty state. Otherwise the
 * list views are shown, and the cart is either priced again or redrawn from the last validation.
 */
package app.shared.core.support.common.util;

import android.view.View;

import com.google.gson.JsonObject;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * The cart's rows as the database holds them: an empty cart shows the empty state, any other
 * changed cart is priced again with the server.
 */
public final class CartItemsObserver implements Observer<List<CartTable>> {
    public final CartFragment fragment;
    /**
     * The rows last handled; rows the pricing would send as before (the answer written back:
     * names, availability, descriptions) are shown with the last answer, not priced again.
     */
    public List<CartTable> shown;

    public CartItemsObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CartTable> cartTables) {
        if (cartTables == null || fragment.getView() == null || cartTables.equals(shown)) {
            return;
        }
        // Must be computed before shown is replaced, because it compares the old and new request
        // lines. Example: a row whose name changed but whose lines are equal reuses
        // cartValidation.
        boolean priced = shown != null && fragment.cartValidation != null && sent(cartTables).equals(sent(shown));
        shown = cartTables;
        fragment.cartItems = cartTables;
        int count = 0;
        for (CartTable table : cartTables) {
            // The badge counts units, not rows: rows of 2 and 3 show 5.
            count += table.getQuantity();
        }
        fragment.tvNoOfCartItems.setText(String.valueOf(count));
        if (cartTables.isEmpty()) {
            fragment.couponRequests.clear();
            fragment.isLoading = false;
            fragment.hideProgressDialog();
            fragment.showEmptyCart();
            return;
        }
        fragment.rvCart.setVisibility(View.VISIBLE);
        fragment.clEmptyErrorContainer.setVisibility(View.GONE);
        fragment.tvEdit.setVisibility(View.VISIBLE);
        fragment.ncvCart.setVisibility(View.VISIBLE);
        if (priced) {
            fragment.applyCartValidation(true, fragment.cartValidation);
        } else {
            fragment.requestCartLoad();
        }
    }

    /** The rows' lines as the pricing request carries them. */
    private List<JsonObject> sent(List<CartTable> rows) {
        // Only the item lines of the built request are compared; the request's other fields are
        // not read.
        return fragment.cartViewModel.repository.buildValidateRequest(null, "", rows, "", false, 0).getItems();
    }
}
