/*
 * Wires a CartMenuItemViewHolder to its inflated item layout. The constructor looks up each
 * required view by id and stores four of them in the holder. It also sends delete-button clicks to
 * the holder's listener. unbind reverses this once by nulling those fields and detaching the click
 * listener, and a second call throws IllegalStateException.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.CartStepperView;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphImageButton;

public class CartMenuItemViewHolder_ViewBinding implements Unbinder {
  public CartMenuItemViewHolder target;

  /**
   * Held apart from target.ivDelete so that unbind can still detach the click listener after the
   * holder's fields have been nulled.
   */
  public View ivDeleteView;

  public CartMenuItemViewHolder_ViewBinding(final CartMenuItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.ncvCartItem = Utils.findRequiredViewAsType(source, R.id.ncv_cart_item, "field 'ncvCartItem'", CardView.class);
    // ButterKnife throws IllegalStateException quoting this description when the layout lacks
    // iv_delete, so a bad layout fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", NeumorphImageButton.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (v.getId() == R.id.iv_delete) {
          // The listener is read at click time, so the holder's listener must be set by the first
          // tap; getAdapterPosition can pass RecyclerView.NO_POSITION (-1) while the row is being
          // removed.
          target.listener.onDecrement(target.getAdapterPosition());
        }
      }
    });
    // Looked up only to verify the views exist; the results are not kept.
    Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_latest_price, "field 'tvLatestPrice'", AppCompatTextView.class);
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", CartStepperView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CartMenuItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ncvCartItem = null;
    target.ivDelete = null;
    target.tvAddToCart = null;
    target.tvText = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
