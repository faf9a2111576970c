/*
 * Looks up the three views DealsAndOffersFragment needs in its inflated layout and stores them in
 * the fragment's fields; unbind sets them back to null.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

/**
 * Binds DealsAndOffersFragment's views: the offer list, its loading bar and the no-offers line.
 */
public class DealsAndOffersFragment_ViewBinding implements Unbinder {
  public DealsAndOffersFragment target;

  public DealsAndOffersFragment_ViewBinding(DealsAndOffersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type, so the layout must contain all three views.
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DealsAndOffersFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
    target.progressBar = null;
    target.tvErrorText = null;
  }
}
