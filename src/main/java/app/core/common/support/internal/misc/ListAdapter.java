package app.core.common.support.internal.misc;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter that works out the changed rows of each new list with the given diff callback.
 */
public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends androidx.recyclerview.widget.ListAdapter<T, VH> {

    protected ListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
