/*
 * A single nullable Boolean set once by the constructor and only read afterwards;
 * HomeMenuSyncProgressModel extends it with a message.
 */
package com.sydevan.me.data.model;

/**
 * Whether a sync that the menu waits for is still running; the menu shows its progress while
 * getProgress is true.
 */
public class CartReviewModel {

    private Boolean progress;

    public CartReviewModel(Boolean progress) {
        this.progress = progress;
    }

    public Boolean getProgress() {
        return progress;
    }
}
