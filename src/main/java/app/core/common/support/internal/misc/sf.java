package app.core.common.support.internal.misc;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list adapter the home image slider builds on: it keeps the submitted list and diffs each new
 * one against it.
 */
public abstract class sf<T> extends ListAdapter<T, RecyclerView.ViewHolder> {
    public sf(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }
}
