/*
 * Holds an order's items, amounts, promo string and sdmOrderId, mapped from JSON keys through Gson
 * and sent between components as a Parcelable. Items and amounts are written as typed lists, so
 * Item and Amount each supply the CREATOR that the parcel constructor uses to rebuild them. Values
 * come from the four-argument constructor, from the empty constructor followed by setters, or from
 * a parcel.
 */
package com.sydevan.me.data.model.rating;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail implements Parcelable {

    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    @SerializedName("items")
    @Expose
    private ArrayList<Item> items;

    @SerializedName("amount")
    @Expose
    private List<Amount> amounts;

    @SerializedName("promo")
    @Expose
    private String promo;

    @SerializedName("sdmOrderId")
    @Expose
    private String sdmOrderId;

    public OrderDetail(ArrayList<Item> items, List<Amount> amounts, String promo, String sdmOrderId) {
        this.items = items;
        this.amounts = amounts;
        this.promo = promo;
        this.sdmOrderId = sdmOrderId;
    }

    public List<Amount> getAmounts() {
        return amounts;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public String getPromo() {
        return promo;
    }

    public void setSdmOrderId(String sdmOrderId) {

        this.sdmOrderId = sdmOrderId;
    }

    public String getSdmOrderId() {

        return sdmOrderId;
    }

    public void setAmounts(List<Amount> amounts) {

        this.amounts = amounts;
    }

    public void setItems(ArrayList<Item> items) {

        this.items = items;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    /**
     * Field order here is the parcel format: items, amounts, promo, then sdmOrderId; the parcel
     * constructor reads them in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(items);
        parcel.writeTypedList(amounts);
        parcel.writeString(promo);
        parcel.writeString(sdmOrderId);
    }

    public OrderDetail() {
    }

    /**
     * Mirrors writeToParcel step by step; reading promo before the lists, for example, would
     * misread every later field.
     */
    public OrderDetail(Parcel in) {
        items = in.createTypedArrayList(Item.CREATOR);
        amounts = in.createTypedArrayList(Amount.CREATOR);
        promo = in.readString();
        sdmOrderId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
