/*
 * Click listener for the edit link that confirms the cart with the "ClickEdit" source on the cart
 * fragment.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartInstructionsViewHolder;

/**
 * The edit link of the saved instructions: opens them for editing.
 */
public final class EditInstructionsClickListener implements View.OnClickListener {
    public final CartInstructionsViewHolder holder;
    public final CartInstructionsViewHolder.Listener listener;

    public EditInstructionsClickListener(CartInstructionsViewHolder holder, CartInstructionsViewHolder.Listener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ((CartFragment) ((CartAdapter) listener).listener).onCartConfirmed("ClickEdit");
    }
}
