/*
 * Finds the title, default-badge, price, radio button and image views of a radio row by id and
 * assigns them to a RadioViewHolder's fields. Unbind nulls them all again and can run only once
 * per binding.
 */
package com.sydevan.me.ui.productdetail.simple.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class SimpleRadioItemAdapter$RadioViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until the first unbind. Its being null is what marks the bindings as already
   * cleared.
   */
  public SimpleRadioItemAdapter.RadioViewHolder holder;

  public SimpleRadioItemAdapter$RadioViewHolder_ViewBinding(SimpleRadioItemAdapter.RadioViewHolder target,
      View source) {
    this.holder = target;

    // Each lookup throws if the id is absent from the row or the view is of another type, and the
    // message carries the quoted field name. So the row layout must hold all five ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'",
        AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", AppCompatRadioButton.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SimpleRadioItemAdapter.RadioViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
    holder.tvDefault = null;
    holder.tvPrice = null;
    holder.radioButton = null;
    holder.imageView = null;
  }
}
