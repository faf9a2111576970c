/*
 * Carries a home screen action that Gson reads from JSON and Android passes between components as
 * a Parcel. The parcel constructor reads id, type, delimeters and categoryId in the same order
 * writeToParcel writes them, and the platform calls CREATOR to rebuild one.
 */
package com.sydevan.me.data.model.homeresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The action of a home widget or medium: what it opens (type: category, subcategory, product,
 * favourite, video) and which (id, and category_id for a product).
 */
public class CtaAction implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;
    @SerializedName("delimeters")
    private String delimeters;
    /**
     * A JSON answer without category_id leaves 0 here.
     */
    @SerializedName("category_id")
    private int categoryId;

    /**
     * Must read exactly in write order: int, string, string, int; a mismatch shifts every later
     * value.
     */
    protected CtaAction(Parcel in) {
        id = in.readInt();
        type = in.readString();
        delimeters = in.readString();
        categoryId = in.readInt();
    }

    public static final Creator<CtaAction> CREATOR = new Creator<CtaAction>() {
        @Override
        public CtaAction createFromParcel(Parcel in) {
            return new CtaAction(in);
        }

        @Override
        public CtaAction[] newArray(int size) {
            return new CtaAction[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDelimeters() {
        return delimeters;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keeps the order the parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(delimeters);
        dest.writeInt(categoryId);
    }
}
