/*
 * Bundles one product row with its customization, cart rows and previous-order record, any of
 * which may be null; the two predicates classify the product from orderedIds.
 */
package com.sydevan.me.data.db.pizzahut;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.PreviouslyOrderedIds;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;

import java.util.List;

import app.core.common.support.internal.misc.StringUtils;

public class ProductTableDbDto {

    public ProductTable productTable;
    public CustomizationTable customization = null;
    public List<CartTable> carts = null;
    public PreviouslyOrderedIds orderedIds = null;

    public PreviouslyOrderedIds getOrderedIds() {
        return orderedIds;
    }

    public void setOrderedIds(PreviouslyOrderedIds orderedIds) {
        this.orderedIds = orderedIds;
    }

    public ProductTable getProductTable() {
        return productTable;
    }

    public void setProductTable(ProductTable productTable) {
        this.productTable = productTable;
    }

    public CustomizationTable getCustomization() {
        return customization;
    }

    public void setCustomization(CustomizationTable customization) {
        this.customization = customization;
    }

    public List<CartTable> getCarts() {
        return carts;
    }

    public void setCarts(List<CartTable> carts) {
        this.carts = carts;
    }

    /**
     * True only for a non-empty type id equal to "subCategory" ignoring case, so "SubCategory"
     * matches; a missing orderedIds gives false.
     */
    public boolean isSubCategoryOrder(){
        return orderedIds != null && !StringUtils.isEmpty(orderedIds.getTypeId()) && orderedIds.getTypeId().equalsIgnoreCase("subCategory");

    }

    /**
     * A product id of 0 or below, or no orderedIds at all, counts as not previously ordered.
     */
    public boolean isPreviousOrder(){
        return orderedIds != null && orderedIds.getProductId() > 0;
    }
}
