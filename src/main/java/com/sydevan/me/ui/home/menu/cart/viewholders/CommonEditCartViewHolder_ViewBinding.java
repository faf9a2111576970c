/*
 * Connects a CommonEditCartViewHolder to its layout. Each required view is looked up by id, ten
 * are stored in the holder, and both the edit and delete buttons send clicks to the holder's
 * onClick, which tells them apart by view id. unbind runs once, nulling those fields and detaching
 * both click listeners; a second call throws IllegalStateException.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.CartStepperView;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphImageButton;

public class CommonEditCartViewHolder_ViewBinding implements Unbinder {
  public CommonEditCartViewHolder target;

  /**
   * These references let unbind detach the listeners after the holder's fields are nulled;
   * ivDeleteView is the only handle to the delete button, since the holder keeps no field for it.
   */
  public View ivEditView;

  public View ivDeleteView;

  public CommonEditCartViewHolder_ViewBinding(final CommonEditCartViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvCustomization = Utils.findRequiredViewAsType(source, R.id.tv_customization, "field 'tvCustomization'", AppCompatTextView.class);
    target.ncvCartItem = Utils.findRequiredViewAsType(source, R.id.ncv_cart_item, "field 'ncvCartItem'", CardView.class);
    // ButterKnife throws an exception quoting this description when the layout lacks iv_edit, so a
    // missing view fails at bind time rather than on first tap.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", NeumorphImageButton.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // DebouncingOnClickListener drops a second click that arrives before the main thread has
        // finished with the first, so one rapid double tap dispatches once.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    // Cast only to verify the view type; the result is not kept.
    Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", NeumorphImageButton.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Checked for presence and type only; the holder keeps no reference to this container.
    Utils.findRequiredViewAsType(source, R.id.ll_delete_edit, "field 'llDeleteEdit'", ConstraintLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_latest_price, "field 'tvLatestPrice'", AppCompatTextView.class);
    target.tvDetailsLabel = Utils.findRequiredViewAsType(source, R.id.tv_details_label, "field 'tvDetailsLabel'", AppCompatTextView.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", AppCompatImageView.class);
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", CartStepperView.class);
  }

  @Override
  public void unbind() {
    CommonEditCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomization = null;
    target.ncvCartItem = null;
    target.ivEdit = null;
    target.tvText = null;
    target.ivProductImage = null;
    target.tvTitle = null;
    target.tvLatestPrice = null;
    target.tvDetailsLabel = null;
    target.ivDetails = null;
    target.tvAddToCart = null;

    // Listeners are cleared through the stored views, because the holder's ivEdit is already null
    // by this point.
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
