/*
 * Fills and later clears the six view fields of an ExploreMenuHomeItemViewHolder. ButterKnife.bind
 * in that holder's constructor creates this binding, and unbind releases the holder's view
 * references once.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ExploreMenuHomeItemViewHolder_ViewBinding implements Unbinder {
  public ExploreMenuHomeItemViewHolder target;

  public ExploreMenuHomeItemViewHolder_ViewBinding(ExploreMenuHomeItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitle'", AppCompatTextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_deal_image, "field 'ivImage'", AppCompatImageView.class);
    target.ivRibbon = Utils.findRequiredViewAsType(source, R.id.iv_ribbon, "field 'ivRibbon'", AppCompatImageView.class);
    target.tvEclusiveDeal = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_deal, "field 'tvEclusiveDeal'", AppCompatTextView.class);
    // v_line uses the untyped lookup because the field is a plain View and needs no type check.
    target.view = Utils.findRequiredView(source, R.id.v_line, "field 'view'");
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExploreMenuHomeItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding clears its holder at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImage = null;
    target.ivRibbon = null;
    target.tvEclusiveDeal = null;
    target.view = null;
    target.rlContainer = null;
  }
}
