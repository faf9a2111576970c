/*
 * Holds the cart validation response that Gson fills from JSON: status, update time, coupon
 * outcome, the promotion deal, make-meal and free-category values, amounts, VAT, raw items,
 * cluster id and hash. Amounts are handed out in sorted order. getAmounts builds a sorted copy of
 * the parsed list once and caches it in tempAmounts, and setAmounts clears that cache so the next
 * read sorts again.
 */
package com.sydevan.me.data.cartModel;

import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.CartBilling;
import com.sydevan.me.data.model.promotions.Deal;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CartValidationResModel implements Cloneable {

    @SerializedName("cartId")
    @Expose
    private String cartId;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Kept as a long, read from the updatedAt key.
     */
    @SerializedName("updatedAt")
    @Expose
    private long cartUpdatedAt;

    @SerializedName("couponApplied")
    @Expose
    private int couponApplied;

    @SerializedName("usedCouponCode")
    @Expose
    private String usedCouponCode;

    /**
     * A primitive int, so it reads 0 when the JSON has no couponErrRsn key.
     */
    @SerializedName("couponErrRsn")
    @Expose
    private int couponErrRsn;

    /**
     * Gson reads the promo key into this Deal.
     */
    @SerializedName("promo")
    @Expose
    private Deal deal;

    @Expose
    @SerializedName("makeMealStatus")
    private int makeMealStatus;

    @Expose
    @SerializedName("freeCategoryId")
    private int freeCategoryId;

    public int getItemWiseBanner() {
        return itemWiseBanner;
    }

    public void setItemWiseBanner(int itemWiseBanner) {
        this.itemWiseBanner = itemWiseBanner;
    }

    @SerializedName("itemWiseBanner")
    private int itemWiseBanner;

    /**
     * Holds the list in the order Gson parsed it; getAmounts returns a sorted copy instead.
     */
    @SerializedName("amount")
    @Expose
    private List<Amount> amounts;
    @SerializedName("vat")
    @Expose
    private Amount vat;

    @SerializedName("items")
    @Expose
    private List<JsonObject> items;

    @SerializedName("clusterId")
    @Expose
    private String clusterId;

    @SerializedName("hash")
    private String hash;

    /**
     * Cache of amounts in sorted order, built on demand by getAmounts. It has no annotation and is
     * not transient, so a default Gson treats it as an ordinary field under the key tempAmounts.
     */
    private ArrayList<Amount> tempAmounts;

    public CartValidationResModel() {
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCartUpdatedAt() {
        return cartUpdatedAt;
    }

    public void setCartUpdatedAt(int cartUpdatedAt) {
        this.cartUpdatedAt = cartUpdatedAt;
    }

    public int getCouponApplied() {
        return couponApplied;
    }

    public void setCouponApplied(int couponApplied) {
        this.couponApplied = couponApplied;
    }

    public String getUsedCouponCode() {
        return usedCouponCode;
    }

    public void setUsedCouponCode(String usedCouponCode) {
        this.usedCouponCode = usedCouponCode;
    }

    /**
     * The field is a primitive, so the boxed result is never null. setCouponErrRsn unboxes its
     * argument and throws NullPointerException if given null.
     */
    public Integer getCouponErrRsn() {
        return couponErrRsn;
    }

    public void setCouponErrRsn(Integer couponErrRsn) {
        this.couponErrRsn = couponErrRsn;
    }

    public Deal getDeal() {
        return deal;
    }

    public void setDeal(Deal deal) {
        this.deal = deal;
    }

    @SuppressWarnings("unused")
    public int getMakeMealStatus() {
        return makeMealStatus;
    }

    @SuppressWarnings("unused")
    public void setMakeMealStatus(int makeMealStatus) {
        this.makeMealStatus = makeMealStatus;
    }

    /**
     * Copies and sorts only on the first call after amounts is set, using Amount's natural
     * ordering, which Collections.sort needs. If amounts is null, nothing is cached and null comes
     * back on each call. The returned list is the cache itself, so changes to it show up on later
     * calls but not in amounts.
     */
    public List<Amount> getAmounts() {
        if ((tempAmounts == null) && (amounts != null)) {
            tempAmounts = new ArrayList<>(amounts);
            Collections.sort(tempAmounts);
        }
        return tempAmounts;
    }

    public void setAmounts(List<Amount> amounts) {
        this.amounts = amounts;
        // Clearing tempAmounts makes the next getAmounts copy and sort the new list instead of
        // returning the old sorted one.
        tempAmounts = null;
    }

    public Amount getVat() {
        return vat;
    }

    public void setVat(Amount vat) {
        this.vat = vat;
    }

    public List<JsonObject> getItems() {
        return items;
    }

    public void setItems(List<JsonObject> items) {
        this.items = items;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public int getFreeCategoryId() {
        return freeCategoryId;
    }

    public void setFreeCategoryId(int freeCategoryId) {
        this.freeCategoryId = freeCategoryId;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof CartBilling)) {
            return false;
        }
        return areEqual(this, (CartBilling) obj);
    }

    private boolean areEqual(CartValidationResModel cartBilling1, CartBilling cartBilling2) {
        return true;
    }
}
