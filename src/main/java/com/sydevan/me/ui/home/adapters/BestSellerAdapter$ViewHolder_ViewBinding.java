/*
 * Connects a BestSellerAdapter.ViewHolder to the views of its row. The constructor looks up each
 * view by id in source, and ButterKnife's findRequiredViewAsType throws if a view is missing or
 * has another type. Four of the views are kept in the holder's fields, and unbind nulls those
 * fields and may run only once.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class BestSellerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public BestSellerAdapter.ViewHolder target;

  public BestSellerAdapter$ViewHolder_ViewBinding(BestSellerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // Looked up only to require that the view exists in the layout
    AppCompatTextView tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", AppCompatTextView.class);
    // container and tv_orignal_price, like tv_des, are checked here but not kept.
    ConstraintLayout container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    AppCompatTextView tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orignal_price, "field 'tvOriginalPrice'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BestSellerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails the null check above
    // instead of running again.
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOrder = null;
  }
}
