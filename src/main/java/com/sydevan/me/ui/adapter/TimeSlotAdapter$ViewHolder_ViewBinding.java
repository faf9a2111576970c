/*
 * Finds a time-slot row's radio button by id and stores it on the holder as rbDate, then clears it
 * on unbind. A missing or differently typed view throws during lookup, and a second unbind throws
 * IllegalStateException.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class TimeSlotAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TimeSlotAdapter.ViewHolder target;

  public TimeSlotAdapter$ViewHolder_ViewBinding(TimeSlotAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rbDate = Utils.findRequiredViewAsType(source, R.id.rb_date, "field 'rbDate'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    TimeSlotAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbDate = null;
  }
}
