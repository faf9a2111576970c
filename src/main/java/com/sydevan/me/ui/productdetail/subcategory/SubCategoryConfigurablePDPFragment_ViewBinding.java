/*
 * Binds on top of the header: the superclass constructor runs first, then four fields of the
 * fragment are filled, and three views get listeners that all forward to onViewClicked. The three
 * clickable views are kept here so that unbind, which may run only once, can detach their
 * listeners before the superclass clears the header.
 */
package com.sydevan.me.ui.productdetail.subcategory;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

/**
 * Binds the options list, its tabs and the network error panel of a sub-category deal's product
 * screen on top of the header bindings, and routes retry, reset and the proceed button (cl_bg) to
 * onViewClicked.
 */
public class SubCategoryConfigurablePDPFragment_ViewBinding extends ProductHeaderFragment_ViewBinding {
  /**
   * Null after unbind; a second unbind throws because of it.
   */
  public SubCategoryConfigurablePDPFragment target;

  public View viewTvRetry;

  public View viewNbReset;

  public View viewClBg;

  public SubCategoryConfigurablePDPFragment_ViewBinding(final SubCategoryConfigurablePDPFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every id looked up here must be present in the layout with the given type, or binding stops
    // with an error naming the field.
    target.tvSnackBarMsg = Utils.findRequiredViewAsType(source, R.id.tv_snackbar_msg, "field 'tvSnackBarMsg'", AppCompatTextView.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_error_container, "field 'llNetworkError'", LinearLayout.class);
    target.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onViewClicked'");
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // cl_bg shares onViewClicked with retry and reset, so the fragment must branch on the id of
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.cl_bg, "method 'onViewClicked'");
    viewClBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubCategoryConfigurablePDPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's fields read null, so code that runs after the view is gone must
    // check them.
    target.tvSnackBarMsg = null;
    target.llNetworkError = null;
    target.rvMenuDetail = null;
    target.tabLayout = null;

    // Listeners are removed before the references go, because each one holds the fragment.
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewNbReset.setOnClickListener(null);
    viewNbReset = null;
    viewClBg.setOnClickListener(null);
    viewClBg = null;

    super.unbind();
  }
}
