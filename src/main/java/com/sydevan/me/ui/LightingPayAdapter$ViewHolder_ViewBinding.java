/*
 * Binds the three views of a LightingPayAdapter.ViewHolder from its item view and clears them
 * again on unbind. The constructor looks each view up by id and casts it to the field's type, and
 * a missing id or a view of another type makes it throw, so the row layout must hold all three.
 */
package com.sydevan.me.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class LightingPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how a second unbind is
   * detected.
   */
  public LightingPayAdapter.ViewHolder target;

  public LightingPayAdapter$ViewHolder_ViewBinding(LightingPayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imgIcon3, "field 'imageView'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.textPayment, "field 'title'", AppCompatTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.textPaymentDesc, "field 'description'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LightingPayAdapter.ViewHolder target = this.target;
    // Unbinding twice throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.description = null;
  }
}
