/*
 * Binds tvTitle and rv of a ConfigureSauceItemViewHolder by id. The lookups are required, so
 * construction fails if a view is missing or has another type. unbind nulls both fields and clears
 * target, so only the first call succeeds.
 */
package com.sydevan.me.ui.productdetail.configurable.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ConfigureSauceItemViewHolder_ViewBinding implements Unbinder {
  public ConfigureSauceItemViewHolder target;

  public ConfigureSauceItemViewHolder_ViewBinding(ConfigureSauceItemViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConfigureSauceItemViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
  }
}
