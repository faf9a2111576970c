package app.core.common.support.internal.misc;

/**
 * Data access for t_product_menu, the menu products stored per language and menu.
 */
public interface MenuDao {
}
