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
        if (this.holder.getAdapterPosition() != -1 && this.holder.this$0.options.get(this.holder.getAdapterPosition()).getIsSelected() != 1) {
            ConfigureVerticalAdapter configureVerticalAdapter = this.holder.this$0;
            String buildSelectionKey = configureVerticalAdapter.itemSource.buildSelectionKey(configureVerticalAdapter.options);
            // Select only the clicked option and register its item's SKU
            for (int i = 0; i < this.holder.this$0.options.size(); i++) {
                this.holder.this$0.options.get(i).setIsSelected(i == this.holder.getAdapterPosition() ? 1 : 0);
                if (this.holder.this$0.options.get(i).getIsSelected() == 1) {
                    ConfigureVerticalAdapter configureVerticalAdapter2 = this.holder.this$0;
                    Item item = configureVerticalAdapter2.itemSource.getItem(configureVerticalAdapter2.productOption, this.holder.getAdapterPosition());
                    this.holder.this$0.itemSource.addSku(item.getSku());
                }
            }
            ConfigureVerticalAdapter.VerticalListener verticalListener = this.holder.this$0.listener;
            int adapterPosition = this.holder.getAdapterPosition();
            List<Option> list = this.holder.this$0.options;
            ConfigureVerticalItemViewHolder configureVerticalItemViewHolder = (ConfigureVerticalItemViewHolder) verticalListener;
            ConfigureVerticalItemViewHolder.ItemListener itemListener = configureVerticalItemViewHolder.listener;
            configureVerticalItemViewHolder.getAdapterPosition();
            ConfigureActions configureActions = (ConfigureActions) itemListener;
            configureActions.itemSource.buildItems(false, configureActions.items);
            configureActions.itemSource.buildSelectedItems(configureActions.selectedItems);
            configureActions.items.clear();
            configureActions.items.addAll(configureActions.itemSource.items);
            configureActions.selectedItems.clear();
            configureActions.selectedItems.addAll(configureActions.itemSource.selectedItems);
            configureActions.notifyDataSetChanged();
            configureActions.callbacks.onOptionsUpdated();
            ConfigureVerticalAdapter configureVerticalAdapter3 = this.holder.this$0;
            String buildSelectionKey2 = configureVerticalAdapter3.itemSource.buildSelectionKey(configureVerticalAdapter3.options);
            ConfigureVerticalAdapter configureVerticalAdapter4 = this.holder.this$0;
            ConfigureVerticalAdapter.VerticalListener verticalListener2 = configureVerticalAdapter4.listener;
            ConfigurableProductOption productOption = configureVerticalAdapter4.productOption;
            ((ConfigureActions) ((ConfigureVerticalItemViewHolder) verticalListener2).listener).callbacks.onOptionSelected(buildSelectionKey, buildSelectionKey2, productOption);
            ConfigureVerticalAdapter configureVerticalAdapter5 = this.holder.this$0;
            ConfigureVerticalAdapter.VerticalListener verticalListener3 = configureVerticalAdapter5.listener;
            ConfigurableProductOption productOption2 = configureVerticalAdapter5.productOption;
            ((ConfigureActions) ((ConfigureVerticalItemViewHolder) verticalListener3).listener).callbacks.onVariantChanged(productOption2, true);
        }
    }
}
