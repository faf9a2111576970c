/*
 * Request body that Gson writes as status and token. It is set once through the constructor and
 * has no setters.
 */
package com.sydevan.me.data.model.savedcards;

import com.google.gson.annotations.SerializedName;

/**
 * Turns one-click payment on (1) or off (0) for a saved card.
 */
public class LightningPayCardStatus {

    /**
     * Any int is accepted; nothing here limits it to 0 or 1.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("token")
    private String token;

    public LightningPayCardStatus(int status, String token) {
        this.status = status;
        this.token = token;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }
}
