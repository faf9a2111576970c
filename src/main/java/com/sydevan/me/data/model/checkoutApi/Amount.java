/*
 * One amount entry of a checkout, read by Gson and passable between Android components as a
 * Parcelable. The Parcel constructor reads back exactly what writeToParcel writes, in the same
 * order: a presence byte and an optional int for sequence, then code, action, amount, type and id.
 * subTaxList is parsed from JSON but not written to the parcel, so an unparcelled copy has it
 * null.
 */
package com.sydevan.me.data.model.checkoutApi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Amount implements Parcelable {

    public static final Creator<Amount> CREATOR = new Creator<Amount>() {
        @Override
        public Amount createFromParcel(Parcel in) {
            return new Amount(in);
        }

        @Override
        public Amount[] newArray(int size) {
            return new Amount[size];
        }
    };
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("amount")
    @Expose
    private float amount;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("sequence")
    @Expose
    private Integer sequence;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Elements are of the Amount class in the com.sydevan.me.data.model package, not this one. The
     * field has a getter but no setter.
     */
    @SerializedName("sub")
    @Expose
    private List<com.sydevan.me.data.model.Amount> subTaxList;

    public Amount(Parcel in) {
        // A zero byte means sequence was null when written; any other byte is followed by the int.
        // For example, sequence 3 is written as byte 1 followed by 3.
        if (in.readByte() == 0) {
            sequence = null;
        } else {
            sequence = in.readInt();
        }
        code = in.readString();
        action = in.readString();
        amount = in.readFloat();
        type = in.readString();
        id = in.readString();
    }

    public String getAction() {
        return action;
    }

    public float getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public Integer getSequence() {
        return sequence;
    }

    public List<com.sydevan.me.data.model.Amount> getSubTaxList() {
        return subTaxList;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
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
        // The flag byte lets a null boxed Integer survive the parcel, since writeInt cannot carry
        // null.
        if (sequence == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sequence);
        }
        dest.writeString(code);
        dest.writeString(action);
        dest.writeFloat(amount);
        dest.writeString(type);
        dest.writeString(id);
    }
}
