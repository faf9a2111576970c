/*
 * Looks up the add-on strip's RecyclerView for the holder and clears that field on unbind, which
 * throws if called twice.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class CompleteMealCartViewHolder_ViewBinding implements Unbinder {
  public CompleteMealCartViewHolder target;

  public CompleteMealCartViewHolder_ViewBinding(CompleteMealCartViewHolder target, View source) {
    this.target = target;

    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", RecyclerView.class);
    // The addon_parent LinearLayout must exist in the row or binding throws, though the view it
    // finds is not kept in any field.
    Utils.findRequiredViewAsType(source, R.id.addon_parent, "field 'addonParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompleteMealCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMore = null;
  }
}
