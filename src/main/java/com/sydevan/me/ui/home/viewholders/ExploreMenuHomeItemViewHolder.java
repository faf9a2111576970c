/*
 * Row holder for one explore-menu entry. The constructor binds six views from the layout and
 * routes taps on the container to an ExploreMenuClickListener built from this holder and the given
 * listener.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

import app.core.common.support.internal.misc.ExploreMenuClickListener;

public class ExploreMenuHomeItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_name)
    public AppCompatTextView tvTitle;
    @BindView(R.id.iv_deal_image)
    public AppCompatImageView ivImage;
    @BindView(R.id.iv_ribbon)
    public AppCompatImageView ivRibbon;
    @BindView(R.id.tv_exclusive_deal)
    public AppCompatTextView tvEclusiveDeal;
    @BindView(R.id.v_line)
    public View view;
    @BindView(R.id.rl_container)
    public RelativeLayout rlContainer;

    public ExploreMenuHomeItemViewHolder(View itemView, ClickListener listener) {
        super(itemView);
        // Binding must come first: rlContainer stays null until ButterKnife fills it, and the next
        // line would fail without it.
        ButterKnife.bind(this, itemView);
        rlContainer.setOnClickListener(new ExploreMenuClickListener(this, listener));
    }

    /**
     * Marker type with no methods; it is only passed through to ExploreMenuClickListener.
     */
    public interface ClickListener {
    }

}
