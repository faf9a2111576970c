/*
 * Handles taps on the cart's add-instructions line. It acts only while the holder's instruction
 * model is in its initial view, and then tells the cart fragment the cart was confirmed with the
 * source ClickAdd.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartInstructionsViewHolder;

/**
 * The "add instructions" line of the cart: opens the instructions for editing while they are
 * collapsed.
 */
public final class AddInstructionClickListener implements View.OnClickListener {
    public final CartInstructionsViewHolder holder;
    public final CartInstructionsViewHolder.Listener listener;

    public AddInstructionClickListener(CartInstructionsViewHolder holder, CartInstructionsViewHolder.Listener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        AddInstructionModel model = holder.instructionModel;
        // The listener must be a CartAdapter whose own listener is a CartFragment, or the casts
        // throw ClassCastException; a null model does nothing.
        if (model != null && model.isInitialView()) {
            ((CartFragment) ((CartAdapter) listener).listener).onCartConfirmed("ClickAdd");
        }
    }
}
