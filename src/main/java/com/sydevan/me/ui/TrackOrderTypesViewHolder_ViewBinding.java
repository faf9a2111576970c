/*
 * Fills TrackOrderTypesViewHolder's three fields from the item view by id and type, and nulls them
 * on unbind. A missing id or a mismatched view type makes the constructor throw, so the row layout
 * must provide iv_order_way, tv_order_way and tv_steps.
 */
package com.sydevan.me.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class TrackOrderTypesViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, so a repeat unbind is caught.
   */
  public TrackOrderTypesViewHolder target;

  public TrackOrderTypesViewHolder_ViewBinding(TrackOrderTypesViewHolder target, View source) {
    this.target = target;

    target.ivServiceMode = Utils.findRequiredViewAsType(source, R.id.iv_order_way, "field 'ivServiceMode'", AppCompatImageView.class);
    target.tvServiceMode = Utils.findRequiredViewAsType(source, R.id.tv_order_way, "field 'tvServiceMode'", AppCompatTextView.class);
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TrackOrderTypesViewHolder target = this.target;
    // Throws on a second unbind instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivServiceMode = null;
    target.tvServiceMode = null;
    target.tvSteps = null;
  }
}
