package app.core.common.support.internal.misc;

/**
 * Data access for t_pick_up_location, the pickup stores stored per country.
 */
public interface MenuCallback {
}
