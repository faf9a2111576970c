package com.sydevan.me.data.model;

/**
 * Progress of the home and menu sync run after signing in, with a message to show.
 */
public class HomeMenuSyncProgressModel extends CartReviewModel {

    private String message;

    public HomeMenuSyncProgressModel(boolean progress, String message) {
        super(progress);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
