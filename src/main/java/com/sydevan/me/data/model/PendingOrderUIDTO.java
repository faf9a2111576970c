/*
 * Bundles a pending order's id, its OrderHistoryList entry, its status, an int orderPlaced value
 * and two long values, createdAt and updatedAt. It is a plain bean with no serialization
 * annotations and is filled through its setters. Its equals and hashCode let lists and sets treat
 * entries with the same orderId and status as one item, whatever their other fields hold.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderHistoryList;

import java.util.Objects;

public class PendingOrderUIDTO {

    private String orderId;
    private OrderHistoryList orderInfo;
    private int orderPlaced;
    private OrderInfo.OrderStatus status;
    private long createdAt;
    private long      updatedAt;

    /**
     * The empty constructor leaves every field null or 0 until the setters run.
     */
    public PendingOrderUIDTO() {
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public OrderHistoryList getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderHistoryList orderInfo) {
        this.orderInfo = orderInfo;

    }
    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getOrderPlaced() {
        return orderPlaced;
    }

    public void setOrderPlaced(int orderPlaced) {
        this.orderPlaced = orderPlaced;
    }

    public OrderInfo.OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderInfo.OrderStatus status) {
        this.status = status;
    }


    /**
     * Equality uses only orderId and status, and hashCode hashes the same fields, so two equal
     * objects hash alike. A null orderId throws a
     * NullPointerException here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PendingOrderUIDTO that = (PendingOrderUIDTO) o;
        // status is compared with ==, so two statuses match only when they are the same instance.
        return this.orderId.equals(that.orderId) && this.status== that.status;
    }

    @Override
    public int hashCode() {
        // Objects.hash treats a null element as 0, so hashing never throws even where equals
        // would.
        return Objects.hash(orderId, status);
    }
}
