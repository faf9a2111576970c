/*
 * Binds the coupon row's views and attaches a debounced click handler to the delete link, which
 * asks the cart screen to remove the coupon. The handler reaches the screen by casting the
 * holder's listener to CartAdapter and that adapter's listener to CartFragment; any other types
 * there throw ClassCastException at click time. unbind clears the fields and detaches the handler.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.CartAdapter;

public class CouponValidationCartViewHolder_ViewBinding implements Unbinder {
  public CouponValidationCartViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  public View deleteView;

  public CouponValidationCartViewHolder_ViewBinding(final CouponValidationCartViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", AppCompatTextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // removeCoupon runs only when the fragment still holds a non-null coupon code. With no
        // code, a tap on delete does nothing beyond the log line.
        if (p0.getId() == R.id.tv_delete) {
          CouponValidationCartViewHolder.CouponListener listener = target.listener;
          int adapterPosition = target.getAdapterPosition();
          CartAdapter cartAdapter = (CartAdapter) listener;
          Log.d(CartAdapter.TAG, "onDeleteCoupon: " + adapterPosition + "   ");
          CartFragment cartFragment = (CartFragment) cartAdapter.listener;
          if (cartFragment.couponCode != null) {
            cartFragment.removeCoupon();
          }
        }
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.ivTermsCondition = Utils.findRequiredViewAsType(source, R.id.iv_terms_condition, "field 'ivTermsCondition'", AppCompatImageView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    target.tvOfferText = Utils.findRequiredViewAsType(source, R.id.tv_offer_text, "field 'tvOfferText'", AppCompatTextView.class);
    // tv_terms must be present in the layout as a text view for binding to succeed, but the view
    // it finds is discarded.
    Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvTerms'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CouponValidationCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelete = null;
    target.ivImage = null;
    target.ivTermsCondition = null;
    target.clMain = null;
    target.tvOfferText = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
