/*
 * Click handler for a topping row. When a listener is present and the holder is still bound to an
 * adapter position, it toggles the row's expanded state. It then reports the holder's
 * selectedIndex to the listener, which it casts to ConfigureActions.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.productdetail.configurable.viewholder.ConfigureToppingItemViewHolder;

public final class ToppingClickListener implements View.OnClickListener {

    public final ConfigureToppingItemViewHolder holder;

    public final ConfigureToppingItemViewHolder.ToppingItemListener listener;

    public ToppingClickListener(ConfigureToppingItemViewHolder holder, ConfigureToppingItemViewHolder.ToppingItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        ConfigureToppingItemViewHolder holder = this.holder;
        ConfigureToppingItemViewHolder.ToppingItemListener listener = this.listener;
        // -1 is RecyclerView.NO_POSITION, so clicks on a holder that is being removed or is not
        // yet laid out are ignored.
        if (listener != null && holder.getAdapterPosition() != -1) {
            // Collapse the list when it is shown, expand it otherwise.
            if (holder.rv.getVisibility() == 0) {
                holder.updateExpandState(8, 0, 0);
            } else {
                holder.updateExpandState(0, 180, 8);
            }
            int selectedIndex = holder.selectedIndex;
            ((ConfigureActions) listener).onMoreItemClicked(selectedIndex);
        }
    }
}
