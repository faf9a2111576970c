/*
 * Binds DealSimpleProductDetailFragment's views through ButterKnife: the constructor looks up the
 * required views, and unbind releases them. Clicks on the reset button and on the confirm area
 * both go to onViewClicked through debouncing listeners.
 */
package com.sydevan.me.ui.productdetail.deal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;

public class DealSimpleProductDetailFragment_ViewBinding extends ProductHeaderFragment_ViewBinding {
  public DealSimpleProductDetailFragment target;

  public View viewNbReset;

  public View viewClBg;

  public DealSimpleProductDetailFragment_ViewBinding(DealSimpleProductDetailFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
    target.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
    View view;
    // The lookup fails if the view is missing, and castView also checks that it is a
    // NeumorphButton, although the button is kept only as a plain View.
    view = Utils.findRequiredView(source, R.id.nb_reset, "field 'nbReset' and method 'onViewClicked'");
    Utils.castView(view, R.id.nb_reset, "field 'nbReset'", NeumorphButton.class);
    viewNbReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    DealSimpleProductDetailFragment target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rvMenuDetail = null;

    // Removing the listeners stops the views from calling back into the fragment once the bindings
    // are cleared.
    viewNbReset.setOnClickListener(null);
    viewNbReset = null;
    viewClBg.setOnClickListener(null);
    viewClBg = null;

    super.unbind();
  }
}
