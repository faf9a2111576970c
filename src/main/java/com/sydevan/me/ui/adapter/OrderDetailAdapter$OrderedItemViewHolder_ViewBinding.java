/*
 * Looks up each view of an ordered-item row by id, stores it on the matching field of
 * OrderDetailAdapter.OrderedItemViewHolder, and clears those fields again on unbind. The holder's
 * constructor runs this through ButterKnife.bind, so every field is set before onBindViewHolder
 * reads it.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.CustomButton;
import com.sydevan.me.util.SeeMoreTextView;
import com.ph.egypt.R;

public class OrderDetailAdapter$OrderedItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public OrderDetailAdapter.OrderedItemViewHolder target;

  public OrderDetailAdapter$OrderedItemViewHolder_ViewBinding(
      OrderDetailAdapter.OrderedItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the inflated layout or the view has
    // another class, so the layout must contain every id looked up here. The quoted string names
    // the field in that error.
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvCustomization = Utils.findRequiredViewAsType(source, R.id.tv_customization, "field 'tvCustomization'", SeeMoreTextView.class);
    // Still required in the layout, but not kept on the holder
    SeeMoreTextView tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", SeeMoreTextView.class);
    target.tvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_latest_price, "field 'tvLatestPrice'", AppCompatTextView.class);
    target.tvOrignalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orignal_price, "field 'tvOrignalPrice'", AppCompatTextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", AppCompatTextView.class);
    target.tvDetailsLabel = Utils.findRequiredViewAsType(source, R.id.tv_details_label, "field 'tvDetailsLabel'", AppCompatTextView.class);
    target.tvFreeLable = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFreeLable'", AppCompatTextView.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", AppCompatImageView.class);
    // Still required in the layout, but not kept on the holder
    CustomButton tvSelectedBev = Utils.findRequiredViewAsType(source, R.id.tv_selected_bev, "field 'tvSelectedBev'", CustomButton.class);
  }

  @Override
  public void unbind() {
    OrderDetailAdapter.OrderedItemViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine fields assigned in the constructor are nulled here. The two views found into
    // locals were never stored on the holder.
    target.ivItemImage = null;
    target.tvTitle = null;
    target.tvCustomization = null;
    target.tvLatestPrice = null;
    target.tvOrignalPrice = null;
    target.tvQty = null;
    target.tvDetailsLabel = null;
    target.tvFreeLable = null;
    target.ivDetails = null;
  }
}
