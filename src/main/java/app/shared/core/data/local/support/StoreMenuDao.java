package app.shared.core.data.local.support;

/**
 * Data access for t_store_menu, the menus stored per language.
 */
public interface StoreMenuDao {
}
