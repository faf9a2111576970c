/*
 * Handles the tap on an instruction chip in the cart. It reaches CartFragment through the holder's
 * CartAdapter. A collapsed tap is forwarded to the fragment. Otherwise the tapped instruction is
 * removed from the given list and a fresh AddInstructionModel is posted on the cart view model.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartInstructionsViewHolder;

import java.util.List;

/**
 * A chip of the user's own instructions. While editing, a tap removes that instruction (the
 * chip's id is its index) and the suggestions are offered again without it; collapsed, a tap opens
 * the instructions for editing.
 */
public final class UserInstructionClickListener implements View.OnClickListener {
    public final CartInstructionsViewHolder holder;
    public final boolean isInitialView;
    public final List<Instructions> userAddedInstructions;

    public UserInstructionClickListener(CartInstructionsViewHolder holder, boolean isInitialView, List<Instructions> userAddedInstructions) {
        this.holder = holder;
        this.isInitialView = isInitialView;
        this.userAddedInstructions = userAddedInstructions;
    }

    @Override
    public void onClick(View view) {
        // Both casts assume the holder's listener is a CartAdapter whose listener is a
        // CartFragment.
        CartFragment fragment = (CartFragment) ((CartAdapter) holder.listener).listener;
        if (isInitialView) {
            // In the collapsed mode the chip's id is not read, so any chip opens editing.
            fragment.onCartConfirmed("ClickChange");
            return;
        }
        int index = view.getId();
        // Ids outside the list, for example from a chip made before the list shrank, are ignored
        // instead of throwing on remove.
        if (index < 0 || index >= userAddedInstructions.size()) {
            return;
        }
        CartPageViewModel viewModel = fragment.cartViewModel;
        AddInstructionModel model = viewModel.instructionState;
        // index is an int, so remove drops the element at that position. The list passed in is
        // changed in place, so whoever holds it sees the removal.
        userAddedInstructions.remove(index);
        // The prefetched suggestions minus the instructions that remain, so the one just removed
        // can be suggested again.
        List<Instructions> prefetched = viewModel.repository.removeCommonInstructions(
                viewModel.repository.dataSource.preferences.getPreFetchedInstructions(), userAddedInstructions);
        // The save flag, placeholder and note are carried over from the previous model, with false
        // and null when there was none. The third argument is always false.
        viewModel.addInstructionEvent.setValue(new Event<>(new AddInstructionModel(prefetched, userAddedInstructions,
                false, model != null && model.isSaveForFuture(),
                model != null ? model.getInstructionPlaceholder() : null, model != null ? model.getInstructionNote() : null)));
    }
}
