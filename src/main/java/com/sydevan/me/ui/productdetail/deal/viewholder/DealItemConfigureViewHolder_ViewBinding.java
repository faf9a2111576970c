/*
 * Connects a DealItemConfigureViewHolder to the views of its row. The constructor looks up
 * fourteen views by id, checks each against its expected class and stores it in the matching
 * holder field. unbind later clears all of them.
 */
package com.sydevan.me.ui.productdetail.deal.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.AddToDealView;
import com.sydevan.me.ui.custonviews.ListAddStepperView;
import com.sydevan.me.util.CustomSpinner;
import com.sydevan.me.util.SeeMoreTextView;
import com.ph.egypt.R;

public class DealItemConfigureViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  public DealItemConfigureViewHolder target;

  /**
   * ButterKnife.bind in the holder's constructor creates this binding, so these fields are filled
   * before that constructor goes on to use them.
   */
  public DealItemConfigureViewHolder_ViewBinding(DealItemConfigureViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or holds a view of another
    // class. The row layout must therefore provide all fourteen views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", SeeMoreTextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivProduct'", AppCompatImageView.class);
    target.tvCustomize = Utils.findRequiredViewAsType(source, R.id.tv_customize, "field 'tvCustomize'", AppCompatTextView.class);
    target.tvSizeLbl = Utils.findRequiredViewAsType(source, R.id.tv_size_lbl, "field 'tvSizeLbl'", AppCompatTextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", AppCompatTextView.class);
    target.spinnerCrust = Utils.findRequiredViewAsType(source, R.id.spinner_crust, "field 'spinnerCrust'", CustomSpinner.class);
    target.addToDeal = Utils.findRequiredViewAsType(source, R.id.add_to_deal, "field 'addToDeal'", AddToDealView.class);
    target.tvCrustLbl = Utils.findRequiredViewAsType(source, R.id.tv_crust_lbl, "field 'tvCrustLbl'", AppCompatTextView.class);
    target.tvCrust = Utils.findRequiredViewAsType(source, R.id.tv_crust, "field 'tvCrust'", AppCompatTextView.class);
    target.spinnerSize = Utils.findRequiredViewAsType(source, R.id.spinner_size, "field 'spinnerSize'", CustomSpinner.class);
    target.llSize = Utils.findRequiredViewAsType(source, R.id.ll_size, "field 'llSize'", LinearLayout.class);
    target.llCrust = Utils.findRequiredViewAsType(source, R.id.ll_crust, "field 'llCrust'", LinearLayout.class);
    target.addToStepper = Utils.findRequiredViewAsType(source, R.id.add_to_stepper, "field 'addToStepper'", ListAddStepperView.class);
  }

  @Override
  public void unbind() {
    DealItemConfigureViewHolder target = this.target;
    // Clearing target before the fields means a second call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released even while the holder itself is
    // still referenced.
    target.tvTitle = null;
    target.tvDescription = null;
    target.ivProduct = null;
    target.tvCustomize = null;
    target.tvSizeLbl = null;
    target.tvSize = null;
    target.spinnerCrust = null;
    target.addToDeal = null;
    target.tvCrustLbl = null;
    target.tvCrust = null;
    target.spinnerSize = null;
    target.llSize = null;
    target.llCrust = null;
    target.addToStepper = null;
  }
}
