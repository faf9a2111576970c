/*
 * Lists the three kinds of change that can be made to a cart item.
 */
package com.sydevan.me.data.model;

public enum EditCartItemType {
	QUANTITY_CHANGE,
	ITEM_REMOVED,
	CUSTOMIZATION_CHANGED
}
