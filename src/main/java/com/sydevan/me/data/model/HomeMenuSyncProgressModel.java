package com.sydevan.me.data.model;

/**
 * Whether the home menu is being synced, with a message to show meanwhile.
 */
public class HomeMenuSyncProgressModel {
    public final boolean inProgress;
    public final String message;

    public HomeMenuSyncProgressModel(boolean inProgress, String message) {
        this.inProgress = inProgress;
        this.message = message;
    }
}
