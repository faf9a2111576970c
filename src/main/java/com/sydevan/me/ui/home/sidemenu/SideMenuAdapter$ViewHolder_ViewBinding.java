/*
 * Holds the one view binding for a side menu row: the constructor looks up the name text view in
 * the row's root view, and unbind() clears it again. The target field doubles as the bound flag,
 * so a second unbind() throws.
 */
package com.sydevan.me.ui.home.sidemenu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class SideMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SideMenuAdapter.ViewHolder target;

  @UiThread
  public SideMenuAdapter$ViewHolder_ViewBinding(SideMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // The ButterKnife lookup fails at bind time if the row layout has no view with this id, and
    // the quoted field name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_side_menu_name, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SideMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
