/*
 * Fills the slider holder's image view and its card container by id lookup, casting each to its
 * widget type, and unbind() sets both back to null.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.roundcornerimageview.CustomRoundedImageVIew;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphCardView;

public class HomeImageSliderAdapter$SliderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the slider holder until unbind() and is null afterwards.
   */
  public HomeImageSliderAdapter.SliderViewHolder target;

  @UiThread
  public HomeImageSliderAdapter$SliderViewHolder_ViewBinding(
      HomeImageSliderAdapter.SliderViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CustomRoundedImageVIew.class);
    target.clImageContainer = Utils.findRequiredViewAsType(source, R.id.nc_image_container, "field 'clImageContainer'", NeumorphCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeImageSliderAdapter.SliderViewHolder target = this.target;
    // The target is nulled before the fields, so a second unbind() finds null and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.clImageContainer = null;
  }
}
