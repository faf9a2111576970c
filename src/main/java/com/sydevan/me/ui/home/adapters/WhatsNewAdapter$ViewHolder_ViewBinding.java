/*
 * Connects a WhatsNewAdapter.ViewHolder to its row views. The constructor assigns the image, the
 * player view and the title found by id, and only checks that tv_order and container exist. unbind
 * nulls the three fields once and throws IllegalStateException on a second call.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ph.egypt.R;

public class WhatsNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WhatsNewAdapter.ViewHolder target;

  public WhatsNewAdapter$ViewHolder_ViewBinding(WhatsNewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    // Each lookup also casts. pv_video must be an ExoPlayer PlayerView and tv_order an
    // AppCompatImageView, or construction throws.
    target.pvVideo = Utils.findRequiredViewAsType(source, R.id.pv_video, "field 'pvVideo'", PlayerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // Looked up only to require that the view exists in the layout
    AppCompatImageView tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", AppCompatImageView.class);
    ConstraintLayout container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WhatsNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check.
    this.target = null;

    target.ivImage = null;
    target.pvVideo = null;
    target.tvTitle = null;
  }
}
