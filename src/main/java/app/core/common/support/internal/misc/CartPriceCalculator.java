/*
 * Sums cart prices over products and checks whether a group holds any quantity, reading both
 * through each product's sub-category helper.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CartPriceCalculator {

    public static final String TAG = "t61";

    public ArrayList<CartEntry> groups = new ArrayList<>();
    public CategoryModel category;
    public CategoryModel subCategory;

    /**
     * The first product adds its selected product's default price, later ones add the helper's
     * price, and every product adds the selected product's extra price; e.g. first default 10 and
     * extra 2, second price 5 and extra 1 gives 18, and an empty list gives 0.
     */
    public float calculateTotal(List<ProductDbDto> products){
        float totalAmount = 0;
        for(int i=0; i < products.size(); i++){
            if(i == 0){
                totalAmount += products.get(i).getSubCategoryListHelperUtil().selection.product.getDefaultPrice();
            }else{
                totalAmount += products.get(i).getSubCategoryListHelperUtil().getPrice();
            }
            totalAmount += products.get(i).getSubCategoryListHelperUtil().selection.product.getExtraPrice();
        }
        return totalAmount;
    }

    public boolean containsProducts(CartEntry group) {
        int productsCount = 0;
        for (int j = 0; j < group.items.size(); j++) {
            ProductDbDto product = group.items.get(j);
            if (product != null && product.getSubCategoryListHelperUtil() != null)
                productsCount += product.getSubCategoryListHelperUtil().quantityInfo.quantity;
        }
        return productsCount >= 1;
    }

}
