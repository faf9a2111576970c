/*
 * Fills the TrackOrderViewHolder view fields from the item view by required id and type, and nulls
 * them again on unbind. Four more ids are looked up only so that a layout lacking any of them, or
 * holding one of the wrong type, makes the constructor throw: the track-order text, the divider,
 * the discount price and the track-order container. unbind works once; the second call throws
 * because target is already null.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.util.SeeMoreTextView;
import com.ph.egypt.R;

public class TrackOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * This holds the holder until unbind clears it; a null here means the bindings were already
   * cleared.
   */
  public TrackOrderViewHolder target;

  public TrackOrderViewHolder_ViewBinding(TrackOrderViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivFrontImage = Utils.findRequiredViewAsType(source, R.id.iv_front_image, "field 'ivFrontImage'", AppCompatImageView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
    // required in the layout, but not kept in a field
    Utils.findRequiredViewAsType(source, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", SeeMoreTextView.class);
    // findRequiredView checks only that the view is present, with no type check, unlike the typed
    // lookups around it.
    Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.cl_track_order, "field 'clTrackOrder'", ConstraintLayout.class);
    target.tvItemCount = Utils.findRequiredViewAsType(source, R.id.tv_no_of_items, "field 'tvItemCount'", AppCompatTextView.class);
    target.tvItemsLabel = Utils.findRequiredViewAsType(source, R.id.tv_items_label, "field 'tvItemsLabel'", AppCompatTextView.class);
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_fire_icon, "field 'ivTitleIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    TrackOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    // Nine fields are nulled, matching the nine the constructor stores, and the holder's order
    // field is not touched.
    target.tvTitle = null;
    target.ivFrontImage = null;
    target.tvOrderId = null;
    target.tvOrderDate = null;
    target.tvDetail = null;
    target.tvOrderPrice = null;
    target.tvItemCount = null;
    target.tvItemsLabel = null;
    target.ivTitleIcon = null;
  }
}
