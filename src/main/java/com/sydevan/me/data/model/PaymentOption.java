/*
 * Holds the payment choices that Gson parses from one JSON object: the list of available methods,
 * the user's saved cards and three boolean switches. Nothing here combines or filters them.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.data.model.savedcards.SavedCard;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentOption {

    /**
     * Both lists start null and stay null when their keys are absent, so callers must check for
     * null as well as for an empty list.
     */
    @Expose
    @SerializedName("availableMethods")
    private List<MethodsData> availableMethods = null;
    @Expose
    @SerializedName("userCards")
    private List<SavedCard> userCards = null;

    @SerializedName("showSavedCards")
    private boolean showSavedCards;

    @SerializedName("isLightningBlocked")
    private boolean isLightningBlocked;

    /**
     * This accessor pair serves the isLightningBlockedUser field declared below it. That field is
     * separate from isLightningBlocked and is read from its own JSON key.
     */
    public boolean isLightningBlockedUser() {
        return isLightningBlockedUser;
    }

    public void setLightningBlockedUser(boolean lightningBlockedUser) {
        isLightningBlockedUser = lightningBlockedUser;
    }

    @SerializedName("isLightningBlockedUser")
    private boolean isLightningBlockedUser;

    public boolean isShowSavedCards() {
        return showSavedCards;
    }

    public void setShowSavedCards(boolean showSavedCards) {
        this.showSavedCards = showSavedCards;
    }

    public boolean isLightningBlocked() {
        return isLightningBlocked;
    }

    public void setLightningBlocked(boolean lightningBlocked) {
        isLightningBlocked = lightningBlocked;
    }

    public List<MethodsData> getAvailableMethods() {
        return availableMethods;
    }

    public void setAvailableMethods(List<MethodsData> availableMethods) {
        this.availableMethods = availableMethods;
    }

    public List<SavedCard> getUserCards() {
        return userCards;
    }

    public void setUserCards(List<SavedCard> userCards) {
        this.userCards = userCards;
    }

}
