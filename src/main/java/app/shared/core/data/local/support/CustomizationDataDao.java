package app.shared.core.data.local.support;

/**
 * Data access for t_customization, the customizations of the menu products (with the add-ons
 * that make a meal of them).
 */
public interface CustomizationDataDao {

    /**
     * Drops the customization stored for a menu product.
     */
    void deleteByItemId(int productId);
}
