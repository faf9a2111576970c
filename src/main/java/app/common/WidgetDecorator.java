/*
 * DiffUtil callback that matches old and new home widgets when a new list is submitted.
 */
package app.common;

import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.db.entity.HomeWidgets;

/**
 * Tells the home list which widgets changed: a widget is the same one when its type and place
 * match, and unchanged when it is equal and carries the same order (the track-order card's).
 */
public final class WidgetDecorator extends DiffUtil.ItemCallback<HomeWidgets> {

    @Override
    public boolean areItemsTheSame(HomeWidgets oldItem, HomeWidgets newItem) {
        // The type is compared ignoring case, so a "Banner" widget at position 3 matches a
        // "banner" widget at 3. jsonData must be non-null.
        return oldItem.position == newItem.position
                && oldItem.jsonData.getWidgetType().equalsIgnoreCase(newItem.jsonData.getWidgetType());
    }

    @Override
    public boolean areContentsTheSame(HomeWidgets oldItem, HomeWidgets newItem) {
        // orderHistory is compared by reference, so a new order object counts as a change even
        // when it equals the old one.
        return oldItem.equals(newItem) && oldItem.orderHistory == newItem.orderHistory;
    }
}
