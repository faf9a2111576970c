package com.sydevan.me.util;

/**
 * Constants of the order screens.
 */
public final class OrderConstants {

    /**
     * Tells whether an order is tracked for the user or for another person.
     */
    public enum TrackOrderFor {
        SELF,
        OTHER
    }
}
