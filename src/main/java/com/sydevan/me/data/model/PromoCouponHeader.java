/*
 * Cart list row that carries a coupon validation status. The constructor sets the status, the
 * setter can change it, and the fixed view type lets the cart adapter pick this row's layout.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.ui.home.menu.cart.CartConstants$CouponValidationEnum;

import app.core.common.support.internal.misc.CartListItem;

public class PromoCouponHeader implements app.core.common.support.internal.misc.CartListItem {

    public PromoCouponHeader(CartConstants$CouponValidationEnum couponValidationEnum){
        this.couponValidStatus=couponValidationEnum;
    }
    /**
     * Declared after the constructor but assigned by it; it is null only if a null status is
     * passed in or set.
     */
    private CartConstants$CouponValidationEnum couponValidStatus;

    public CartConstants$CouponValidationEnum getCouponValidStatus() {
        return couponValidStatus;
    }

    public void setCouponValidStatus(CartConstants$CouponValidationEnum couponValidStatus) {
        this.couponValidStatus = couponValidStatus;
    }

    /**
     * The cart adapter uses view type 2 for this row. It must stay distinct from other CartListItem
     * types.
     */
    @Override
    public int getItemViewType() {
        return 2;
    }
}
