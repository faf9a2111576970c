/*
 * Holds a list of customization products, a map of those products keyed by integer, a map of Item
 * keyed by string and a COnfigItemSelected value, each exposed through a getter and setter.
 */
package com.sydevan.me.data.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.common.shared.base.support.CustomizationProduct;

public class CustomizationData {
	private List<CustomizationProduct> customizationData;
	private Map<Integer, CustomizationProduct> actualProductsMap;
	/**
	 * The only field set at construction, so getItemHashMap on a new instance returns an empty map
	 * rather than null; the other three stay null until set.
	 */
	private HashMap<String, Item> itemHashMap = new HashMap<>();
	private COnfigItemSelected cOnfigItemSelected;

	public Map<Integer, CustomizationProduct> getActualProductsMap() {
		return actualProductsMap;
	}

	public List<CustomizationProduct> getCustomizationData() {
		return customizationData;
	}

	public HashMap<String, Item> getItemHashMap() {
		return itemHashMap;
	}

	public COnfigItemSelected getcOnfigItemSelected() {
		return cOnfigItemSelected;
	}

	public void setActualProductsMap(Map<Integer, CustomizationProduct> actualProductsMap) {
		this.actualProductsMap = actualProductsMap;
	}

	public void setCustomizationData(List<CustomizationProduct> customizationData) {
		this.customizationData = customizationData;
	}

	public void setItemHashMap(HashMap<String, Item> itemHashMap) {
		this.itemHashMap = itemHashMap;
	}

	public void setcOnfigItemSelected(COnfigItemSelected cOnfigItemSelected) {
		this.cOnfigItemSelected = cOnfigItemSelected;
	}

	public void filterAndSortData(List<CustomizationProduct> productList) {
	}


}
