/*
 * Handles the add control of a topping row. It finds the row's ProductLinks in the adapter and
 * refuses when the bundle is already full, reporting through the configure callbacks reached via
 * the item holder. Otherwise it selects the first portion, then refreshes the row and then the
 * enclosing item holder.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;
import com.sydevan.me.ui.productdetail.configurable.adapter.ConfigureToppingAdapter;
import com.sydevan.me.ui.productdetail.configurable.viewholder.ConfigureToppingItemViewHolder;
import com.ph.egypt.R;

import java.util.List;

/**
 * Adds a topping's normal portion. When the group already holds as many portions as it allows,
 * nothing is added and the screen says how many may be chosen.
 */
public final class ToppingAddClickListener implements View.OnClickListener {
    public final ConfigureToppingAdapter.ViewHolder viewHolder;
    public final View itemView;

    public ToppingAddClickListener(ConfigureToppingAdapter.ViewHolder viewHolder, View itemView) {
        this.viewHolder = viewHolder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        int position = viewHolder.getAdapterPosition();
        ConfigureToppingAdapter adapter = viewHolder.adapter;
        // -1 means the row is not bound, for example while it is being removed. An index past the
        // list's end is also dropped, so a stale tap does nothing.
        if (position == -1 || adapter.productLinks.size() <= position) {
            return;
        }
        ProductLinks links = adapter.productLinks.get(position);
        List<SubOption> portions = links.getSubOptionList();
        // A row with no portions has nothing to add.
        if (portions == null || portions.isEmpty()) {
            return;
        }
        ConfigureToppingItemViewHolder holder = (ConfigureToppingItemViewHolder) adapter.listener;
        // The limit is checked before any change, so a refused tap leaves the selection as it was.
        // The message fills the bundle's maximum into the format string.
        if (adapter.itemActions.isMaxQtyReached(adapter.bundleOptions)) {
            ((ConfigureActions) holder.listener).callbacks.onError(String.format(
                    itemView.getContext().getString(R.string.format_max_total_limit_msg), adapter.bundleOptions.getMaximumQty()));
            return;
        }
        // Portion 0 is the normal one, and the value 1 marks it chosen.
        portions.get(0).setSelected(1);
        viewHolder.onToppingChanged();
        // The row redraws first, then the holder recomputes the bundle. It passes true, the same
        // flag the extra-portion listener passes after choosing a portion.
        holder.onOptionsChanged(adapter.bundleOptions, true);
    }
}
