package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ExclusiveViewHolder_ViewBinding implements Unbinder {
  /**
   * Binding this holder always fails: the header lookup runs, then the constructor throws.
   */
  public ExclusiveViewHolder_ViewBinding(ExclusiveViewHolder target, View source) {
    // The holder keeps no field for the header view, so binding cannot complete.
    Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // Unbind always throws, since no binding is ever held.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
