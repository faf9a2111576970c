/*
 * Finds the title, default-badge, price, image and quantity stepper views of a stepper row by id
 * and assigns them to a StepperViewHolder's fields. Unbind nulls them all again and may run only
 * once.
 */
package com.sydevan.me.ui.productdetail.simple.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.DetailAddStepperView;
import com.ph.egypt.R;

public class SimpleStepperAdapter$StepperViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled on the first unbind, so a later call sees null and throws.
   */
  public SimpleStepperAdapter.StepperViewHolder target;

  public SimpleStepperAdapter$StepperViewHolder_ViewBinding(SimpleStepperAdapter.StepperViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the quoted field name. So
    // the layout must contain all five ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'",
        AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
    target.detailAddStepperView = Utils.findRequiredViewAsType(source, R.id.detail_add_stepper_view, "field 'detailAddStepperView'", DetailAddStepperView.class);
  }

  @Override
  public void unbind() {
    SimpleStepperAdapter.StepperViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.tvDefault = null;
    target.tvPrice = null;
    target.imageView = null;
    target.detailAddStepperView = null;
  }
}
