/*
 * DAO that adds a single bulk delete to RecentSearchDao.
 */
package app.core.common.support.internal.misc;

import app.shared.core.data.local.support.RecentSearchDao;

/**
 * Data access for t_prev_ordered_products, emptied in one call.
 */
public interface DeleteAllDao extends RecentSearchDao {
    /**
     * Removes every row in one call.
     */
    void deleteAll();
}
