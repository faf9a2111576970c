package com.sydevan.me.data.model.suggestion;

import com.google.gson.annotations.SerializedName;
import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.List;

/**
 * The products suggested to complete a meal, and how many there are in all.
 */
public class SuggestionModel {

    @SerializedName("items")
    private List<ProductDbDto> items;
    @SerializedName("total_count")
    private int totalCount;

    public List<ProductDbDto> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
