/*
 * Reads all cart rows, observes the total savings as LiveData, and inserts a cart row.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Data access for t_cart, the menu products in the cart.
 */
public interface CartDao {

    List<CartEntity> getAllCartItems();

    LiveData<Float> getTotalSavings();

    void insert(CartEntity cartEntity);
}
