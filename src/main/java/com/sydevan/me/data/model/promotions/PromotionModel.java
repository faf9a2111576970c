/*
 * Holds one page of deals from a paged JSON response: the "list" key fills deal, next to the
 * currentPage and nextPage numbers.
 */
package com.sydevan.me.data.model.promotions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionModel {

    @Expose
    @SerializedName("list")
    private List<Deal> deal = null;

    /**
     * currentPage and nextPage are primitives, so a missing key leaves 0.
     */
    @SerializedName("currentPage")
    @Expose
    private int currentPage;

    @SerializedName("nextPage")
    @Expose
    private int nextPage;

    /**
     * loading has no Gson annotations and starts as false; within this class only setLoading
     * changes it.
     */
    private boolean loading;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<Deal> getDeal() {
        return deal;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setDeal(List<Deal> deal) {
        this.deal = deal;
    }
}
