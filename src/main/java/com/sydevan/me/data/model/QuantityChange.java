/*
 * Immutable pair set by the constructor: the stepper's resulting quantity and a flag that is true
 * when it rose and false otherwise.
 */
package com.sydevan.me.data.model;

/**
 * A stepper's new quantity and whether it went up.
 */
public class QuantityChange {

    private int quantity;
    private boolean increased;

    public QuantityChange(int quantity, boolean increased) {
        this.quantity = quantity;
        this.increased = increased;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isIncreased() {
        return increased;
    }
}
