/*
 * Holds the placeholder row of the deal list. showShimmer makes the row's shimmer layout visible
 * and starts its animation.
 */
package com.sydevan.me.ui.productdetail.deal.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ph.egypt.R;

public class DealItemShimmerViewHolder extends  RecyclerView.ViewHolder {

    @BindView(R.id.shimmerFrameLayout)
    public ShimmerFrameLayout shimmerFrameLayout;

    public DealItemShimmerViewHolder( View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void showShimmer(){
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            // The animation starts only when it is not already running, so repeated calls do not
            // restart it.
            if (!shimmerFrameLayout.isShimmerStarted())
                shimmerFrameLayout.startShimmer();
        }
    }
}
