/*
 * Holds two lists of feedback reason strings, English and Arabic from JSON keys En and Ar, passes
 * both through a Parcel, and returns the list that matches the app language.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.core.common.support.internal.misc.AppPreferences;

public class FeedbackReasons implements Parcelable {
    public static final Creator<FeedbackReasons> CREATOR = new Creator<FeedbackReasons>() {
        @Override
        public FeedbackReasons createFromParcel(Parcel in) {
            return new FeedbackReasons(in);
        }

        @Override
        public FeedbackReasons[] newArray(int size) {
            return new FeedbackReasons[size];
        }
    };
    @SerializedName("En")
    @Expose
    private ArrayList<String> reasonsEn;
    @SerializedName("Ar")
    @Expose
    private ArrayList<String> reasonsAr;

    /**
     * Reads the English list before the Arabic one, as writeToParcel writes them; a swap would
     * show reasons in the wrong language.
     */
    public FeedbackReasons(Parcel in) {
        reasonsEn = in.createStringArrayList();
        reasonsAr = in.createStringArrayList();
    }

    /**
     * Chooses by AppPreferences.isArabic() alone: true gives the Arabic list, false the English
     * one, with no fallback when the chosen list is null or empty.
     */
    public ArrayList<String> getReasons() {
        return AppPreferences.getInstance().isArabic() ? getReasonsAr() : getReasonsEn();
    }

    public ArrayList<String> getReasonsAr() {
        return reasonsAr;
    }

    public ArrayList<String> getReasonsEn() {
        return reasonsEn;
    }

    public void setReasonsAr(ArrayList<String> reasonsAr) {
        this.reasonsAr = reasonsAr;
    }

    public void setReasonsEn(ArrayList<String> reasonsEn) {
        this.reasonsEn = reasonsEn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(reasonsEn);
        dest.writeStringList(reasonsAr);
    }
}
