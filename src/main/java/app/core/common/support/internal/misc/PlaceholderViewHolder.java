/*
 * Wraps the given item view in a RecyclerView holder with no binding logic or fields.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view placeholder
 */
public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
