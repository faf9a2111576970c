/*
 * RecyclerView row holder for a customization entry. It keeps the lifecycle owner and listener it
 * is given, and ButterKnife fills tvTitle from the item view's tv_title.
 */
package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.COnfigItemSelected;
import com.ph.egypt.R;

import androidx.lifecycle.LifecycleOwner;

public class CustomizationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    public CustomizationListener listener;
    public LifecycleOwner presenter;
    public String itemKey;
    public COnfigItemSelected selectedItem;
    public int selectedIndex;

    public CustomizationViewHolder(View itemView, LifecycleOwner presenter, CustomizationListener listener) {
        super(itemView);
        this.presenter = presenter;
        this.listener = listener;
        // Runs after the two assignments. ButterKnife finds CustomizationViewHolder_ViewBinding,
        // which throws if tv_title is missing or is not an AppCompatTextView.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Declares no methods, so a listener passed in here has nothing to be called on.
     */
    public interface CustomizationListener {
    }

}
