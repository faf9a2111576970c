/*
 * Holds one page of search results: pagination data and the products Gson reads from "list". It
 * also has a second MenuItem list that callers fill through its setter.
 */
package com.sydevan.me.data.model.search;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.menu.Pagination;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.common.support.internal.misc.MenuItem;

public class SearchResponse {
    @SerializedName("pagination")
    private Pagination pagination;

    @SerializedName("list")
    private List<ProductDbDto> mProductList;

    /**
     * Has no SerializedName, so Gson fills it only from a key literally named mProductUiDtos.
     * Otherwise it stays null until setmProductUiDtos is called.
     */
    private List<MenuItem> mProductUiDtos;

    public Pagination getPagination() {
        return pagination;
    }

    public List<ProductDbDto> getmProductList() {
        return mProductList;
    }

    public List<MenuItem> getmProductUiDtos() {
        return mProductUiDtos;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public void setmProductList(List<ProductDbDto> mProductList) {
        this.mProductList = mProductList;
    }

    public void setmProductUiDtos(List<MenuItem> mProductUiDtos) {
        this.mProductUiDtos = mProductUiDtos;
    }
}
