/*
 * A cart row that invites the user to explore the menu. Row clicks go to a listener built from
 * this holder and the given ExploreListener, and the inner layout can optionally be given a short
 * sideways shake.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

import shared.common.core.lib.support.util.ExploreClickListener;

public class ExploreMenuCartViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rl_explore)
    public RelativeLayout rlExplore;

    public ExploreMenuCartViewHolder(View itemView, final ExploreListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new ExploreClickListener(this, listener));
    }

    public void startAnimation(boolean isAnimable) {
        if (isAnimable) {
            // The cycle interpolator with 2 cycles swings the layout up to 10 pixels to either
            // side twice over 700 ms.
            final TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
            shake.setDuration(500 + 200);
            shake.setInterpolator(new CycleInterpolator(2));
            rlExplore.setAnimation(shake);
        }
    }

    public interface ExploreListener {
    }
}
