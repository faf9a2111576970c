/*
 * Fills MenuBaseFragment's view fields from the base detail layout and clears them on unbind. Each
 * lookup is required and typed: a missing id or a view of the wrong type makes the constructor
 * throw, so the layout must provide every id looked up here. unbind nulls the fourteen fields the
 * constructor set and drops the target, so it can run only once per binding.
 */
package com.sydevan.me.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

public class MenuBaseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment bound by the constructor, null after unbind.
   */
  public MenuBaseFragment target;

  public MenuBaseFragment_ViewBinding(MenuBaseFragment target, View source) {
    this.target = target;

    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", AppCompatTextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.nibBack = Utils.findRequiredViewAsType(source, R.id.nib_back, "field 'nibBack'", NeumorphImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
    target.tvPriceHeader = Utils.findRequiredViewAsType(source, R.id.tv_price_header, "field 'tvPriceHeader'", AppCompatTextView.class);
    target.tvTitleLarge = Utils.findRequiredViewAsType(source, R.id.tv_title_large, "field 'tvTitleLarge'", AppCompatTextView.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.nb_reset, "field 'btnReset'", NeumorphButton.class);
    target.expandedImage = Utils.findRequiredViewAsType(source, R.id.expandedImage, "field 'expandedImage'", AppCompatImageView.class);
    CollapsingToolbarLayout toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // The fragment already set this field with findViewById on the same view, so both lookups
    // return the same container.
    target.scvCustomizeContainer = Utils.findRequiredViewAsType(source, R.id.ll_location_container, "field 'scvCustomizeContainer'", LinearLayout.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    NeumorphCardView cartView = Utils.findRequiredViewAsType(source, R.id.ncv_cart, "field 'clCart'", NeumorphCardView.class);
    target.tvItemLabel = Utils.findRequiredViewAsType(source, R.id.tv_items_label, "field 'tvItemLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MenuBaseFragment target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields stay null until the next onCreateView binds again.
    // Code that touches them after onDestroyView would hit null.
    target.tvAddToCart = null;
    target.appBar = null;
    target.nibBack = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvPriceHeader = null;
    target.tvTitleLarge = null;
    target.btnReset = null;
    target.expandedImage = null;
    target.scvCustomizeContainer = null;
    target.ivProductImage = null;
    target.tvItems = null;
    target.tvPrice = null;
    target.tvItemLabel = null;
  }
}
