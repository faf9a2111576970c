package app.shared.core.data.local.support;

/**
 * Data access for the products ordered before.
 */
public interface PhPrevOrderedDao {
}
