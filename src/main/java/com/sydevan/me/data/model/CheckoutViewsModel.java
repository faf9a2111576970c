/*
 * Mutable bag grouping a user, a saved address, a VAT amount, a cart hash and a list of amount
 * lines into one object. There is no constructor with arguments, so every field starts null until
 * its setter runs.
 */
package com.sydevan.me.data.model;

import java.util.List;

public class CheckoutViewsModel {
    private UserModel userModel;
    private SavedAddress addressRequest;
    private Amount vat;
    private String cartHash;
    /**
     * The list is stored as passed, not copied, so changes a caller makes to it after
     * setAmountDistributions show through getAmountDistributions.
     */
    private List<Amount> amountDistributions;

    public SavedAddress getAddressRequest() {
        return addressRequest;
    }

    public List<Amount> getAmountDistributions() {
        return amountDistributions;
    }

    public String getCartHash() {
        return cartHash;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public Amount getVat() {
        return vat;
    }

    public void setAddressRequest(SavedAddress addressRequest) {
        this.addressRequest = addressRequest;
    }

    public void setAmountDistributions(List<Amount> amountDistributions) {
        this.amountDistributions = amountDistributions;
    }

    public void setCartHash(String cartHash) {
        this.cartHash = cartHash;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public void setVat(Amount vat) {
        this.vat = vat;
    }
}
