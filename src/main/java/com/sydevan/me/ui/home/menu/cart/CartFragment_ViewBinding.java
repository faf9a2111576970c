/*
 * Connects CartFragment to its inflated layout. The constructor looks up each view by id in the
 * given root and stores typed references in the fragment's fields. It routes clicks on seven views
 * to the fragment's single onViewClicked(View), which has to tell them apart by view id. Those
 * seven clicked views are also kept here so unbind() can detach their listeners. Construct it only
 * after the layout is inflated, and call unbind() before the view is discarded; a second unbind()
 * throws.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind() sets it to null, and that is how a repeated unbind is
   * detected.
   */
  public CartFragment target;

  /**
   * Each clicked view is held only so unbind() can remove its listener; all are non-null between
   * construction and unbind().
   */
  public View clBgView;

  public View tvEditView;

  public View nibBackView;

  public View btnExploreMenuView;

  public View tvAddToCartView;

  public View clViewCartView;

  public View tvRetryView;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.cl_bg, "field 'clBg' and method 'onViewClicked'");
    // castView checks the view's class, so if cl_bg stops being a ConstraintLayout in the layout,
    // binding fails here rather than at first use.
    target.clBg = Utils.castView(view, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
    clBgView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still pending,
    // so a quick double tap reaches onViewClicked once. The anonymous listener captures target,
    // which is why unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.rl_cart_container, "field 'rlCartContainer'", RelativeLayout.class);
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
    // No fragment field is assigned for the back button; the fragment sees it only as the View
    // passed to onViewClicked.
    Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
    nibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", AppCompatTextView.class);
    target.tvNoOfCartItems = Utils.findRequiredViewAsType(source, R.id.tv_no_of_cart_items, "field 'tvNoOfCartItems'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", AppCompatImageView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tvErrorTitle'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_error_desc, "field 'tvErrorDesc'", AppCompatTextView.class);
    target.clEmptyErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_error_container, "field 'clEmptyErrorContainer'", ConstraintLayout.class);
    // Like back and retry, the explore-menu button reaches the fragment only through the clicked
    // View's id.
    view = Utils.findRequiredView(source, R.id.btn_explore_menu, "field 'tvExploreMenu' and method 'onViewClicked'");
    Utils.castView(view, R.id.btn_explore_menu, "field 'tvExploreMenu'", NeumorphButton.class);
    btnExploreMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "field 'tvAddToCart' and method 'onViewClicked'");
    target.tvAddToCart = Utils.castView(view, R.id.tv_add_to_cart, "field 'tvAddToCart'", AppCompatTextView.class);
    tvAddToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.cl_cart, "field 'clCart'", ConstraintLayout.class);
    target.ncvCart = Utils.findRequiredViewAsType(source, R.id.ncv_cart, "field 'ncvCart'", NeumorphCardView.class);
    target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_view_cart, "field 'clViewCart' and method 'onViewClicked'");
    target.clViewCart = Utils.castView(view, R.id.cl_view_cart, "field 'clViewCart'", ConstraintLayout.class);
    clViewCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.tvItemsLabel = Utils.findRequiredViewAsType(source, R.id.tv_items_label, "field 'tvItemsLabel'", AppCompatTextView.class);
    target.tvMov = Utils.findRequiredViewAsType(source, R.id.tv_mov, "field 'tvMov'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetryView' and method 'onViewClicked'");
    Utils.castView(view, R.id.tv_retry, "field 'tvRetryView'", AppCompatTextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCancelView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancelView'", AppCompatTextView.class);
    target.tvSnackBarMsg = Utils.findRequiredViewAsType(source, R.id.tv_snackbar_msg, "field 'tvSnackBarMsg'", AppCompatTextView.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_error_container, "field 'llNetworkError'", LinearLayout.class);
    target.llErrorFailureContainer = Utils.findRequiredViewAsType(source, R.id.ll_error_failure_container, "field 'llErrorFailureContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Target is read into a local before the field is nulled, so the lines below can still clear
    // the fragment's references.
    CartFragment target = this.target;
    // A second unbind() finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view hierarchy be collected after the view is
    // destroyed, even though the fragment instance lives on.
    target.clBg = null;
    target.rvCart = null;
    target.tvEdit = null;
    target.tvNoOfCartItems = null;
    target.clEmptyErrorContainer = null;
    target.ivProductImage = null;
    target.tvItems = null;
    target.tvPrice = null;
    target.tvAddToCart = null;
    target.ncvCart = null;
    target.tvSaved = null;
    target.clViewCart = null;
    target.shimmerFrameLayout = null;
    target.tvItemsLabel = null;
    target.tvMov = null;
    target.tvCancelView = null;
    target.tvSnackBarMsg = null;
    target.llNetworkError = null;
    target.llErrorFailureContainer = null;

    // Each anonymous listener holds the fragment, so a listener left on a view would keep the
    // fragment reachable from that view.
    clBgView.setOnClickListener(null);
    clBgView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    nibBackView.setOnClickListener(null);
    nibBackView = null;
    btnExploreMenuView.setOnClickListener(null);
    btnExploreMenuView = null;
    tvAddToCartView.setOnClickListener(null);
    tvAddToCartView = null;
    clViewCartView.setOnClickListener(null);
    clViewCartView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
  }
}
