/*
 * Set once through its constructor and read through getters; with no setters, nothing changes it
 * afterwards.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.List;

/**
 * A product whose detail screen opens on its own (after a deep link or a mode change), with the
 * order modes it is offered in.
 */
public class AutoDetailOpenProduct {

    private ProductDbDto product;
    private List<AddressSubType> serviceModes;
    private boolean opened;

    /**
     * All three values are stored as given, so a null product or a null list is kept as null.
     */
    public AutoDetailOpenProduct(ProductDbDto product, List<AddressSubType> serviceModes, boolean opened) {
        this.product = product;
        this.serviceModes = serviceModes;
        this.opened = opened;
    }

    public ProductDbDto getProduct() {
        return product;
    }

    public boolean isOpened() {
        return opened;
    }
}
