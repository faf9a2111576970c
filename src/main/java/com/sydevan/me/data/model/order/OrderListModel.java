/*
 * Has the same paging shape as OrderHistoryResponse, with a "list" array, currentPage and
 * nextPage, but holds checkout OrderInfo items and does not extend BaseResponse. isLoading carries
 * no JSON annotation and is changed through setLoading.
 */
package com.sydevan.me.data.model.order;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListModel {

    @Expose
    @SerializedName("list")
    private List<OrderInfo> orderList;
    @Expose
    @SerializedName("currentPage")
    private int currentPage;
    @Expose
    @SerializedName("nextPage")
    private int nextPage;
    private boolean isLoading;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public List<OrderInfo> getOrderList() {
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

    public void setOrderList(List<OrderInfo> orderList) {
        this.orderList = orderList;
    }

}
