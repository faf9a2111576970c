/*
 * Holds the fields of one cart row, which are read and written directly. setProduct is its only
 * method.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;

/**
 * A row of t_cart: a menu product in the cart with its customization, quantity and prices.
 */
public class CartEntity {
    public boolean notAvailable;
    public CustomizationRelation customization;
    public int cartId;
    public int productId;
    public String langMenuIdCatIdProductId;
    public String langMenuIdProductId;
    public int cartTableProductId;
    public int prodId;
    public ProductDbDto product;
    public int quantity;
    public float orignalPrice;
    public float sellingPrice;
    public int isFromReorder;

    /**
     * This attaches the product object to the row. Nothing else in the class reads or changes
     * product.
     */
    public void setProduct(ProductDbDto product) {
        this.product = product;
    }
}
