/*
 * Finds each view of an ApplyCouponCartViewHolder by id, checks its type, and stores it in the
 * holder's public fields. unbind sets those fields to null and throws if it is called a second
 * time.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ApplyCouponCartViewHolder_ViewBinding implements Unbinder {
  public ApplyCouponCartViewHolder target;

  public ApplyCouponCartViewHolder_ViewBinding(ApplyCouponCartViewHolder target, View source) {
    this.target = target;

    // iv_coupon is only checked for presence and type, and no field receives it.
    Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvTitle'", AppCompatTextView.class);
    target.ivExploreCoupons = Utils.findRequiredViewAsType(source, R.id.iv_explore_coupons, "field 'ivExploreCoupons'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
    // The divider is kept as a plain View, so no type check is needed.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvDeleteCoupon = Utils.findRequiredViewAsType(source, R.id.tv_delete_coupon, "field 'tvDeleteCoupon'", AppCompatTextView.class);
    target.tvOfferInfo = Utils.findRequiredViewAsType(source, R.id.tv_offer_info, "field 'tvOfferInfo'", AppCompatTextView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ApplyCouponCartViewHolder target = this.target;
    // This guards against a second unbind, since the target reference is dropped on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivExploreCoupons = null;
    target.tvDes = null;
    target.vDivider = null;
    target.tvDeleteCoupon = null;
    target.tvOfferInfo = null;
    target.clMain = null;
  }
}
