/*
 * Connects a DealSizeChooseAdapter.ViewHolder to its row views. The constructor looks up the
 * title, description and radio button by id and stores them in the holder's fields, and unbind
 * clears them again.
 */
package com.sydevan.me.ui.productdetail.deal.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class DealSizeChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DealSizeChooseAdapter.ViewHolder target;

  public DealSizeChooseAdapter$ViewHolder_ViewBinding(DealSizeChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", AppCompatTextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'radioButton'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    DealSizeChooseAdapter.ViewHolder target = this.target;
    // Because target is nulled first, a second unbind finds it null and throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.radioButton = null;
  }
}
