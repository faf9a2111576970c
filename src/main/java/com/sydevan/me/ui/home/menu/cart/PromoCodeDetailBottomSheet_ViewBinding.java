/*
 * Connects a PromoCodeDetailBottomSheet to its views by id. The close button and the coupon code
 * text both send clicks through debounced listeners to target.onViewClicked. The coupon
 * description and promo terms web view are stored on the target's fields. unbind undoes this by
 * clearing the fields and listeners, and it may run only once.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphImageButton;

public class PromoCodeDetailBottomSheet_ViewBinding implements Unbinder {
  public PromoCodeDetailBottomSheet target;

  public View crossView;

  public View couponCodeView;

  public PromoCodeDetailBottomSheet_ViewBinding(final PromoCodeDetailBottomSheet target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.nib_cross, "field 'ivCross' and method 'onViewClicked'");
    // The cast only checks that the view is a NeumorphImageButton, and the result is not stored on
    // the target.
    Utils.castView(view, R.id.nib_cross, "field 'ivCross'", NeumorphImageButton.class);
    // Both clickable views are kept here so unbind can detach their listeners.
    crossView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_code, "field 'tvCouponCode' and method 'onViewClicked'");
    target.tvCouponCode = Utils.castView(view, R.id.tv_coupon_code, "field 'tvCouponCode'", AppCompatTextView.class);
    couponCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", AppCompatTextView.class);
    target.wvPromoTerms = Utils.findRequiredViewAsType(source, R.id.wv_promo_terms, "field 'wvPromoTerms'", WebView.class);
  }

  @Override
  public void unbind() {
    PromoCodeDetailBottomSheet target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponCode = null;
    target.tvCouponDesc = null;
    target.wvPromoTerms = null;

    crossView.setOnClickListener(null);
    crossView = null;
    couponCodeView.setOnClickListener(null);
    couponCodeView = null;
  }
}
