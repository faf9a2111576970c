/*
 * Fills and clears the banner image and root layout fields of an InitialLocationBannerViewHolder;
 * ButterKnife.bind in that holder creates it.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class InitialLocationBannerViewHolder_ViewBinding implements Unbinder {
  public InitialLocationBannerViewHolder target;

  public InitialLocationBannerViewHolder_ViewBinding(InitialLocationBannerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing or the view
    // has another type.
    target.ivContactLesslargebanner = Utils.findRequiredViewAsType(source, R.id.iv_contactless_large_banner, "field 'ivContactLesslargebanner'", AppCompatImageView.class);
    target.consRoot = Utils.findRequiredViewAsType(source, R.id.cons_root, "field 'consRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    InitialLocationBannerViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContactLesslargebanner = null;
    target.consRoot = null;
  }
}
