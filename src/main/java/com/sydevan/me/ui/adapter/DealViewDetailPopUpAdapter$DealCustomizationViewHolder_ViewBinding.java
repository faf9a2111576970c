/*
 * Looks up each of the ten views of a deal customization row by id in the row view, casts it to
 * its widget type and stores it in the matching holder field, and unbind() later sets them all
 * back to null. ButterKnife.bind(this, itemView) in the holder's constructor reaches this class
 * through the holder's class name, so the fields are filled before that constructor goes on.
 * unbind() works once per instance, and a second call throws.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class DealViewDetailPopUpAdapter$DealCustomizationViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written here; unbind() sets it to null, which is how a repeated unbind
   * is detected.
   */
  public DealViewDetailPopUpAdapter.DealCustomizationViewHolder target;

  @UiThread
  public DealViewDetailPopUpAdapter$DealCustomizationViewHolder_ViewBinding(
      DealViewDetailPopUpAdapter.DealCustomizationViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the field name in the
    // message, so the row layout must contain all ten ids.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTittle'", AppCompatTextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", AppCompatTextView.class);
    target.tvAddedText = Utils.findRequiredViewAsType(source, R.id.tv_add_text, "field 'tvAddedText'", AppCompatTextView.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tv_extra_price, "field 'tvExtraPrice'", AppCompatTextView.class);
    target.tvRemovePrice = Utils.findRequiredViewAsType(source, R.id.tv_removed_price, "field 'tvRemovePrice'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.tvCrossPrice = Utils.findRequiredViewAsType(source, R.id.tv_cross_price, "field 'tvCrossPrice'", AppCompatTextView.class);
    target.tvPriceAfterDiscount = Utils.findRequiredViewAsType(source, R.id.tv_price_after_discount, "field 'tvPriceAfterDiscount'", AppCompatTextView.class);
    target.clPriceView = Utils.findRequiredViewAsType(source, R.id.cl_price_view, "field 'clPriceView'", ConstraintLayout.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealViewDetailPopUpAdapter.DealCustomizationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.tv_sub_title = null;
    target.tvAddedText = null;
    target.tvExtraPrice = null;
    target.tvRemovePrice = null;
    target.tvPrice = null;
    target.tvCrossPrice = null;
    target.tvPriceAfterDiscount = null;
    target.clPriceView = null;
    target.tvExtra = null;
  }
}
