/*
 * A RecyclerView view holder for add-on item rows that holds no views and has only a protected
 * no-argument constructor.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AddOnItemsAdapter$AddOnItemViewHolder extends RecyclerView.ViewHolder
{
    protected AddOnItemsAdapter$AddOnItemViewHolder() {
        super((View)null);
    }
}
