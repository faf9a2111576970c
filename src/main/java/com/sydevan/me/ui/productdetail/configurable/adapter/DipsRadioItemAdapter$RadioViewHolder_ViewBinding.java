/*
 * Wires the five views of a RadioViewHolder row to its fields by id, and clears them again in
 * unbind. The constructor finds each view in the given source view with a required, typed lookup.
 * unbind nulls the same fields, and it works only once: a second call throws.
 */
package com.sydevan.me.ui.productdetail.configurable.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class DipsRadioItemAdapter$RadioViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  public DipsRadioItemAdapter.RadioViewHolder target;

  public DipsRadioItemAdapter$RadioViewHolder_ViewBinding(DipsRadioItemAdapter.RadioViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here, and the
    // quoted field name appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", AppCompatRadioButton.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    DipsRadioItemAdapter.RadioViewHolder target = this.target;
    // Reading and clearing target before touching the fields is what makes a second call throw
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDefault = null;
    target.tvPrice = null;
    target.radioButton = null;
    target.imageView = null;
  }
}
