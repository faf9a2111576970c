/*
 * Binds and clears the three view fields of a SubCategorySizeChooseAdapter.ViewHolder: the title
 * and description text views and the radio button, each found by id in the row root. unbind nulls
 * them and throws if called a second time.
 */
package com.sydevan.me.ui.productdetail.subcategory.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class SubCategorySizeChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubCategorySizeChooseAdapter.ViewHolder target;

  public SubCategorySizeChooseAdapter$ViewHolder_ViewBinding(
      SubCategorySizeChooseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", AppCompatTextView.class);
    // A view with this id that is not an AppCompatRadioButton fails the typed lookup.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'radioButton'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    SubCategorySizeChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is released before the fields are nulled.
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.radioButton = null;
  }
}
