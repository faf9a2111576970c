/*
 * Built in one step from the cart's amount list, the VAT rate and the VAT amount, and shown as row
 * type 5 of the cart list.
 */
package com.sydevan.me.data.model;

import java.util.List;

import app.core.common.support.internal.misc.CartListItem;

/**
 * The cart's price row: the amounts of the validated cart, the VAT rate and the VAT amount.
 */
public class CartBilling implements CartListItem {

    private List<Amount> amounts;
    private float vatRate;
    private Amount vat;

    public CartBilling(List<Amount> amounts, float vatRate, Amount vat) {
        // The list is stored as given, so later changes to it show in this row.
        this.amounts = amounts;
        this.vatRate = vatRate;
        this.vat = vat;
    }

    public List<Amount> getAmounts() {
        return amounts;
    }

    public Amount getVat() {
        return vat;
    }

    @Override
    public int getItemViewType() {
        return 5;
    }
}
