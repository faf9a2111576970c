/*
 * Wraps the saved-cards payload: a flag telling whether saved cards are shown, and the SavedCard
 * list Gson builds from "userCards".
 */
package com.sydevan.me.data.model.savedcards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedCardModel {

    @SerializedName("showSavedCards")
    @Expose
    private boolean showSavedCards;
    /**
     * Left null, not empty, when the JSON has no userCards key.
     */
    @SerializedName("userCards")
    @Expose
    private List<SavedCard> userCards;

    public List<SavedCard> getUserCards() {
        return userCards;
    }

    public boolean isShowSavedCards() {
        return showSavedCards;
    }

    public void setShowSavedCards(boolean showSavedCards) {
        this.showSavedCards = showSavedCards;
    }

    public void setUserCards(List<SavedCard> userCards) {
        this.userCards = userCards;
    }

}
