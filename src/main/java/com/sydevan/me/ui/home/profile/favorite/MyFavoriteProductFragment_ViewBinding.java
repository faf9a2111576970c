/*
 * Connects MyFavoriteProductFragment to its layout. It fills the fragment's toolbar title, list
 * and empty-container fields and sends clicks on the back icon and the explore button to the
 * fragment's onViewClicked, which switches on the view id. The two clickable views are kept in
 * fields so that unbind can detach their listeners.
 */
package com.sydevan.me.ui.home.profile.favorite;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class MyFavoriteProductFragment_ViewBinding implements Unbinder {
  public MyFavoriteProductFragment target;

  public View viewIvBack;

  public View viewTvExplore;

  public MyFavoriteProductFragment_ViewBinding(final MyFavoriteProductFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The cast result is discarded, but the call still throws if iv_back is not an
    // AppCompatImageView, so the layout is checked even though the fragment keeps no field for it.
    Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar is likewise only checked for presence and type, not stored.
    Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvFavProducts = Utils.findRequiredViewAsType(source, R.id.rv_fav_products, "field 'rvFavProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_explore, "field 'tvExplore' and method 'onViewClicked'");
    Utils.castView(view, R.id.tv_explore, "field 'tvExplore'", AppCompatButton.class);
    viewTvExplore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // showEmptyState uses this field together with rvFavProducts, so both must be bound before it
    // is called.
    target.clErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_error_container, "field 'clErrorContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MyFavoriteProductFragment target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvFavProducts = null;
    target.clErrorContainer = null;

    // Detaching the listeners drops the anonymous handlers that hold the fragment, so the views no
    // longer keep it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvExplore.setOnClickListener(null);
    viewTvExplore = null;
  }
}
