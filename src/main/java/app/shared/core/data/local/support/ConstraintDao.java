package app.shared.core.data.local.support;

/**
 * Data access for t_constraint, the quantity limits of the menu.
 */
public interface ConstraintDao {
}
