/*
 * Holds the order status returned by the server, mapped by Gson: the order id, an order reference,
 * the status, payment details, unit, store and the nextPing value. It has no declared constructor,
 * so a Gson-built instance keeps Java defaults (null, or 0 for the ints) for any key missing from
 * the JSON.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderSatusModel {
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("sdmOrderRef")
    @Expose
    private int sdmOrderRef;
    @SerializedName("status")
    @Expose
    private com.sydevan.me.data.model.checkoutApi.OrderInfo.OrderStatus status;
    /**
     * The JSON key is "payment" while the field and its accessors are named paymentSingleClick. It
     * has no Expose mark, so a Gson instance limited to exposed fields skips it.
     */
    @SerializedName("payment")
    private PaymentSingleClick paymentSingleClick;

    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("store")
    @Expose
    private Store store;
    @Expose
    @SerializedName("nextPing")
    private int nextPing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNextPing() {
        return nextPing;
    }

    public void setNextPing(int nextPing) {
        this.nextPing = nextPing;
    }

    public PaymentSingleClick getPaymentSingleClick() {
        return this.paymentSingleClick;
    }

    public void setPaymentSingleClick(PaymentSingleClick payment) {
        this.paymentSingleClick = payment;
    }

    public int getSdmOrderRef() {
        return sdmOrderRef;
    }

    public void setSdmOrderRef(int sdmOrderRef) {
       this.sdmOrderRef = sdmOrderRef;
    }

    public com.sydevan.me.data.model.checkoutApi.OrderInfo.OrderStatus getStatus() {
        return status;
    }

    public void setStatus(com.sydevan.me.data.model.checkoutApi.OrderInfo.OrderStatus status) {
        this.status = status;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
