/*
 * Attached to one view holder and resolves its adapter only when tapped, so it keeps no adapter
 * reference of its own.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tap on one tag of a TagAdapter: the adapter's listener gets the tag's position as it is at
 * the time of the tap; a row being removed (no position) is ignored.
 */
public final class TagItemClickListener implements View.OnClickListener {
    public final TagAdapter.TagViewHolder holder;

    public TagItemClickListener(TagAdapter.TagViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        RecyclerView.Adapter adapter = holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition();
        // The instanceof check also fails when the holder is bound to no adapter, so a tap on a
        // detached row does nothing.
        if (adapter instanceof TagAdapter && position != RecyclerView.NO_POSITION) {
            ((TagAdapter) adapter).listener.onTagSelected(position);
        }
    }
}
