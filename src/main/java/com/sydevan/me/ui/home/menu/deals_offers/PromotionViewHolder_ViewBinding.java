/*
 * Connects each view field of PromotionViewHolder to its view in the row layout by id, and sets
 * those fields back to null in unbind. Each lookup through Utils.findRequiredViewAsType fails when
 * the id is missing or the view has another type, so building the binding checks the layout. One
 * binding object can be unbound only once, because unbind clears target.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class PromotionViewHolder_ViewBinding implements Unbinder {
  public PromotionViewHolder target;

  /**
   * The target is stored first so that unbind can reach it, then every lookup assigns a field on
   * the holder.
   */
  public PromotionViewHolder_ViewBinding(PromotionViewHolder target, View source) {
    this.target = target;

    target.tvOfferHeader = Utils.findRequiredViewAsType(source, R.id.tv_offer_header, "field 'tvOfferHeader'", AppCompatTextView.class);
    target.tvOfferDesc = Utils.findRequiredViewAsType(source, R.id.tv_offer_desc, "field 'tvOfferDesc'", AppCompatTextView.class);
    Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvOfferApply = Utils.findRequiredViewAsType(source, R.id.tv_offer_apply, "field 'tvOfferApply'", AppCompatTextView.class);
    target.tvOfferTc = Utils.findRequiredViewAsType(source, R.id.tv_offer_tc, "field 'tvOfferTc'", AppCompatTextView.class);
    target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tvCouponCode'", AppCompatTextView.class);
    target.tvMov = Utils.findRequiredViewAsType(source, R.id.tv_mov, "field 'tvMov'", AppCompatTextView.class);
    target.ivScissors = Utils.findRequiredViewAsType(source, R.id.iv_scissors, "field 'ivScissors'", AppCompatImageView.class);
    target.tvOfferNotApplicable = Utils.findRequiredViewAsType(source, R.id.tv_offer_not_applicable, "field 'tvOfferNotApplicable'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PromotionViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call takes the throwing branch.
    this.target = null;

    target.tvOfferHeader = null;
    target.tvOfferDesc = null;
    target.tvOfferApply = null;
    target.tvOfferTc = null;
    target.tvCouponCode = null;
    target.tvMov = null;
    target.ivScissors = null;
    target.tvOfferNotApplicable = null;
  }
}
