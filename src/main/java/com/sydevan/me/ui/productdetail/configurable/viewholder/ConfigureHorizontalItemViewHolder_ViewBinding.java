/*
 * Binds tvTitle and rv of a ConfigureHorizontalItemViewHolder by id in the constructor, and nulls
 * them in unbind. The lookups are required, so a missing view or a wrong type fails at
 * construction. unbind may run only once; a second call throws IllegalStateException.
 */
package com.sydevan.me.ui.productdetail.configurable.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ConfigureHorizontalItemViewHolder_ViewBinding implements Unbinder {
  public ConfigureHorizontalItemViewHolder target;

  public ConfigureHorizontalItemViewHolder_ViewBinding(ConfigureHorizontalItemViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConfigureHorizontalItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated call hit the null check.
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
  }
}
