package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.core.common.support.internal.misc.LifecycleOwnerCompat;

public class MenuDetailViewHolder extends RecyclerView.ViewHolder {

    public LifecycleOwnerCompat detailItem;

    /**
     * parent and callback are accepted but not stored; only the detail owner is kept before
     * ButterKnife binds this holder's views.
     */
    public MenuDetailViewHolder(View itemView, MenuDetailFragment parent, LifecycleOwnerCompat detail,
                                ViewHolderCallback callback) {
        super(itemView);
        this.detailItem = detail;
        ButterKnife.bind(this, itemView);
    }


    public interface ViewHolderCallback {
    }
}
