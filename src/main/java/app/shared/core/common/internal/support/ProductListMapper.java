/*
 * A stateless mapping function shared through INSTANCE. It returns a new list holding, in order,
 * only the non-null items that have a product, and turns a null input into null. For [a, null, b
 * with no product] it returns [a].
 */
package app.shared.core.common.internal.support;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.MenuItem;

/**
 * Keeps the favourite rows that still have their product in the current menu.
 */
public final class ProductListMapper implements Function<List<MenuItem>, List<MenuItem>> {
    public static final ProductListMapper INSTANCE = new ProductListMapper();

    @Override
    public List<MenuItem> apply(List<MenuItem> items) {
        if (items == null) {
            return null;
        }
        List<MenuItem> shown = new ArrayList<>();
        for (MenuItem item : items) {
            if (item != null && item.product != null) {
                shown.add(item);
            }
        }
        return shown;
    }
}
