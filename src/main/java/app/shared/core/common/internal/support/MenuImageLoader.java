/*
 * Two rows are the same row when they have the same product id. A row whose old or new product is
 * null never matches, so DiffUtil treats it as a removal plus an insertion. Contents compare
 * through Objects.equals on MenuItem, which calls MenuItem's equals and counts two nulls as equal.
 */
package app.shared.core.common.internal.support;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.core.common.support.internal.misc.MenuItem;

/**
 * Tells the favourites list which rows changed: the same product is the same row, redrawn when
 * anything it shows changed.
 */
public final class MenuImageLoader extends DiffUtil.ItemCallback<MenuItem> {

    @Override
    public boolean areItemsTheSame(MenuItem oldItem, MenuItem newItem) {
        return oldItem.product != null && newItem.product != null && oldItem.product.getId() == newItem.product.getId();
    }

    @Override
    public boolean areContentsTheSame(MenuItem oldItem, MenuItem newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
