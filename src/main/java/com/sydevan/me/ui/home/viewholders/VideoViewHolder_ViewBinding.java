/*
 * Assigns the two image fields of a VideoViewHolder by required id and type and nulls them on
 * unbind. The constructor also requires an image id in the layout without keeping it, and a second
 * unbind throws.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class VideoViewHolder_ViewBinding implements Unbinder {
  public VideoViewHolder target;

  public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
    this.target = target;

    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    target.ivYoutubeIcon = Utils.findRequiredViewAsType(source, R.id.iv_youtube_icon, "field 'ivYoutubeIcon'", AppCompatImageView.class);
    // required in the layout, but not kept in a field
    Utils.findRequiredViewAsType(source, R.id.image, "field 'phLogo'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first so that a repeated unbind is caught by the null check.
    this.target = null;

    target.ivVideo = null;
    target.ivYoutubeIcon = null;
  }
}
