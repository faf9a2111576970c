/*
 * Holds one menu detail row, binds its annotated views to the item view with ButterKnife, and
 * keeps the LifecycleOwner passed in as detailItem.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import androidx.lifecycle.LifecycleOwner;

public class MenuDetailViewHolder extends RecyclerView.ViewHolder {

    public LifecycleOwner detailItem;

    public MenuDetailViewHolder(View itemView, MenuDetailFragment parent, LifecycleOwner detail,
                                ViewHolderCallback callback) {
        super(itemView);
        this.detailItem = detail;
        // Assigns any ButterKnife-annotated fields of this holder from itemView; it runs after
        // detailItem is stored.
        ButterKnife.bind(this, itemView);
    }


    /**
     * Declares no methods.
     */
    public interface ViewHolderCallback {
    }
}
