/*
 * Receives the cooking-instructions event and stores its data on the cart view model. When the
 * cart screen is showing and the cart has been validated, it also redraws the cart list with that
 * data.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import androidx.lifecycle.Observer;

/**
 * The cooking instructions as the user last changed them: kept by the cart's view model and
 * redrawn in the list.
 */
public final class InstructionsObserver implements Observer<Event<AddInstructionModel>> {
    public final CartFragment fragment;

    public InstructionsObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<AddInstructionModel> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        // This is stored before the view check, so the value is kept while the view is gone and is
        // used by the next redraw.
        fragment.cartViewModel.instructionState = event.getData();
        if (fragment.getView() != null && fragment.cartValidation != null) {
            fragment.cartAdapter.setCartItems(fragment.cartItems, fragment.addOnsItem, fragment.couponCode, fragment.cartValidation,
                    fragment.selectedFreeItems, fragment.cartViewModel.instructionState, fragment.goGreenConfig);
        }
    }
}
