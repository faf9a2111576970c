/*
 * Binds tvTitle and rv of a DipsItemViewHolder by id, and clears them in unbind. The lookups are
 * required, so a missing view or a wrong type fails at construction. unbind may run once; a second
 * call throws.
 */
package com.sydevan.me.ui.productdetail.configurable.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class DipsItemViewHolder_ViewBinding implements Unbinder {
  public DipsItemViewHolder target;

  public DipsItemViewHolder_ViewBinding(DipsItemViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DipsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the next unbind call throw.
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
  }
}
