/*
 * Pairs a category row with its products; CategoriesObserver caches the products under
 * category.id.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.CategoryDbDto;

import java.util.List;

/**
 * A menu category with its products.
 */
public class CategoryData {
    public CategoryDbDto category;
    public List<CustomizedProduct> menus;
}
