/*
 * Attaches a MenuListFragment to the views of its layout and detaches it later. The constructor
 * finds each required view by id under source, checks its class and stores it in a fragment field,
 * and unbind nulls those fields again. No click listeners are set here, so unbind has nothing to
 * detach besides field references. unbind is allowed once per binding, and calling it again
 * throws.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;

/**
 * target stays set from construction until unbind, and its null state marks a binding that has
 * already been cleared.
 */
public class MenuListFragment_ViewBinding implements Unbinder {
  public MenuListFragment target;

  /**
   * Each lookup is required. A missing id, or a view of the wrong class at that id, stops
   * construction with IllegalStateException naming the field; for example, btn_explore_menu must
   * be a NeumorphButton.
   */
  public MenuListFragment_ViewBinding(MenuListFragment target, View source) {
    this.target = target;

    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.clErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_error_container, "field 'clErrorContainer'", ConstraintLayout.class);
    Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", AppCompatImageView.class);
    target.tvExplore = Utils.findRequiredViewAsType(source, R.id.btn_explore_menu, "field 'tvExplore'", NeumorphButton.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.llErrorContainer = Utils.findRequiredViewAsType(source, R.id.ll_error_container, "field 'llErrorContainer'", LinearLayout.class);
    target.tvRetryView = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetryView'", AppCompatTextView.class);
    target.tvCancelView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancelView'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_snackbar_msg, "field 'tvSnackBarMsg'", AppCompatTextView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", AppCompatTextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", AppCompatButton.class);
    target.noInternetView = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetView'", LinearLayout.class);
    target.llEmptyTagFilterView = Utils.findRequiredViewAsType(source, R.id.ll_empty_tag_filter_view, "field 'llEmptyTagFilterView'", LinearLayout.class);
    target.tvEmptyTagFilterView = Utils.findRequiredViewAsType(source, R.id.tv_empty_tag_filter_view, "field 'tvEmptyTagFilterView'", AppCompatTextView.class);
  }

  /**
   * Resets exactly the twelve fragment fields the constructor assigned, so the fragment drops its
   * view references while the binding drops the fragment.
   */
  @Override
  public void unbind() {
    MenuListFragment target = this.target;
    // A repeated call sees target already null and throws instead of resetting the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so this object keeps no reference to the fragment
    // afterwards.
    this.target = null;

    target.rvItems = null;
    target.clErrorContainer = null;
    target.tvExplore = null;
    target.shimmerFrameLayout = null;
    target.llErrorContainer = null;
    target.tvRetryView = null;
    target.tvCancelView = null;
    target.tvHeading = null;
    target.btnRetry = null;
    target.noInternetView = null;
    target.llEmptyTagFilterView = null;
    target.tvEmptyTagFilterView = null;
  }
}
