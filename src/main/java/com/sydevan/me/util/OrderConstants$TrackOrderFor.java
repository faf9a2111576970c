/*
 * Two choices, SELF and OTHER, for whom an order is tracked.
 */
package com.sydevan.me.util;

public enum OrderConstants$TrackOrderFor {
    SELF,
    OTHER
}
