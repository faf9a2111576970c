/*
 * Looks up the eight view fields of a
 * SubCategoryCustomizationPopUpAdapter.DealCustomizationViewHolder in its inflated row, and nulls
 * them again on unbind. Each id and type must match the holder's @BindView fields. The binding
 * holds the holder until unbind runs, which may happen only once.
 */
package com.sydevan.me.ui.productdetail.subcategory.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class SubCategoryCustomizationPopUpAdapter$DealCustomizationViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state marks the bindings as cleared.
   */
  public SubCategoryCustomizationPopUpAdapter.DealCustomizationViewHolder target;

  public SubCategoryCustomizationPopUpAdapter$DealCustomizationViewHolder_ViewBinding(
      SubCategoryCustomizationPopUpAdapter.DealCustomizationViewHolder target, View source) {
    this.target = target;

    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTittle'", AppCompatTextView.class);
    // An id missing from the row makes these required lookups fail when the holder is built.
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", AppCompatTextView.class);
    target.tvRibbonTxt = Utils.findRequiredViewAsType(source, R.id.tv_ribbon_txt, "field 'tvRibbonTxt'", AppCompatTextView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvAddedText = Utils.findRequiredViewAsType(source, R.id.tv_add_text, "field 'tvAddedText'", AppCompatTextView.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tv_extra_price, "field 'tvExtraPrice'", AppCompatTextView.class);
    target.tvRemovePrice = Utils.findRequiredViewAsType(source, R.id.tv_removed_price, "field 'tvRemovePrice'", AppCompatTextView.class);
    // viewDivider is an untyped View, so no cast is checked for it.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    SubCategoryCustomizationPopUpAdapter.DealCustomizationViewHolder target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is released first, then each field is cleared.
    this.target = null;

    target.tvTittle = null;
    target.tv_sub_title = null;
    target.tvRibbonTxt = null;
    target.ivProductImage = null;
    target.tvAddedText = null;
    target.tvExtraPrice = null;
    target.tvRemovePrice = null;
    target.viewDivider = null;
  }
}
