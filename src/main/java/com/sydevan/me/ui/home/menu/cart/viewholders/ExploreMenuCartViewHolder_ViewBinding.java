/*
 * Binds the explore row's rl_explore layout into the holder, throwing if it is missing or is not a
 * RelativeLayout; unbind clears that field and throws if the bindings were already cleared.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ExploreMenuCartViewHolder_ViewBinding implements Unbinder {
  public ExploreMenuCartViewHolder target;

  public ExploreMenuCartViewHolder_ViewBinding(ExploreMenuCartViewHolder target, View source) {
    this.target = target;

    target.rlExplore = Utils.findRequiredViewAsType(source, R.id.rl_explore, "field 'rlExplore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExploreMenuCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlExplore = null;
  }
}
