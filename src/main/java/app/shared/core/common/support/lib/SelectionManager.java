package app.shared.core.common.support.lib;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import app.common.core.shared.support.util.SubCategoryListHelper;

/**
 * A sub-category deal as the customer fills it: the category with the sub-categories to choose
 * from (stepCategory), the chosen one with its products (dealCategory), and one step per pick.
 */
public class SelectionManager {
    public static final String TAG = "SelectionManager";

    public CategoryModel stepCategory;
    public CategoryModel dealCategory;
    public final ArrayList<TabData> tabs = new ArrayList<>();

    /**
     * A step holds exactly one pick.
     */
    public boolean isTabComplete(TabData tab) {
        int picks = 0;
        for (ProductDbDto product : tab.products) {
            SubCategoryListHelper helper = product.getSubCategoryListHelperUtil();
            if (helper != null) {
                picks += helper.selection.quantity;
            }
        }
        return picks == 1;
    }

    /**
     * What the picks cost together: each at its chosen price, as many times as picked.
     */
    public float getTotalPrice(List<ProductDbDto> products) {
        float total = 0;
        for (ProductDbDto product : products) {
            SubCategoryListHelper helper = product.getSubCategoryListHelperUtil();
            if (helper != null) {
                total += helper.getSelectedPrice() * helper.selection.quantity;
            }
        }
        return total;
    }
}
