package app.shared.core.data.local.support;

/**
 * Data access for t_ph_pending_orders, the orders placed and not yet finished.
 */
public interface PendingOrderDao {
}
