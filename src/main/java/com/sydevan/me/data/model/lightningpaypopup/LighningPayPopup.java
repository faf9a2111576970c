/*
 * Groups seven LightningPopup objects, parsed by Gson and passed around as a Parcelable. Six
 * public fields map to JSON keys spelled like the field names under Gson's default naming, while
 * the saved-card popup is renamed from CONCERN_POP_UP_OLD_CARD. Each nested popup is written with
 * writeParcelable and read back with readParcelable in the same order. Adding a popup therefore
 * means adding it at the same position in both methods.
 */
package com.sydevan.me.data.model.lightningpaypopup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LighningPayPopup implements Parcelable {
    public LightningPopup CONCERN_POP_UP;
    public LightningPopup PRE_PAYMENT_LOADER;
    public LightningPopup SUCCESS;
    public LightningPopup FAILURE;
    public LightningPopup LOADING_SCREEN;
    public LightningPopup LIGHTNING_PAY_THRESHOLD_POPUP;
    /**
     * This is the only field with an explicit key, because its Java name differs from the JSON key
     * CONCERN_POP_UP_OLD_CARD.
     */
    @SerializedName("CONCERN_POP_UP_OLD_CARD")
    private LightningPopup concernPopUpForSavedCards;

    /**
     * Reads the saved-card popup sixth and the threshold popup seventh, matching writeToParcel
     * rather than the field declaration order; swapping the two reads would give each field the
     * other's data. A popup that was null when written comes back null.
     */
    public LighningPayPopup(Parcel in) {
        CONCERN_POP_UP = in.readParcelable(LightningPopup.class.getClassLoader());
        PRE_PAYMENT_LOADER = in.readParcelable(LightningPopup.class.getClassLoader());
        SUCCESS = in.readParcelable(LightningPopup.class.getClassLoader());
        FAILURE = in.readParcelable(LightningPopup.class.getClassLoader());
        LOADING_SCREEN = in.readParcelable(LightningPopup.class.getClassLoader());
        concernPopUpForSavedCards = in.readParcelable(LightningPopup.class.getClassLoader());
        LIGHTNING_PAY_THRESHOLD_POPUP = in.readParcelable(LightningPopup.class.getClassLoader());
    }

    /**
     * Android needs this static CREATOR to rebuild LighningPayPopup objects and arrays from a
     * Parcel.
     */
    public static final Creator<LighningPayPopup> CREATOR = new Creator<LighningPayPopup>() {
        @Override
        public LighningPayPopup createFromParcel(Parcel in) {
            return new LighningPayPopup(in);
        }

        @Override
        public LighningPayPopup[] newArray(int size) {
            return new LighningPayPopup[size];
        }
    };

    public LightningPopup getCONCERN_POP_UP() {
        return CONCERN_POP_UP;
    }

    public LightningPopup getConcernPopUpForSavedCards() {
        return concernPopUpForSavedCards;
    }

    public LightningPopup getFAILURE() {
        return FAILURE;
    }

    public LightningPopup getLIGHTNING_PAY_THRESHOLD_POPUP() {
        return LIGHTNING_PAY_THRESHOLD_POPUP;
    }

    public LightningPopup getLOADING_SCREEN() {
        return LOADING_SCREEN;
    }

    public LightningPopup getPRE_PAYMENT_LOADER() {
        return PRE_PAYMENT_LOADER;
    }

    public LightningPopup getSUCCESS() {
        return SUCCESS;
    }

    public void setCONCERN_POP_UP(LightningPopup CONCERN_POP_UP) {
        this.CONCERN_POP_UP = CONCERN_POP_UP;
    }

    public void setConcernPopUpForSavedCards(LightningPopup concernPopUpForSavedCards) {
        this.concernPopUpForSavedCards = concernPopUpForSavedCards;
    }

    public void setFAILURE(LightningPopup FAILURE) {
        this.FAILURE = FAILURE;
    }

    public void setLIGHTNING_PAY_THRESHOLD_POPUP(LightningPopup LIGHTNING_PAY_THRESHOLD_POPUP) {
        this.LIGHTNING_PAY_THRESHOLD_POPUP = LIGHTNING_PAY_THRESHOLD_POPUP;
    }

    public void setLOADING_SCREEN(LightningPopup LOADING_SCREEN) {
        this.LOADING_SCREEN = LOADING_SCREEN;
    }

    public void setPRE_PAYMENT_LOADER(LightningPopup PRE_PAYMENT_LOADER) {
        this.PRE_PAYMENT_LOADER = PRE_PAYMENT_LOADER;
    }

    public void setSUCCESS(LightningPopup SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Returns 0 because no nested field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(CONCERN_POP_UP, flags);
        dest.writeParcelable(PRE_PAYMENT_LOADER, flags);
        dest.writeParcelable(SUCCESS, flags);
        dest.writeParcelable(FAILURE, flags);
        dest.writeParcelable(LOADING_SCREEN, flags);
        dest.writeParcelable(concernPopUpForSavedCards, flags);
        dest.writeParcelable(LIGHTNING_PAY_THRESHOLD_POPUP, flags);
    }
}
