/*
 * Cart list row holding the add-on products to offer. It keeps the caller's list itself, not a
 * copy, so later changes to that list show in this row.
 */
package com.sydevan.me.data.model.suggestion;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.List;

import app.core.common.support.internal.misc.CartListItem;

/**
 * The cart row offering add-ons to complete the meal.
 */
public class AddOnsCartItem implements CartListItem {

    private List<ProductDbDto> addOns;

    public AddOnsCartItem(List<ProductDbDto> addOns) {
        this.addOns = addOns;
    }

    public List<ProductDbDto> getAddOns() {
        return addOns;
    }

    /**
     * Every add-ons row reports view type 4, whatever its list holds.
     */
    @Override
    public int getItemViewType() {
        return 4;
    }
}
