/*
 * Fills the four view fields of a ContactLessViewHolder from a view tree and clears them again on
 * unbind. The constructor does every lookup at once, and unbind may run only once per binding.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ContactLessViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields are filled. It becomes null after unbind, which marks the
   * binding as cleared.
   */
  public ContactLessViewHolder target;

  public ContactLessViewHolder_ViewBinding(ContactLessViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view is
    // not of the requested type, so the layout must contain all four ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_fire_icon, "field 'ivTitleIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before the fields are cleared, so
    // a second unbind call throws instead of running again.
    ContactLessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEnd = null;
    target.rv = null;
    target.ivTitleIcon = null;
  }
}
