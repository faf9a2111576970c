/*
 * Bundles a list of CartEntity rows, one ProductDbDto, a CustomizationRelation, an integer cart id
 * and a from-cart-screen flag into one mutable holder with getters and setters.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.List;

import app.core.common.support.internal.misc.CartEntity;
import app.core.common.support.internal.misc.CustomizationRelation;

public class DetailProductCustomizationCart {
	private List<CartEntity> cart ;
	private ProductDbDto productDbDto;
	private CustomizationRelation customization;
	/**
	 * Primitive defaults apply until set: cartId is 0 and isFromCartScreen is false, while the
	 * three object fields start null.
	 */
	private int cartId;
	private boolean isFromCartScreen;

	public List<CartEntity> getCart() {
		return cart;
	}

	public int getCartId() {
		return cartId;
	}

	public CustomizationRelation getCustomization() {
		return customization;
	}

	public ProductDbDto getProductDbDto() {
		return productDbDto;
	}

	public boolean isFromCartScreen() {
		return isFromCartScreen;
	}

	public void setCart(List<CartEntity> cart) {
		this.cart = cart;
	}

	public void setCartId(int cartId) {
		this.cartId = cartId;
	}

	public void setCustomization(CustomizationRelation customization) {
		this.customization = customization;
	}

	public void setFromCartScreen(boolean fromCartScreen) {
		isFromCartScreen = fromCartScreen;
	}

	public void setProductDbDto(ProductDbDto productDbDto) {
		this.productDbDto = productDbDto;
	}
}
