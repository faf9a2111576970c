/*
 * Plain holder for an address sub type string, an order type string and a latitude and longitude
 * pair. The fields are public and also have getters and setters, so either route changes the same
 * values.
 */
package com.sydevan.me.data.model;

public class AddressTypeModel {

    public String addressSubType;
    public String orderType;
    /**
     * These 0.0 initializers are always overwritten by the only constructor, so they never show in
     * a new object.
     */
    public double lat = 0.0d;
    public double lng = 0.0d;


    public AddressTypeModel(String addressSubType, String orderType, double lat, double lng) {
        this.addressSubType = addressSubType;
        this.orderType = orderType;
        this.lat = lat;
        this.lng = lng;
    }

    public String getAddressSubType() {
        return addressSubType;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setAddressSubType(String addressSubType) {
        this.addressSubType = addressSubType;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
