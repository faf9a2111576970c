package app.shared.core.data.local.support;

import app.core.common.support.internal.misc.RelationLoader;

/**
 * Data access for t_store_menu, the menus stored per language, with their relations.
 */
public interface StoreMenuDao extends RelationLoader {
}
