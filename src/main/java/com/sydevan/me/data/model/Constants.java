/*
 * Groups several nested settings objects and a text value, filled by Gson from the keys named in
 * @SerializedName and parcelled in a fixed order. Besides plain access, getOrderStatusHashmap
 * turns the orderStatus list of name/value pairs into a lookup map.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class Constants implements Parcelable {
    @Expose
    @SerializedName("feedbackReasons")
    private FeedbackReasons feedbackReasons;
    /**
     * A list of CartAmount name/value pairs rather than a map; getOrderStatusHashmap derives a map
     * from it on demand.
     */
    @Expose
    @SerializedName("orderStatus")
    private List<CartAmount> orderStatus;

    @Expose
    @SerializedName("defaultPromotionMessage")
    private DefaultMessage defaultPromotionMessage;
    @Expose
    @SerializedName("comingSoonText")
    private String comingSoonText;

    /**
     * Android finds this static field by name when unparcelling; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Constants> CREATOR = new Parcelable.Creator<Constants>() {
        @Override
        public Constants createFromParcel(Parcel in) {
            return new Constants(in);
        }

        @Override
        public Constants[] newArray(int size) {
            return new Constants[size];
        }
    };

    public String getComingSoonText() {
        return comingSoonText;
    }

    public DefaultMessage getDefaultPromotionMessage() {
        return defaultPromotionMessage;
    }

    public FeedbackReasons getFeedbackReasons() {
        return feedbackReasons;
    }

    public List<CartAmount> getOrderStatus() {
        return orderStatus;
    }

    /**
     * Builds a fresh map on every call, keyed by each entry's getName with its getValue; when two
     * entries share a name the later one wins, so (a,1) then (a,2) gives a=2. An empty list yields
     * an empty map, while a null orderStatus makes the loop throw NullPointerException.
     */
    public HashMap<String, String> getOrderStatusHashmap() {
        HashMap<String, String> orderStatusHashmap = new HashMap<>();
        for (CartAmount amount : this.orderStatus) {
            orderStatusHashmap.put(amount.getName(), amount.getValue());
        }
        return orderStatusHashmap;
    }

    public void setComingSoonText(String comingSoonText) {
        this.comingSoonText = comingSoonText;
    }

    public void setDefaultPromotionMessage(DefaultMessage defaultPromotionMessage) {
        this.defaultPromotionMessage = defaultPromotionMessage;
    }

    public void setFeedbackReasons(FeedbackReasons feedbackReasons) {
        this.feedbackReasons = feedbackReasons;
    }

    public void setOrderStatus(List<CartAmount> orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.feedbackReasons, flags);
        dest.writeTypedList(this.orderStatus);
        dest.writeParcelable(this.defaultPromotionMessage, flags);
        dest.writeString(this.comingSoonText);
    }

    /**
     * Each nested object is loaded with its own class's ClassLoader, and a list written as null by
     * writeTypedList comes back null.
     */
    public Constants(Parcel parcel) {
        this.feedbackReasons = (FeedbackReasons) parcel.readParcelable(FeedbackReasons.class.getClassLoader());
        this.orderStatus = parcel.createTypedArrayList(CartAmount.CREATOR);
        this.defaultPromotionMessage = parcel.readParcelable(DefaultMessage.class.getClassLoader());
        this.comingSoonText = parcel.readString();
    }
}
