/*
 * Walks, on a click of a complete-cart row, the chain from the row's listener to the meal row's
 * action listener. The listener is taken as an AddOnsAdapter, its mealHolder as a
 * CompleteMealCartViewHolder, and that holder's listener as a non-null CartAdapter.
 */
package app.shared.core.common.support.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteMealCartViewHolder;

import java.util.Objects;

import app.core.common.support.internal.misc.CartAdapter;
import shared.common.core.lib.support.util.AddOnsAdapter;

public final class CompleteRootClickListener implements View.OnClickListener {
    public final CompleteCartViewHolder holder;
    public final CompleteCartViewHolder.CompleteCartListener listener;

    /**
     * Both arguments are stored as given and neither is checked here, so a null holder or listener
     * fails with NullPointerException only on the first click.
     */
    public CompleteRootClickListener(CompleteCartViewHolder holder1, CompleteCartViewHolder.CompleteCartListener completeCartListener) {
        this.holder = holder1;
        this.listener = completeCartListener;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        CompleteCartViewHolder.CompleteCartListener completeCartListener = this.listener;
        viewHolder.getAdapterPosition();
        // The listener must be an AddOnsAdapter whose mealHolder is a CompleteMealCartViewHolder,
        // or the click throws ClassCastException.
        CompleteMealCartViewHolder mealHolder = (CompleteMealCartViewHolder) ((AddOnsAdapter) completeCartListener).mealHolder;
        // Reading the meal holder's listener throws NullPointerException when the adapter's
        // mealHolder is null.
        CompleteMealCartViewHolder.ItemActionListener itemActionListener = mealHolder.listener;
        mealHolder.getAdapterPosition();
        // Throws when the meal holder's listener is null or not a CartAdapter.
        Objects.requireNonNull((CartAdapter) itemActionListener);
    }
}
