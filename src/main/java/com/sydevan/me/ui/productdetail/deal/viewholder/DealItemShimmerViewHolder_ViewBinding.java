/*
 * Connects a DealItemShimmerViewHolder to its shimmer layout. The constructor looks the layout up
 * by id with a type check and stores it, and unbind clears it, once only.
 */
package com.sydevan.me.ui.productdetail.deal.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ph.egypt.R;

public class DealItemShimmerViewHolder_ViewBinding implements Unbinder {
  public DealItemShimmerViewHolder target;

  public DealItemShimmerViewHolder_ViewBinding(DealItemShimmerViewHolder target, View source) {
    this.target = target;

    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    DealItemShimmerViewHolder target = this.target;
    // target is nulled first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerFrameLayout = null;
  }
}
