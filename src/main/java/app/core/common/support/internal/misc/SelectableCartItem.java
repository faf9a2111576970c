package app.core.common.support.internal.misc;

/**
 * A cart list row that can be picked on its own; the cart's own rows are not of this kind.
 */
public interface SelectableCartItem extends CartListItem {
}
