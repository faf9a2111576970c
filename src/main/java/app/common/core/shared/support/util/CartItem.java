package app.common.core.shared.support.util;

import app.core.common.support.internal.misc.CartItem2;

/**
 * A product shown as a row of the cart list.
 */
public interface CartItem extends CartItem2 {
}
