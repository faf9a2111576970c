/*
 * Assigns the ButterKnife view fields of a ReOrderViewHolder from its item view and clears them on
 * unbind. Each findRequiredViewAsType call throws if the id is absent or the view has another
 * type, so the layout must contain every listed id, including the two that are looked up without
 * being stored. unbind works once; a second call finds target null and throws.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ReOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind nulls this, and a null here marks the bindings as already cleared.
   */
  public ReOrderViewHolder target;

  public ReOrderViewHolder_ViewBinding(ReOrderViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivFrontImage = Utils.findRequiredViewAsType(source, R.id.iv_front_image, "field 'ivFrontImage'", AppCompatImageView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
    target.tvTrackOrder = Utils.findRequiredViewAsType(source, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", AppCompatTextView.class);
    target.tvOneCLickDes = Utils.findRequiredViewAsType(source, R.id.tv_one_click_des, "field 'tvOneCLickDes'", AppCompatTextView.class);
    target.llOneClickReOrder = Utils.findRequiredViewAsType(source, R.id.ll_one_click_reorder, "field 'llOneClickReOrder'", LinearLayout.class);
    // required in the layout, but not kept in a field
    Utils.findRequiredViewAsType(source, R.id.tv_no_of_items, "field 'tvItemCount'", AppCompatTextView.class);
    // Like the item-count lookup above, this only checks presence and type, while
    // TrackOrderViewHolder keeps these same ids in fields.
    Utils.findRequiredViewAsType(source, R.id.tv_items_label, "field 'tvItemsLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ReOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the view fields, so a repeated unbind fails at the check above
    // instead of running again.
    this.target = null;

    // Only the nine stored view fields are nulled; the holder's order field is left as it is.
    target.tvTitle = null;
    target.ivFrontImage = null;
    target.tvOrderId = null;
    target.tvOrderDate = null;
    target.tvTrackOrder = null;
    target.tvDetail = null;
    target.tvOrderPrice = null;
    target.tvOneCLickDes = null;
    target.llOneClickReOrder = null;
  }
}
