/*
 * Looks up a contact-less item's image and text by id and assigns them to a
 * ContactLessItemViewHolder. unbind clears both fields once; a second call throws.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ContactLessItemViewHolder_ViewBinding implements Unbinder {
  public ContactLessItemViewHolder target;

  public ContactLessItemViewHolder_ViewBinding(ContactLessItemViewHolder target, View source) {
    this.target = target;

    target.ivContactlessItemImage = Utils.findRequiredViewAsType(source, R.id.iv_contactless_item_image, "field 'ivContactlessItemImage'", AppCompatImageView.class);
    target.tvContactLessText = Utils.findRequiredViewAsType(source, R.id.tv_contact_less_text, "field 'tvContactLessText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Reading and nulling target before clearing fields makes unbind usable only once per binding.
    ContactLessItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContactlessItemImage = null;
    target.tvContactLessText = null;
  }
}
