package app.shared.core.data.local.support;

/**
 * Data access for t_customization, the customizations of the menu products.
 */
public interface CustomizationDataDao {
}
