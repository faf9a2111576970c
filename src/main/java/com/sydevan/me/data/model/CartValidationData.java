package com.sydevan.me.data.model;

import com.sydevan.me.data.cartModel.CartValidationResModel;

/**
 * The validated cart, in the keys of CartValidationResModel.
 */
public class CartValidationData extends CartValidationResModel {
}
