/*
 * Click handler for a topping row's delete control. It finds the row's ProductLinks in the
 * adapter, deselects that entry's first two sub-options, refreshes the row, and then tells the
 * adapter's listener that the bundle options changed. The view holder is supplied at construction
 * and read again on each click.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;
import com.sydevan.me.ui.productdetail.configurable.adapter.ConfigureToppingAdapter;
import com.sydevan.me.ui.productdetail.configurable.viewholder.ConfigureToppingItemViewHolder;

public final class ToppingDeleteClickListener implements View.OnClickListener {
    public final ConfigureToppingAdapter.ViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        ConfigureToppingAdapter.ViewHolder viewHolder = this.viewHolder;
        int adapterPosition = viewHolder.getAdapterPosition();
        // getAdapterPosition returns -1 when the holder has no current position. The size check
        // rejects a stale index, for example position 3 when the adapter holds three links.
        if (adapterPosition != -1 && viewHolder.adapter.productLinks.size() > adapterPosition) {
            ProductLinks links = viewHolder.adapter.productLinks.get(adapterPosition);
            if (links != null) {
                // Clears the selection of the first two sub-options.
                if (links.getSubOptionList().size() > 0) {
                    ((SubOption) links.getSubOptionList().get(0)).setSelected(0);
                }
                if (links.getSubOptionList().size() > 1) {
                    ((SubOption) links.getSubOptionList().get(1)).setSelected(0);
                }
                viewHolder.onToppingChanged();
                ConfigureToppingAdapter adapter = viewHolder.adapter;
                ConfigureToppingAdapter.ToppingListener callback = adapter.listener;
                BundleProductOptions options = adapter.bundleOptions;
                ((ConfigureToppingItemViewHolder) callback).onOptionsChanged(options, false);
            }
        }
    }

    public ToppingDeleteClickListener(ConfigureToppingAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
