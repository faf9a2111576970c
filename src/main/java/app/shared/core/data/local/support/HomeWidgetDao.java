package app.shared.core.data.local.support;

/**
 * Data access for t_home_widgets, the widgets of the stored home layouts.
 */
public interface HomeWidgetDao {
}
