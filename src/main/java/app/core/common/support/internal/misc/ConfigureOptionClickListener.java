/*
 * Handles a tap on one row of a configurable product's vertical option list. For a valid position
 * that is not already selected, it marks only that option selected, looks up the matching item and
 * selects it by SKU in the shared itemSource. It then goes through the adapter's listener, cast to
 * ConfigureVerticalItemViewHolder, and that holder's listener, cast to ConfigureActions, to
 * rebuild the owner's lists from itemSource and refresh the screen. Finally it sends the selection
 * titles from before and after the change to tracking and reports the selected option.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.ui.productdetail.configurable.adapter.ConfigureVerticalAdapter;
import com.sydevan.me.ui.productdetail.configurable.viewholder.ConfigureVerticalItemViewHolder;

import java.util.List;

public final class ConfigureOptionClickListener implements View.OnClickListener {
    public final ConfigureVerticalAdapter.ViewHolder holder;

    public ConfigureOptionClickListener(ConfigureVerticalAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // -1 is RecyclerView.NO_POSITION, which is returned while the row is detached or being
        // laid out. Tapping an option whose flag is already 1 does nothing, so nothing is
        // re-tracked or refreshed.
        if (this.holder.getAdapterPosition() != -1 && this.holder.adapter.options.get(this.holder.getAdapterPosition()).getIsSelected() != 1) {
            ConfigureVerticalAdapter configureVerticalAdapter = this.holder.adapter;
            // The title is captured before the loop rewrites the selection flags, so tracking gets
            // the old value.
            String buildSelectionKey = configureVerticalAdapter.itemSource.getSelectedTitle(configureVerticalAdapter.options);
            // Select only the clicked option and register its item's SKU
            for (int i = 0; i < this.holder.adapter.options.size(); i++) {
                this.holder.adapter.options.get(i).setIsSelected(i == this.holder.getAdapterPosition() ? 1 : 0);
                if (this.holder.adapter.options.get(i).getIsSelected() == 1) {
                    ConfigureVerticalAdapter configureVerticalAdapter2 = this.holder.adapter;
                    // Only the clicked index gets flag 1, so the SKU lookup and selectBySku run
                    // exactly once per accepted click.
                    Item item = configureVerticalAdapter2.itemSource.findItemForOption(configureVerticalAdapter2.productOption, this.holder.getAdapterPosition());
                    this.holder.adapter.itemSource.selectBySku(item.getSku());
                }
            }
            ConfigureVerticalAdapter.VerticalListener verticalListener = this.holder.adapter.listener;
            int adapterPosition = this.holder.getAdapterPosition();
            List<Option> list = this.holder.adapter.options;
            ConfigureVerticalItemViewHolder configureVerticalItemViewHolder = (ConfigureVerticalItemViewHolder) verticalListener;
            ConfigureVerticalItemViewHolder.VerticalItemListener itemListener = configureVerticalItemViewHolder.listener;
            configureVerticalItemViewHolder.getAdapterPosition();
            // These casts need the listeners to be these concrete types, or a ClassCastException
            // is thrown. itemSource is updated first, then its options and originalOptions replace
            // the contents of items and selectedItems through clear and addAll.
            ConfigureActions configureActions = (ConfigureActions) itemListener;
            configureActions.itemSource.setOptionsForOrientation(false, configureActions.items);
            configureActions.itemSource.setOriginalOptions(configureActions.selectedItems);
            configureActions.items.clear();
            configureActions.items.addAll(configureActions.itemSource.options);
            configureActions.selectedItems.clear();
            configureActions.selectedItems.addAll(configureActions.itemSource.originalOptions);
            // The list is notified before onRefresh, so the refresh callback sees the rebuilt
            // data.
            configureActions.notifyDataSetChanged();
            configureActions.callbacks.onRefresh();
            ConfigureVerticalAdapter configureVerticalAdapter3 = this.holder.adapter;
            // This second title is taken after the flags and SKU changed, giving the new value for
            // tracking.
            String buildSelectionKey2 = configureVerticalAdapter3.itemSource.getSelectedTitle(configureVerticalAdapter3.options);
            ConfigureVerticalAdapter configureVerticalAdapter4 = this.holder.adapter;
            ConfigureVerticalAdapter.VerticalListener verticalListener2 = configureVerticalAdapter4.listener;
            ConfigurableProductOption productOption = configureVerticalAdapter4.productOption;
            ((ConfigureActions) ((ConfigureVerticalItemViewHolder) verticalListener2).listener).callbacks.onTrackOption(buildSelectionKey, buildSelectionKey2, productOption);
            ConfigureVerticalAdapter configureVerticalAdapter5 = this.holder.adapter;
            ConfigureVerticalAdapter.VerticalListener verticalListener3 = configureVerticalAdapter5.listener;
            // The option-selected callback runs last and is passed true, after tracking has been
            // recorded.
            ConfigurableProductOption productOption2 = configureVerticalAdapter5.productOption;
            ((ConfigureActions) ((ConfigureVerticalItemViewHolder) verticalListener3).listener).callbacks.onConfigurableOptionSelected(productOption2, true);
        }
    }
}
