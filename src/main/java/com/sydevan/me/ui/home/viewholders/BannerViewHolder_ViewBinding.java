/*
 * Looks up the banner row's image, title, end label and title icon by id and assigns them to a
 * BannerViewHolder. unbind clears those four fields once; a second call throws.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
  public BannerViewHolder target;

  public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
    this.target = target;

    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivItemImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", AppCompatTextView.class);
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_fire_icon, "field 'ivTitleIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    BannerViewHolder target = this.target;
    // Clearing target first is what turns a repeated unbind into an exception instead of a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImage = null;
    target.tvTitle = null;
    target.tvEnd = null;
    target.ivTitleIcon = null;
  }
}
