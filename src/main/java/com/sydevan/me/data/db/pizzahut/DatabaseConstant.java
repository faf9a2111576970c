/*
 * Names the SQLite tables for products, cart, customizations, previously ordered products and
 * pending orders; T_CUSTOMIZATION is the table CustomizationTableDao_Impl reads and writes.
 */
package com.sydevan.me.data.db.pizzahut;

public class DatabaseConstant {

    // PH tables
    public static final String T_PRODUCT = "t_ph_product";
    public static final String T_CART = "t_ph_cart";
    public static final String T_CUSTOMIZATION = "t_ph_customization";
    public static final String T_PREV_ORDERED_PRODUCTS = "t_ph_prev_ordered_products";
    public static final String T_PENDING_ORDERS = "t_ph_pending_orders";

}
