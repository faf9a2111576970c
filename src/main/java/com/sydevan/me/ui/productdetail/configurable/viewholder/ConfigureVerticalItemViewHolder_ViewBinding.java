/*
 * Binds tvTitle and rv of a ConfigureVerticalItemViewHolder by id, and nulls them in unbind. The
 * lookups are required, so a missing view or a wrong type fails at construction. Only the first
 * unbind succeeds; later calls throw IllegalStateException.
 */
package com.sydevan.me.ui.productdetail.configurable.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ConfigureVerticalItemViewHolder_ViewBinding implements Unbinder {
  public ConfigureVerticalItemViewHolder target;

  public ConfigureVerticalItemViewHolder_ViewBinding(ConfigureVerticalItemViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConfigureVerticalItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks an unbind that has already run.
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
  }
}
