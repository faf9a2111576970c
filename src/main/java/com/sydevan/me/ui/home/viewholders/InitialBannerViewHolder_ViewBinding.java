/*
 * Fills and clears the single banner image field of an InitialBannerViewHolder.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class InitialBannerViewHolder_ViewBinding implements Unbinder {
  public InitialBannerViewHolder target;

  public InitialBannerViewHolder_ViewBinding(InitialBannerViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the banner id is missing or the view is not
    // an AppCompatImageView.
    target.ivContactLesslargebanner = Utils.findRequiredViewAsType(source, R.id.iv_contactless_large_banner, "field 'ivContactLesslargebanner'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    InitialBannerViewHolder target = this.target;
    // target is nulled first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContactLesslargebanner = null;
  }
}
