/*
 * Fills the header and list fields of a HomeExclusiveOfferAdapter holder and clears them once on
 * unbind.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class HomeExclusiveOfferAdapter_ViewBinding implements Unbinder {
  public HomeExclusiveOfferAdapter target;

  public HomeExclusiveOfferAdapter_ViewBinding(HomeExclusiveOfferAdapter target, View source) {
    this.target = target;

    // Both lookups throw IllegalStateException naming the field when the id is absent or the view
    // type differs.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeExclusiveOfferAdapter target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.rv = null;
  }
}
