/*
 * Binds the four views of a complete-cart row into the holder's fields and clears them again. The
 * constructor looks up each id in the source view and casts it, throwing if any view is missing or
 * of the wrong type; unbind nulls the same fields and may run only once.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class CompleteCartViewHolder_ViewBinding implements Unbinder {
  public CompleteCartViewHolder target;

  public CompleteCartViewHolder_ViewBinding(CompleteCartViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.ivPrImage = Utils.findRequiredViewAsType(source, R.id.iv_pr_image, "field 'ivPrImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompleteCartViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAdd = null;
    target.tvPrice = null;
    target.ivPrImage = null;
  }
}
