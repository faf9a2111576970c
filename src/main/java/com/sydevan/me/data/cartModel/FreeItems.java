/*
 * Holds two product lists and an eng flag, and picks which list callers see. It travels between
 * screens as a Parcelable and appears in the cart list as a CartListItem row. The Parcel
 * constructor must read the lists and eng in the order writeToParcel writes them.
 */
package com.sydevan.me.data.cartModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.CartListItem;

/**
 * The free products a coupon offers, or the one chosen of them: the list in the app's language
 * and the English one. Where only the English list is known, it stands for both.
 */
public class FreeItems implements CartListItem, Cloneable, Parcelable {

    private List<ProductDbDto> freeItemDbDtoList;
    private List<ProductDbDto> enFreeItemDbDtoList;
    private int eng;

    public static final Creator<FreeItems> CREATOR = new Creator<FreeItems>() {
        @Override
        public FreeItems createFromParcel(Parcel in) {
            return new FreeItems(in);
        }

        @Override
        public FreeItems[] newArray(int size) {
            return new FreeItems[size];
        }
    };

    public FreeItems() {
    }

    protected FreeItems(Parcel in) {
        freeItemDbDtoList = in.createTypedArrayList(ProductDbDto.CREATOR);
        enFreeItemDbDtoList = in.createTypedArrayList(ProductDbDto.CREATOR);
        eng = in.readInt();
    }

    /**
     * The choice of one free product.
     */
    public FreeItems(ProductDbDto product) {
        freeItemDbDtoList = new ArrayList<>();
        freeItemDbDtoList.add(product);
        // A separate copy of the one-element list, so both lists hold the same product but can be
        // changed apart; eng stays 0.
        enFreeItemDbDtoList = new ArrayList<>(freeItemDbDtoList);
    }

    /**
     * The English list when eng is 1 or no other list is known, else the list in the app's
     * language.
     */
    public List<ProductDbDto> getFreeItemDbDtoList() {
        // Example: after setEng(1), the English list is returned even if the other list is set.
        // With eng 0 and a null app-language list, the English list is returned as well.
        return eng == 1 || freeItemDbDtoList == null ? enFreeItemDbDtoList : freeItemDbDtoList;
    }

    public List<ProductDbDto> getEnFreeItemDbDtoList() {
        return enFreeItemDbDtoList;
    }

    public void setEnFreeItemDbDtoList(List<ProductDbDto> enFreeItemDbDtoList) {
        this.enFreeItemDbDtoList = enFreeItemDbDtoList;
    }

    public void setEng(int eng) {
        this.eng = eng;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int getItemViewType() {
        // Row type 6 in the cart list, where CartBilling uses 5.
        return 6;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(freeItemDbDtoList);
        dest.writeTypedList(enFreeItemDbDtoList);
        dest.writeInt(eng);
    }
}
