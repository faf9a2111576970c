/*
 * Looks up the best-seller row's title, end label, product list and title icon by id and assigns
 * them to a BestSellerViewHolder. unbind releases them once and throws if called again.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class BestSellerViewHolder_ViewBinding implements Unbinder {
  public BestSellerViewHolder target;

  public BestSellerViewHolder_ViewBinding(BestSellerViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_fire_icon, "field 'ivTitleIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // The field is nulled before the target's fields, so every later unbind fails at the null
    // check.
    BestSellerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEnd = null;
    target.rv = null;
    target.ivTitleIcon = null;
  }
}
