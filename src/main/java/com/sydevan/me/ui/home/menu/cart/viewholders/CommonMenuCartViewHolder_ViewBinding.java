/*
 * Fills the view fields of a CommonMenuCartViewHolder from its item layout and clears them on
 * unbind, with the parent binding handling the base-class fields. Each lookup throws if the id is
 * missing or the view has another type. The layout must therefore contain every id listed,
 * including two looked up only as locals.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.CartStepperView;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphImageButton;

public class CommonMenuCartViewHolder_ViewBinding extends CartMenuItemViewHolder_ViewBinding {
  public CommonMenuCartViewHolder target;

  public CommonMenuCartViewHolder_ViewBinding(CommonMenuCartViewHolder target, View source) {
    // The parent constructor runs first, so base-class fields are bound before this class's own.
    super(target, source);

    this.target = target;

    target.tvCustomization = Utils.findRequiredViewAsType(source, R.id.tv_customization, "field 'tvCustomization'", AppCompatTextView.class);
    // ivDelete and tvText are found but not stored here; the lookup still fails fast if the layout
    // lacks them or their types differ.
    NeumorphImageButton ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", NeumorphImageButton.class);
    AppCompatTextView tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDetailsLabel = Utils.findRequiredViewAsType(source, R.id.tv_details_label, "field 'tvDetailsLabel'", AppCompatTextView.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", AppCompatImageView.class);
    target.ivOfferAppliedIcon = Utils.findRequiredViewAsType(source, R.id.iv_offer_applied_icon, "field 'ivOfferAppliedIcon'", AppCompatImageView.class);
    target.tvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_latest_price, "field 'tvLatestPrice'", AppCompatTextView.class);
    target.tvCouponApplied = Utils.findRequiredViewAsType(source, R.id.tv_coupon_applied, "field 'tvCouponApplied'", AppCompatTextView.class);
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", CartStepperView.class);
  }

  @Override
  public void unbind() {
    CommonMenuCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomization = null;
    target.ivProductImage = null;
    target.tvTitle = null;
    target.tvDetailsLabel = null;
    target.ivDetails = null;
    target.ivOfferAppliedIcon = null;
    target.tvLatestPrice = null;
    target.tvCouponApplied = null;
    target.tvAddToCart = null;

    super.unbind();
  }
}
