/*
 * Holds four strings from JSON (type, action, id and delimiter) and passes them between Android
 * components as a Parcelable, the Parcel constructor reading them back in the order writeToParcel
 * writes them.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeeplinkAction implements Parcelable {
    public static final Creator<DeeplinkAction> CREATOR = new Creator<DeeplinkAction>() {
        @Override
        public DeeplinkAction createFromParcel(Parcel in) {
            return new DeeplinkAction(in);
        }

        @Override
        public DeeplinkAction[] newArray(int size) {
            return new DeeplinkAction[size];
        }
    };
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("delimiter")
    @Expose
    private String delimiter;

    /**
     * Reads type, action, id, then delimiter; as all four are strings, a mismatch with
     * writeToParcel would not throw but would shift values into the wrong fields.
     */
    public DeeplinkAction(Parcel in) {
        type = in.readString();
        action = in.readString();
        id = in.readString();
        delimiter = in.readString();
    }

    /**
     * Leaves every field null until its setter runs; it also gives reflection-based parsers such
     * as Gson a constructor to call.
     */
    public DeeplinkAction() {
    }

    public String getAction() {
        return action;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(action);
        dest.writeString(id);
        dest.writeString(delimiter);
    }
}
