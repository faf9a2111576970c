/*
 * Marks whether a cart item can currently be ordered: available or not.
 */
package com.sydevan.me.ui.home.menu.cart;

public enum CartConstants$CartItemAvailability {
    AVAILABLE, NOT_AVAILABLE
}
