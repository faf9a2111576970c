/*
 * Abstract ListAdapter base that accepts a raw DiffUtil.ItemCallback and uses it to compare rows
 * of type T.
 */
package app.core.common.support.internal.misc;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter (androidx's ListAdapter) whose rows are compared by the callback given.
 */
public abstract class DiffAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {

    @SuppressWarnings("unchecked")
    public DiffAdapter(DiffUtil.ItemCallback diffCallback) {
        // This cast is unchecked: a callback written for a type other than T fails only later,
        // when items are compared.
        super((DiffUtil.ItemCallback<T>) diffCallback);
    }
}
