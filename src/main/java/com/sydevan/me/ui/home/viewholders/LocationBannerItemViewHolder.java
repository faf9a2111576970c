/*
 * Location banner item holder that binds a ribbon, an image, a text and a container from its
 * layout, and does nothing else.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

public class LocationBannerItemViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.iv_ribbon)
  public ImageView ivRibbon;
  @BindView(R.id.iv_contactless_item_image)
  public AppCompatImageView ivContactlessItemImage;
  @BindView(R.id.tv_contact_less_text)
  public AppCompatTextView tvContactLessText;
  @BindView(R.id.cons_location_item)
  public ConstraintLayout consLocationItem;
  public LocationBannerItemViewHolder(View itemView) {
    super(itemView);
    // The fields stay null until this call. ButterKnife builds
    // LocationBannerItemViewHolder_ViewBinding, which fills all four fields or throws.
    ButterKnife.bind(this, itemView);

  }
}
