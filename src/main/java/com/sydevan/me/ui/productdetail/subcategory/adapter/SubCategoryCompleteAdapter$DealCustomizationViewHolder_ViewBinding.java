/*
 * Fills the view fields of a SubCategoryCompleteAdapter.DealCustomizationViewHolder from its
 * inflated row, and clears them again on unbind. The constructor looks up each of the twelve
 * fields by id in the given root view and casts it to the declared type. unbind later nulls the
 * same twelve fields. Both lists must stay in step with the holder's @BindView fields and with the
 * row layout.
 */
package com.sydevan.me.ui.productdetail.subcategory.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class SubCategoryCompleteAdapter$DealCustomizationViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  public SubCategoryCompleteAdapter.DealCustomizationViewHolder target;

  public SubCategoryCompleteAdapter$DealCustomizationViewHolder_ViewBinding(
      SubCategoryCompleteAdapter.DealCustomizationViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the row has no view with that id, binding fails, and the quoted
    // text names the field in that error.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTittle'", AppCompatTextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", AppCompatTextView.class);
    target.tvRibbonTxt = Utils.findRequiredViewAsType(source, R.id.tv_ribbon_txt, "field 'tvRibbonTxt'", AppCompatTextView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvAddedText = Utils.findRequiredViewAsType(source, R.id.tv_add_text, "field 'tvAddedText'", AppCompatTextView.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tv_extra_price, "field 'tvExtraPrice'", AppCompatTextView.class);
    target.tvRemovePrice = Utils.findRequiredViewAsType(source, R.id.tv_removed_price, "field 'tvRemovePrice'", AppCompatTextView.class);
    // viewDivider is a plain View, so it is found without a typed cast.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.tvCrossPrice = Utils.findRequiredViewAsType(source, R.id.tv_cross_price, "field 'tvCrossPrice'", AppCompatTextView.class);
    target.tvLowerPricePizzaFree = Utils.findRequiredViewAsType(source, R.id.tv_lower_price_pizza_free, "field 'tvLowerPricePizzaFree'", AppCompatTextView.class);
    target.tvPriceAfterDiscount = Utils.findRequiredViewAsType(source, R.id.tv_price_after_discount, "field 'tvPriceAfterDiscount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SubCategoryCompleteAdapter.DealCustomizationViewHolder target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so the binding no longer
    // holds the holder.
    this.target = null;

    target.tvTittle = null;
    target.tvSubTitle = null;
    target.tvRibbonTxt = null;
    target.ivProductImage = null;
    target.tvAddedText = null;
    target.tvExtraPrice = null;
    target.tvRemovePrice = null;
    target.viewDivider = null;
    target.tvPrice = null;
    target.tvCrossPrice = null;
    target.tvLowerPricePizzaFree = null;
    target.tvPriceAfterDiscount = null;
  }
}
