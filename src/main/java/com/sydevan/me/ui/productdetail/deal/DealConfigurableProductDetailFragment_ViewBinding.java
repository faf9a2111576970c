/*
 * Wires the fragment's views and clicks to the layout: it assigns the tab layout and the list, and
 * sends clicks on cl_bg and nb_reset to onViewClicked. unbind clears both fields and both click
 * listeners, and may run only once.
 */
package com.sydevan.me.ui.productdetail.deal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

public class DealConfigurableProductDetailFragment_ViewBinding extends ProductHeaderFragment_ViewBinding {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  public DealConfigurableProductDetailFragment target10;

  public View backgroundView;

  public View resetView;

  public DealConfigurableProductDetailFragment_ViewBinding(
      DealConfigurableProductDetailFragment target, View source) {
    super(target, source);

    this.target10 = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
    target.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cl_bg, "method 'onViewClicked'");
    backgroundView = view;
    // Debouncing drops rapid repeat taps, so one burst of clicks triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nb_reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealConfigurableProductDetailFragment target = this.target10;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target10 = null;

    target.tabLayout = null;
    target.rvMenuDetail = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer refer to it.
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    resetView.setOnClickListener(null);
    resetView = null;

    super.unbind();
  }
}
