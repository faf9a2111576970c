/*
 * Wires the sub-category screen's views into its fragment after super has bound the header. Each
 * required view is looked up by id and written into a fragment field, and five clickable views get
 * listeners that all forward to onViewClicked. The clickable views are kept in fields so unbind
 * can detach their listeners. Unbind then clears the fragment's fields, hands on to the header's
 * unbind, and may run only once.
 */
package com.sydevan.me.ui.productdetail.subcategory;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

/**
 * Binds the sub-category screen's tabs, pages, size row and bundle group, and routes add to cart,
 * reset, the overlay and both size-change labels to onViewClicked.
 */
public class SubCategoryPDPFragment_ViewBinding extends ProductHeaderFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which treats null as already unbound.
   */
  public SubCategoryPDPFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the four fields below serve the
   * same purpose.
   */
  public View viewTvAddToCart;

  public View viewNbReset;

  public View viewBlackOverlay;

  public View viewTvChange;

  public View viewTvChangeHeader;

  public SubCategoryPDPFragment_ViewBinding(final SubCategoryPDPFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if source has no view with this id or the view is not of the given class; the quoted
    // text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.tvVariant = Utils.findRequiredViewAsType(source, R.id.tv_variant, "field 'tvVariant'", AppCompatTextView.class);
    target.tvVariantHeader = Utils.findRequiredViewAsType(source, R.id.tv_variant_header, "field 'tvVariantHeader'", AppCompatTextView.class);
    target.tvServe = Utils.findRequiredViewAsType(source, R.id.tv_serve, "field 'tvServe'", AppCompatTextView.class);
    target.ivPizzaImage = Utils.findRequiredViewAsType(source, R.id.iv_pizza_image, "field 'ivPizzaImage'", AppCompatImageView.class);
    target.llBundleGroup = Utils.findRequiredViewAsType(source, R.id.ll_bundle_group, "field 'llBundleGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "method 'onViewClicked'");
    viewTvAddToCart = view;
    // Butter Knife's debouncing listener drops any click that follows another before the main
    // thread runs again, across all its listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked must tell the five views apart by their
        // ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nb_reset, "method 'onViewClicked'");
    viewNbReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_black_overlay, "method 'onViewClicked'");
    viewBlackOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_header, "method 'onViewClicked'");
    viewTvChangeHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubCategoryPDPFragment target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.container = null;
    target.tvVariant = null;
    target.tvVariantHeader = null;
    target.tvServe = null;
    target.ivPizzaImage = null;
    target.llBundleGroup = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment they captured.
    viewTvAddToCart.setOnClickListener(null);
    viewTvAddToCart = null;
    viewNbReset.setOnClickListener(null);
    viewNbReset = null;
    viewBlackOverlay.setOnClickListener(null);
    viewBlackOverlay = null;
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewTvChangeHeader.setOnClickListener(null);
    viewTvChangeHeader = null;

    // Runs last, so the header's views are cleared after this screen's.
    super.unbind();
  }
}
