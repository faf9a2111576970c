/*
 * Fills the four view fields of a LocationBannerItemViewHolder from a view tree and clears them on
 * unbind, which may run only once.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class LocationBannerItemViewHolder_ViewBinding implements Unbinder {
  public LocationBannerItemViewHolder target;

  public LocationBannerItemViewHolder_ViewBinding(LocationBannerItemViewHolder target, View source) {
    this.target = target;

    // The ribbon is requested as a plain ImageView to match its field type. Any missing id or
    // wrong view type throws IllegalStateException naming the field.
    target.ivRibbon = Utils.findRequiredViewAsType(source, R.id.iv_ribbon, "field 'ivRibbon'", ImageView.class);
    target.ivContactlessItemImage = Utils.findRequiredViewAsType(source, R.id.iv_contactless_item_image, "field 'ivContactlessItemImage'", AppCompatImageView.class);
    target.tvContactLessText = Utils.findRequiredViewAsType(source, R.id.tv_contact_less_text, "field 'tvContactLessText'", AppCompatTextView.class);
    target.consLocationItem = Utils.findRequiredViewAsType(source, R.id.cons_location_item, "field 'consLocationItem'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LocationBannerItemViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to its views.
    target.ivRibbon = null;
    target.ivContactlessItemImage = null;
    target.tvContactLessText = null;
    target.consLocationItem = null;
  }
}
