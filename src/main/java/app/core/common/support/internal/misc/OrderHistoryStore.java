/*
 * Item callback for diffing order lists. An item's identity is its order id, and equal content is
 * whatever OrderHistoryList.equals decides.
 */
package app.core.common.support.internal.misc;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.model.order.OrderHistoryList;

/**
 * Tells two order list entries apart by their order id and compares their contents.
 */
public final class OrderHistoryStore extends DiffUtil.ItemCallback<OrderHistoryList> {

    @Override
    public boolean areItemsTheSame(@NonNull OrderHistoryList oldItem, @NonNull OrderHistoryList newItem) {
        // A null id never matches, not even another null id, so such entries are always treated as
        // removed and re-added.
        return oldItem.getId() != null && oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull OrderHistoryList oldItem, @NonNull OrderHistoryList newItem) {
        return oldItem.equals(newItem);
    }
}
