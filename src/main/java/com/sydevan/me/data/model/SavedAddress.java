/*
 * Plain holder that groups an Address entity, a confirmed geocoder Location, a delivery type, a
 * time value and a Store. It has no serialization annotations and no behaviour beyond getters and
 * setters, so each field keeps its default (null or 0) until its setter runs.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.geocoder.Location;

public class SavedAddress {
    private Address address;
    private Location confirmedLocation;
    private int deliveryType;
    /**
     * Stored as a raw long; the class applies no unit, range or conversion.
     */
    private long time;
    private Store store;

    public Address getAddress() {
        return address;
    }

    public Location getConfirmedLocation() {
        return confirmedLocation;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public Store getStore() {
        return store;
    }

    public long getTime() {
        return time;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setConfirmedLocation(Location confirmedLocation) {
        this.confirmedLocation = confirmedLocation;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
