/*
 * Result of checking a coupon: valid, invalid, or no coupon entered.
 */
package com.sydevan.me.ui.home.menu.cart;

public enum CartConstants$CouponValidationEnum {
    VALID_COUPON, INVALID_COUPON, NO_COUPON
}
