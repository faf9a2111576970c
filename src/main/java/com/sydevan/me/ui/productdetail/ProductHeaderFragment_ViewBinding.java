/*
 * Connects ProductHeaderFragment's view fields to views under a given root view. The constructor
 * looks up each id in the source view and assigns the result to the matching field, and unbind
 * sets those fields back to null. The target is held only until unbind, so one instance can unbind
 * once, and a second call throws.
 */
package com.sydevan.me.ui.productdetail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

public class ProductHeaderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the binding has already been cleared.
   */
  public ProductHeaderFragment target;

  /**
   * Must run on the UI thread. Each required lookup throws IllegalStateException, naming the
   * field, when its id is missing from source. The typed lookups also throw when the view is not
   * of the given class, so the inflated layout must contain every id listed here.
   */
  @UiThread
  public ProductHeaderFragment_ViewBinding(ProductHeaderFragment target, View source) {
    this.target = target;

    target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
    target.tvSavedDetails = Utils.findRequiredViewAsType(source, R.id.tv_saved_details, "field 'tvSavedDetails'", AppCompatTextView.class);
    // tv_price fills tvPriceTotal, not tvPrice; tvPrice comes from tv_price_detail below.
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPriceTotal'", AppCompatTextView.class);
    target.tvProceed = Utils.findRequiredViewAsType(source, R.id.tv_proceed, "field 'tvProceed'", AppCompatTextView.class);
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", AppCompatTextView.class);
    // Looked up as a plain View because the field has no narrower type.
    target.viewBlackOverlay = Utils.findRequiredView(source, R.id.view_black_overlay, "field 'viewBlackOverlay'");
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.nb_reset, "field 'btnReset'", NeumorphButton.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_detail, "field 'tvPrice'", AppCompatTextView.class);
    target.clBg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
    target.nibBack = Utils.findRequiredViewAsType(source, R.id.nib_back, "field 'nibBack'", NeumorphImageButton.class);
    // Reassigns the container the fragment already found by id, which points to the same view in
    // the same tree.
    target.scvCustomizeContainer = Utils.findRequiredViewAsType(source, R.id.ll_location_container, "field 'scvCustomizeContainer'", LinearLayout.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
    target.tvItemLabel = Utils.findRequiredViewAsType(source, R.id.tv_items_label, "field 'tvItemLabel'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvTitleLarge = Utils.findRequiredViewAsType(source, R.id.tv_title_large, "field 'tvTitleLarge'", AppCompatTextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
    target.expandedImage = Utils.findRequiredViewAsType(source, R.id.expandedImage, "field 'expandedImage'", AppCompatImageView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.ncvProductImage = Utils.findRequiredViewAsType(source, R.id.ll_product_image, "field 'ncvProductImage'", NeumorphCardView.class);
    target.tvPriceHeader = Utils.findRequiredViewAsType(source, R.id.tv_price_header, "field 'tvPriceHeader'", AppCompatTextView.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", AppCompatTextView.class);
    target.tvErrorMsgStrict = Utils.findRequiredViewAsType(source, R.id.tv_error_msg_strict, "field 'tvErrorMsgStrict'", AppCompatTextView.class);
    // Each of the next five ids must also exist in source with the stated type, or construction
    // throws.
    AppCompatTextView tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_deal, "field 'tvdealPrice'", AppCompatTextView.class);
    AppCompatImageView ivPizzaImage = Utils.findRequiredViewAsType(source, R.id.iv_pizza_image, "field 'ivPizzaImage'", AppCompatImageView.class);
    AppCompatTextView tvVariant = Utils.findRequiredViewAsType(source, R.id.tv_variant, "field 'tvVariant'", AppCompatTextView.class);
    AppCompatTextView tvServe = Utils.findRequiredViewAsType(source, R.id.tv_serve, "field 'tvServe'", AppCompatTextView.class);
    AppCompatTextView tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", AppCompatTextView.class);
    target.llDealSize = Utils.findRequiredViewAsType(source, R.id.ll_deal_size, "field 'llDealSize'", LinearLayout.class);
  }

  /**
   * Reads and clears target before touching any field, so a second call sees null and throws.
   * After this, the fragment holds no references to the old views, and bound fields must not be
   * used until the next onCreateView binds again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductHeaderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaved = null;
    target.tvSavedDetails = null;
    target.tvPriceTotal = null;
    target.tvProceed = null;
    target.tvAddToCart = null;
    target.viewBlackOverlay = null;
    target.collapsingToolbarLayout = null;
    target.appBar = null;
    target.btnReset = null;
    target.tvPrice = null;
    target.clBg = null;
    target.nibBack = null;
    target.scvCustomizeContainer = null;
    target.tvItems = null;
    target.tvItemLabel = null;
    target.tvTitle = null;
    target.tvTitleLarge = null;
    target.tvDes = null;
    target.expandedImage = null;
    target.ivProductImage = null;
    target.ncvProductImage = null;
    target.tvPriceHeader = null;
    target.tvErrorMsg = null;
    target.tvErrorMsgStrict = null;
    target.llDealSize = null;
  }
}
