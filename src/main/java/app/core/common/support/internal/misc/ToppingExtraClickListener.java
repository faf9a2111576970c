/*
 * Handles the extra-portion toggle of a topping row. It only acts once the row's normal portion
 * (index 0) is chosen, and it flips portion 1. Turning the extra off is always allowed, and
 * turning it on only while the bundle is below its maximum. After a change, the row redraws and
 * the item holder recomputes the bundle.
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
 * Turns a chosen topping's extra portion on or off. The extra portion counts against what the
 * group allows, so it is refused, with the screen saying why, when the group is full.
 */
public final class ToppingExtraClickListener implements View.OnClickListener {
    public final ConfigureToppingAdapter.ViewHolder viewHolder;
    public final View itemView;

    public ToppingExtraClickListener(ConfigureToppingAdapter.ViewHolder viewHolder, View itemView) {
        this.viewHolder = viewHolder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        int position = viewHolder.getAdapterPosition();
        ConfigureToppingAdapter adapter = viewHolder.adapter;
        // A position of -1 or past the list's end means an unbound or stale row, so the tap is
        // dropped.
        if (position == -1 || adapter.productLinks.size() <= position) {
            return;
        }
        ProductLinks links = adapter.productLinks.get(position);
        List<SubOption> portions = links.getSubOptionList();
        // Both portions must exist and the normal one must be chosen. A row with a single portion,
        // or with nothing picked yet, ignores the tap.
        if (portions == null || portions.size() < 2 || portions.get(0).getSelected() != 1) {
            return;
        }
        ConfigureToppingItemViewHolder holder = (ConfigureToppingItemViewHolder) adapter.listener;
        SubOption extra = portions.get(1);
        // Turning the extra off is tested first, so a full bundle never blocks removing it.
        if (extra.getSelected() == 1) {
            extra.setSelected(0);
        } else if (adapter.itemActions.isMaxQtyReached(adapter.bundleOptions)) {
            ((ConfigureActions) holder.listener).callbacks.onError(String.format(
                    itemView.getContext().getString(R.string.format_max_total_limit_msg), adapter.bundleOptions.getMaximumQty()));
            // A refused addition returns before the redraw, so nothing changes.
            return;
        } else {
            extra.setSelected(1);
        }
        viewHolder.onToppingChanged();
        // The flag reflects the new state: true after turning the extra on, false after turning it
        // off.
        holder.onOptionsChanged(adapter.bundleOptions, extra.getSelected() == 1);
    }
}
