package app.core.common.support.internal.misc;

/**
 * Data access for t_home, the stored home layouts.
 */
public interface HomeDao {
}
