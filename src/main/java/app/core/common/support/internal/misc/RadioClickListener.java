/*
 * On a click, marks only the clicked row's ProductLinks entry as selected, redraws the adapter and
 * then tells the adapter's listener, in this order: the selection changed, refresh, and the
 * adapter's bundle options were selected. Clicks on a row with no position or on the row that is
 * already selected do nothing.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.configurable.adapter.DipsRadioItemAdapter;
import com.sydevan.me.ui.productdetail.configurable.viewholder.DipsItemViewHolder;

import java.util.List;

public final class RadioClickListener implements View.OnClickListener {
    public final DipsRadioItemAdapter.RadioViewHolder holder;

    public RadioClickListener(DipsRadioItemAdapter.RadioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // -1 means the holder has no current adapter position.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1
                && holder.adapter.links.get(adapterPosition).getSelected() != 1) {
            DipsRadioItemAdapter dipsRadioItemAdapter = holder.adapter;
            List<ProductLinks> links = dipsRadioItemAdapter.links;
            // Only the clicked item stays selected
            for (int i = 0; i < links.size(); i++) {
                // Selection uses 1 and 0 as flags; e.g. clicking row 2 of 4 gives 0, 0, 1, 0.
                links.get(i).setSelected(i == adapterPosition ? 1 : 0);
            }
            holder.adapter.notifyDataSetChanged();

            ((ConfigureActions) holder.adapter.itemListener).onSelectionChanged();
            ((ConfigureActions) holder.adapter.itemListener).callbacks.onRefresh();
            // The listener must be a ConfigureActions, or each cast throws ClassCastException.
            final DipsRadioItemAdapter dipsRadioItemAdapter2 = holder.adapter;
            final DipsItemViewHolder.DipsItemListener itemListener = dipsRadioItemAdapter2.itemListener;
            final BundleProductOptions options = dipsRadioItemAdapter2.options;
            ((ConfigureActions) itemListener).callbacks.onBundleOptionSelected(options, true);
        }
    }
}
