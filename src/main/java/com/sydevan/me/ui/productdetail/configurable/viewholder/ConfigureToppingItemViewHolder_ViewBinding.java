/*
 * Binds four views of a ConfigureToppingItemViewHolder by id when constructed: the title, the
 * nested list, the drop-down arrow and the description. It clears them again in unbind. Every
 * lookup is required, so a layout that lacks any of these ids, or holds a different view type
 * there, fails at construction. unbind works once; a second call throws IllegalStateException.
 */
package com.sydevan.me.ui.productdetail.configurable.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ConfigureToppingItemViewHolder_ViewBinding implements Unbinder {
  public ConfigureToppingItemViewHolder target;

  public ConfigureToppingItemViewHolder_ViewBinding(ConfigureToppingItemViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivDropDown = Utils.findRequiredViewAsType(source, R.id.iv_drop_down, "field 'ivDropDown'", AppCompatImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ConfigureToppingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the null check above.
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
    target.ivDropDown = null;
    target.tvDescription = null;
  }
}
