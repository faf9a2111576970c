/*
 * Fills the four view fields of an ExploreMenuViewHolder when ButterKnife binds it, and clears
 * them once on unbind. The ids match those in the holder's annotations.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ExploreMenuViewHolder_ViewBinding implements Unbinder {
  public ExploreMenuViewHolder target;

  public ExploreMenuViewHolder_ViewBinding(ExploreMenuViewHolder target, View source) {
    this.target = target;

    // A missing id or a mismatched view type makes the lookup throw IllegalStateException naming
    // the field, so construction of the holder fails.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", AppCompatTextView.class);
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_fire_icon, "field 'ivTitleIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ExploreMenuViewHolder target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitle = null;
    target.tvEnd = null;
    target.ivTitleIcon = null;
  }
}
