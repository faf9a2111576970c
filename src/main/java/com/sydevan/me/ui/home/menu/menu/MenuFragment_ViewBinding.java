/*
 * Connects a MenuFragment to the views of its inflated layout, then disconnects them. The
 * constructor finds each required view by resource id under source and stores typed references in
 * the fragment's fields. It also sends clicks from six views to the fragment's single
 * onViewClicked handler and keeps those six views in its own fields. unbind runs once, after
 * construction: it nulls the fragment's references and detaches the listeners, and a second call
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
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphCardView;

/**
 * target holds the bound fragment until unbind clears it, and a null target is how a repeated
 * unbind is detected.
 */
public class MenuFragment_ViewBinding implements Unbinder {
  public MenuFragment target;

  /**
   * These view fields keep the clicked views so unbind can remove their listeners; several of
   * them, such as back, view cart, search and background, have no matching field on the fragment.
   */
  public View viewMegaMenu;

  public View viewRetry;

  public View viewBack;

  public View viewViewCart;

  public View viewSearch;

  public View viewBg;

  /**
   * Every lookup is required. If source lacks an id, or the view at that id has another class, the
   * lookup throws IllegalStateException with the quoted description, so the layout must contain
   * every view listed here.
   */
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    target.vpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vpMenu'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tabLayout'", TabLayout.class);
    // The mega-menu card is fetched as a plain View so the same local can take the listener.
    // castView below only checks that it is a NeumorphCardView, and its result is not kept.
    view = Utils.findRequiredView(source, R.id.neu_mega_menu, "field 'ivMegaMenu' and method 'onViewClicked'");
    Utils.castView(view, R.id.neu_mega_menu, "field 'ivMegaMenu'", NeumorphCardView.class);
    viewMegaMenu = view;
    // Each listener forwards the clicked View to the same target method, so that method can tell
    // the six sources apart only through the View it receives. DebouncingOnClickListener drops a
    // further click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cvCart = Utils.findRequiredViewAsType(source, R.id.cl_cart, "field 'cvCart'", ConstraintLayout.class);
    target.ncvCart = Utils.findRequiredViewAsType(source, R.id.ncv_cart, "field 'ncvCart'", NeumorphCardView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCrt'", AppCompatTextView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
    target.noInternetView = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetView'", LinearLayout.class);
    target.tvItemsLabel = Utils.findRequiredViewAsType(source, R.id.tv_items_label, "field 'tvItemsLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", AppCompatButton.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
    // The back, view-cart, search and background views are needed only for their clicks. They are
    // found without a class check and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_view_cart, "method 'onViewClicked'");
    viewViewCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bg, "method 'onViewClicked'");
    viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's fields first, then detaches and drops each click listener. After it
   * returns, neither the binding nor the fragment's bound fields reach the old views.
   */
  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // A second call finds target already null and throws rather than resetting the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so the binding stops holding the fragment at this
    // point.
    this.target = null;

    target.vpMenu = null;
    target.tabLayout = null;
    target.cvCart = null;
    target.ncvCart = null;
    target.tvItems = null;
    target.tvTotalPrice = null;
    target.ivProductImage = null;
    target.container = null;
    target.tvSaved = null;
    target.noInternetView = null;
    target.tvItemsLabel = null;
    target.rvTags = null;

    // Each anonymous listener captures target, so a listener left attached would keep the fragment
    // reachable through its view.
    viewMegaMenu.setOnClickListener(null);
    viewMegaMenu = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewViewCart.setOnClickListener(null);
    viewViewCart = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBg.setOnClickListener(null);
    viewBg = null;
  }
}
