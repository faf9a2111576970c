/*
 * Describes a rating submitted for an order: a numeric score, a description, a reason, an
 * mdbOrderId and a nested OrderDetail, mapped from JSON keys through Gson. As a Parcelable it
 * writes these five fields in a fixed order and rebuilds them in the same order, using a presence
 * byte so that a null rating survives the round trip.
 */
package com.sydevan.me.data.model.rating;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingModel implements Parcelable {
    public static final Creator<RatingModel> CREATOR = new Creator<RatingModel>() {
        @Override
        public RatingModel createFromParcel(Parcel in) {
            return new RatingModel(in);
        }

        @Override
        public RatingModel[] newArray(int size) {
            return new RatingModel[size];
        }
    };

    @SerializedName("rating")
    @Expose
    private Integer rating;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("reason")
    @Expose
    private String reason;

    @SerializedName("mdbOrderId")
    @Expose
    private String mdbOrderId;

    @SerializedName("orderDetail")
    @Expose
    private OrderDetail orderDetail;


    public RatingModel() {

    }

    public String getDescription() {
        return description;
    }

    public String getMdbOrderId() {
        return mdbOrderId;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public Integer getRating() {
        return rating;
    }

    public String getReason() {
        return reason;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMdbOrderId(String mdbOrderId) {
        this.mdbOrderId = mdbOrderId;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * A null rating writes only the byte 0, while a rating of 4 writes byte 1 and then int 4,
     * since writeInt cannot carry null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (rating == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(rating);
        }
        parcel.writeString(description);
        parcel.writeString(reason);
        parcel.writeString(mdbOrderId);
        // writeParcelable also records the class, so the reader needs OrderDetail's class loader
        // to rebuild it.
        parcel.writeParcelable(orderDetail, i);
    }

    public RatingModel(Parcel in) {
        // Any byte other than 0 means an int follows; a 0 means no int was written, so reading one
        // anyway would shift description and the later strings.
        if (in.readByte() == 0) {
            rating = null;
        } else {
            rating = in.readInt();
        }
        description = in.readString();
        reason = in.readString();
        mdbOrderId = in.readString();
        orderDetail = in.readParcelable(OrderDetail.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
