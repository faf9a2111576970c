/*
 * Lets ListAdapter decide which address rows to keep, move or redraw when a new list is submitted.
 */
package app.core.shared.common.base.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.db.entity.Address;

import java.util.Objects;

/**
 * Address rows are the same row when their ids match (the "more" rows have none), and unchanged
 * when the addresses are equal and show the same hidden count.
 */
public class AddressDiffCallback extends DiffUtil.ItemCallback<Address> {
    @Override
    public boolean areItemsTheSame(@NonNull Address oldItem, @NonNull Address newItem) {
        // Objects.equals accepts null ids. The two "more" rows both have none, so their type keeps
        // them apart.
        return Objects.equals(oldItem.id, newItem.id) && oldItem.savedAddressType == newItem.savedAddressType;
    }

    @Override
    public boolean areContentsTheSame(@NonNull Address oldItem, @NonNull Address newItem) {
        // The hidden count is compared on its own, so a "more" row redraws whenever its count
        // changes.
        return oldItem.equals(newItem) && oldItem.moreListSize == newItem.moreListSize;
    }
}
