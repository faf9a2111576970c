/*
 * Top-level search reply whose "data" object Gson maps into a SearchResponse. The getter returns
 * null when that key is absent.
 */
package com.sydevan.me.data.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchModel {

    @SerializedName("data")
    private SearchResponse searchResponse;

    public SearchResponse getSearchResponse() {
        return searchResponse;
    }

    public void setSearchResponse(SearchResponse searchResponse) {
        this.searchResponse = searchResponse;
    }
}
