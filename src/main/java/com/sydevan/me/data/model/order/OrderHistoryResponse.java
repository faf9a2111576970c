/*
 * Gson maps one page of order history onto this class: the entries under "list" plus the
 * currentPage and nextPage numbers, together with whatever BaseResponse itself maps. isLoading has
 * no @SerializedName or @Expose and is normally changed through setLoading, not by the server
 * payload.
 */
package com.sydevan.me.data.model.order;

import com.sydevan.me.data.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderHistoryResponse extends BaseResponse {
    @Expose
    @SerializedName("list")
    private List<OrderHistoryList> orderList;
    @Expose
    @SerializedName("currentPage")
    private int currentPage;
    @Expose
    @SerializedName("nextPage")
    private int nextPage;
    /**
     * Local flag with no JSON annotation. It defaults to false and changes only through
     * setLoading.
     */
    private boolean isLoading;


    public int getCurrentPage() {
        return currentPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public List<OrderHistoryList> getOrderList() {
        return orderList;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setOrderList(List<OrderHistoryList> orderList) {
        this.orderList = orderList;
    }
}
