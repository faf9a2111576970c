/*
 * Answers the dialog that sends the user to review the coupon. Confirming scrolls the cart list to
 * its first ApplyCoupon row and redraws the row above it with animateExplore set; dismissing does
 * nothing.
 */
package app.shared.core.support.common.util;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.ApplyCoupon;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import java.util.List;
import java.util.Objects;

import app.core.common.support.internal.misc.CartListItem;
import app.core.common.support.internal.misc.DialogFactory;

public class ReviewCouponListener implements DialogFactory.DialogActionListener {
  public final CartFragment fragment;

  public ReviewCouponListener(CartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss() {

  }

  @Override
  public void onConfirm() {
    // Stays 0 when no ApplyCoupon item exists, which the check below treats as nothing to scroll
    // to.
    int coupon=0;
    // Scans the adapter's current list and stops at the first coupon row.
    List<CartListItem> list = fragment.cartAdapter.getCurrentList();
    for (int i = 0; i < list.size(); i++) {
      CartListItem item = list.get(i);
      if (item instanceof ApplyCoupon) {
        coupon = i;
        break;
      }
    }

    // Scrolls only when the coupon row is at index 2 or later. The row just above it is then
    // redrawn with animateExplore set.
    if (coupon > 1) {
      RecyclerView.LayoutManager lm = fragment.rvCart.getLayoutManager();
      // A list without a layout manager throws NullPointerException here. For a coupon row at
      // index 4, the list scrolls to 4 and row 3 is redrawn.
      Objects.requireNonNull(lm);

      lm.smoothScrollToPosition(fragment.rvCart, new RecyclerView.State(), coupon);
      fragment.cartAdapter.animateExplore = true;
      fragment.cartAdapter.notifyItemChanged(coupon - 1);
    }
  }
}
