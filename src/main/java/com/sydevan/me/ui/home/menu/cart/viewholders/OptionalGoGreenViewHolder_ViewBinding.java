/*
 * Finds the go-green card's flex layout, title and description in the row and stores them in the
 * holder. unbind clears those three fields and throws if it runs twice.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ph.egypt.R;

public class OptionalGoGreenViewHolder_ViewBinding implements Unbinder {
  public OptionalGoGreenViewHolder target;

  public OptionalGoGreenViewHolder_ViewBinding(OptionalGoGreenViewHolder target, View source) {
    this.target = target;

    target.flGoGreen = Utils.findRequiredViewAsType(source, R.id.fl_go_green, "field 'flGoGreen'", FlexboxLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_optional_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_optional_description, "field 'tvDescription'", AppCompatTextView.class);
    // The cl_go_green_container view must also exist as a CardView for binding to succeed,
    // although it is not stored.
    Utils.findRequiredViewAsType(source, R.id.cl_go_green_container, "field 'clGoGreenContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    OptionalGoGreenViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flGoGreen = null;
    target.tvTitle = null;
    target.tvDescription = null;
  }
}
