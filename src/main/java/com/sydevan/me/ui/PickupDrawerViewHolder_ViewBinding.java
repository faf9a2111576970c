/*
 * Sets PickupDrawerViewHolder's icon and radio button from the item view and clears them on
 * unbind. Both lookups are required and typed, so the row layout must contain iv_service_mode as
 * an image view and rb_service_mode as a radio button, or construction throws.
 */
package com.sydevan.me.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class PickupDrawerViewHolder_ViewBinding implements Unbinder {
  public PickupDrawerViewHolder target;

  public PickupDrawerViewHolder_ViewBinding(PickupDrawerViewHolder target, View source) {
    this.target = target;

    target.ivServiceMode = Utils.findRequiredViewAsType(source, R.id.iv_service_mode, "field 'ivServiceMode'", AppCompatImageView.class);
    target.rbServiceMode = Utils.findRequiredViewAsType(source, R.id.rb_service_mode, "field 'rbServiceMode'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    PickupDrawerViewHolder target = this.target;
    // Guards against a second unbind, since target is null once cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivServiceMode = null;
    target.rbServiceMode = null;
  }
}
