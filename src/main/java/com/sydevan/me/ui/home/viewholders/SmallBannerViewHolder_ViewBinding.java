/*
 * Assigns the four SmallBannerViewHolder view fields from the item view, each by required id and
 * type, and nulls them on unbind. A missing id or a wrong view type makes the constructor throw,
 * and a second unbind throws because target is already null.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class SmallBannerViewHolder_ViewBinding implements Unbinder {
  public SmallBannerViewHolder target;

  public SmallBannerViewHolder_ViewBinding(SmallBannerViewHolder target, View source) {
    this.target = target;

    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivItemImage'", AppCompatImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SmallBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first so that the next unbind reaches the check and throws.
    this.target = null;

    target.ivItemImage = null;
    target.tvText = null;
    target.tvTitle = null;
    target.tvEnd = null;
  }
}
