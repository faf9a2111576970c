/*
 * Cart list row for applying a coupon. It holds a coupon validation status, which is null until
 * setCouponValStatus is called, and reports view type 3 so the cart list can tell it apart from
 * other rows.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.ui.home.menu.cart.CartConstants$CouponValidationEnum;

import app.core.common.support.internal.misc.CartListItem;

public class ApplyCoupon implements CartListItem {

    private CartConstants$CouponValidationEnum couponValStatus ;


    public CartConstants$CouponValidationEnum getCouponValStatus() {
        return couponValStatus;
    }

    public void setCouponValStatus(CartConstants$CouponValidationEnum couponValStatus) {
        this.couponValStatus = couponValStatus;
    }

    @Override
    public int getItemViewType() {
        return 3;
    }
}
