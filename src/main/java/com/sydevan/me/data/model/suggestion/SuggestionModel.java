/*
 * Gson reads the suggested products from the items key into ProductDbDto objects; a missing key
 * leaves the list null.
 */
package com.sydevan.me.data.model.suggestion;

import com.google.gson.annotations.SerializedName;
import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.List;

/**
 * The products suggested to complete a meal.
 */
public class SuggestionModel {

    @SerializedName("items")
    private List<ProductDbDto> items;

    public List<ProductDbDto> getItems() {
        return items;
    }
}
