/*
 * Click handler on a horizontal option card. It resolves the card to an item through the adapter's
 * helper, marks only that card selected and selects the item by SKU. It then rebuilds the
 * dependent option lists held by the parent actions object and notifies the screen's callbacks in
 * a fixed order.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.ui.productdetail.configurable.adapter.ConfigureHorizontalAdapter;
import com.sydevan.me.ui.productdetail.configurable.viewholder.ConfigureHorizontalItemViewHolder;

import java.util.List;

import app.core.common.support.internal.misc.ConfigureActions;

/**
 * A tap on a card of a horizontal option group (a size): the card becomes the group's only
 * choice, the product's item follows it, the groups that depend on the item (its toppings and
 * sauces) are built again, and the screen is told. A card already chosen, or one without an item
 * (not available), is left as it is.
 */
public final class HorizontalItemClickListener implements View.OnClickListener {
    public final ConfigureHorizontalAdapter.ViewHolder holder;

    public HorizontalItemClickListener(ConfigureHorizontalAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // -1 is RecyclerView's no-position value, returned when the holder is no longer bound to a
        // row.
        int position = holder.getAdapterPosition();
        ConfigureHorizontalAdapter adapter = holder.adapter;
        if (position == -1 || adapter.options.get(position).getIsSelected() == 1) {
            return;
        }
        ConfigurableProductOption group = adapter.selectedOption;
        // Looked up before any selection changes, so a card with no item leaves the previous
        // choice fully intact.
        Item item = adapter.itemHelper.findItemForOption(group, position);
        if (item == null) {
            return;
        }
        List<Option> options = adapter.options;
        // Captured before the selection loop, so tracking can report the title moving from the old
        // card to the new one.
        String from = adapter.itemHelper.getSelectedTitle(options);
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setIsSelected(i == position ? 1 : 0);
        }
        adapter.itemHelper.selectBySku(item.getSku());
        // The adapter's callback must be a ConfigureHorizontalItemViewHolder whose listener is a
        // ConfigureActions, or these casts throw.
        ConfigureActions actions = (ConfigureActions) ((ConfigureHorizontalItemViewHolder) adapter.callback).listener;
        // The item source recomputes options for the newly selected item. Its results are then
        // copied into the existing items and selectedItems lists, so those list objects keep their
        // identity.
        actions.itemSource.setOptionsForOrientation(false, actions.items);
        actions.itemSource.setOriginalOptions(actions.selectedItems);
        actions.items.clear();
        actions.items.addAll(actions.itemSource.options);
        actions.selectedItems.clear();
        actions.selectedItems.addAll(actions.itemSource.originalOptions);
        actions.notifyDataSetChanged();
        actions.callbacks.onRefresh();
        // Reported after the rebuild, with the group's selected title before and after the change.
        actions.callbacks.onTrackOption(from, adapter.itemHelper.getSelectedTitle(options), group);
        actions.callbacks.onConfigurableOptionSelected(group, true);
        actions.onSelectionChanged();
    }
}
