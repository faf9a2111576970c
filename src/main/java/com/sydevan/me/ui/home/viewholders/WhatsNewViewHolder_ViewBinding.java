/*
 * Connects the four views that WhatsNewViewHolder uses to its fields and later clears them. The
 * constructor looks each view up by id in the source view and checks its type. unbind sets all
 * four fields back to null and may run only once per binding.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class WhatsNewViewHolder_ViewBinding implements Unbinder {
  public WhatsNewViewHolder target;

  public WhatsNewViewHolder_ViewBinding(WhatsNewViewHolder target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type, with the field name in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_fire_icon, "field 'ivTitleIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    WhatsNewViewHolder target = this.target;
    // A second call throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEnd = null;
    target.rv = null;
    target.ivTitleIcon = null;
  }
}
