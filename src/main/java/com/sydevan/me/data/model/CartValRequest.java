/*
 * Adds no fields or behaviour: the constructor passes all seven values, in the same order, to the
 * CartValidateModel constructor, so the stored fields and their JSON keys are those of that class.
 */
package com.sydevan.me.data.model;

import com.google.gson.JsonObject;
import com.sydevan.me.data.cartModel.CartValidateModel;

import java.util.List;

/**
 * The cart sent for validation, in the keys of CartValidateModel.
 */
public class CartValRequest extends CartValidateModel {

    public CartValRequest(String cartId, String couponCode, List<JsonObject> items,
                          boolean createNewOrder, String addressSubType, String version,
                          String clusterId) {
        super(cartId, couponCode, items, createNewOrder, addressSubType, version, clusterId);
    }
}
