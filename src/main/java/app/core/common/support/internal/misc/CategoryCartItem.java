package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.List;

/**
 * A sub-category item as the cart takes it: whether it was customized, its customization (JSON),
 * the lines it is made of (the first carries the price) and their details.
 */
public class CategoryCartItem {
    public boolean customized;
    public String customizationJson;
    public List<CartTable> items;
    public List<CustomizationDetailData> details;
}
