package app.common.core.base.support.util;

/**
 * What makes the rows of a menu list: the adapter hands itself to each row it creates.
 */
public interface ProductViewListener {
}
