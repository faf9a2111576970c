/*
 * An empty RecyclerView view holder whose only constructor passes a null item view up to
 * RecyclerView.ViewHolder.
 */
package com.sydevan.me.ui.search;

import androidx.recyclerview.widget.RecyclerView;

public class SearchItemAdapter$SearchItemViewHolder extends RecyclerView.ViewHolder {
    protected SearchItemAdapter$SearchItemViewHolder() {
        super(null);
    }
}
