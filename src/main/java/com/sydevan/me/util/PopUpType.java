/*
 * Seven kinds of pop-up or loading screen a caller can choose.
 */
package com.sydevan.me.util;

public enum PopUpType {
    CONCERN_POP_UP,
    PRE_PAYMENT_LOADER,
    SUCCESS,
    FAILURE,
    LOADING_SCREEN,
    CONCERN_POP_SAVED_CARD,
    LIGHTNING_PAY_THRESHOLD_POPUP
}
