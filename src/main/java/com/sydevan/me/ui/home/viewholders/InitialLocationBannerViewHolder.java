/*
 * Location banner holder that keeps a listener and binds its banner image and root layout. No
 * click handling is attached here.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

public class InitialLocationBannerViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.iv_contactless_large_banner)
  public AppCompatImageView ivContactLesslargebanner;
  @BindView(R.id.cons_root)
  public ConstraintLayout consRoot;

  /**
   * Marker type with no methods; it is only stored.
   */
  public interface BannerListener {

  }
  public BannerListener listener;

  public InitialLocationBannerViewHolder(View itemView, BannerListener listener) {
    super(itemView);
    // The listener is stored before binding, and nothing else in this class reads it.
    this.listener = listener;
    ButterKnife.bind(this, itemView);

  }
}
