package app.shared.core.data.local.support;

/**
 * Data access that empties its table in one call.
 */
public interface RecentSearchDao {
}
