/*
 * Adds a message, fixed when the object is built, and an error code that starts at 0 and changes
 * only through setError.
 */
package com.sydevan.me.data.model;

/**
 * Progress of the home and menu sync run after signing in, with a message to show.
 */
public class HomeMenuSyncProgressModel extends CartReviewModel {

    private String message;
    /** The HTTP status of the failed load, e.g. 304 when the menu has not changed; 0 when none. */
    private int error;

    /**
     * The primitive is boxed into the parent's Boolean, so progress in this subclass is never
     * null.
     */
    public HomeMenuSyncProgressModel(boolean progress, String message) {
        super(progress);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
