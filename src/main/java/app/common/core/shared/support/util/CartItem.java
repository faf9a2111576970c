package app.common.core.shared.support.util;

import app.core.common.support.internal.misc.CartListItem;

/**
 * A product shown as a row of the cart list.
 */
public interface CartItem extends CartListItem {
}
