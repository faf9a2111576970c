/*
 * Extends MenuViewHolder_ViewBinding with the one field CommonMenuViewHolder adds. The parent
 * constructor binds the inherited fields before tv_customize is looked up. unbind clears this
 * field and then hands over to the parent's unbind.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.ph.egypt.R;

public class CommonMenuViewHolder_ViewBinding extends MenuViewHolder_ViewBinding {
  public CommonMenuViewHolder target;

  public CommonMenuViewHolder_ViewBinding(CommonMenuViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.tvCustomize = Utils.findRequiredViewAsType(source, R.id.tv_customize, "field 'tvCustomize'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CommonMenuViewHolder target = this.target;
    // A second unbind finds target null and throws before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomize = null;

    super.unbind();
  }
}
