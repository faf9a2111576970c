/*
 * Models an action object with an id, a type, a delimeters string and a category id, which Gson
 * fills from JSON and which moves through a Parcel as int, string, string, int. Both the Parcel
 * constructor and readFromParcel read in the order writeToParcel writes; readFromParcel refills an
 * existing instance instead of making a new one.
 */
package com.sydevan.me.data.model.homeresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Action_ implements Parcelable {
    public Action_(Parcel in) {
        id = in.readInt();
        type = in.readString();
        delimeters = in.readString();
        categoryId = in.readInt();
    }

    public static final Creator<Action_> CREATOR = new Creator<Action_>() {
        @Override
        public Action_ createFromParcel(Parcel in) {
            return new Action_(in);
        }

        @Override
        public Action_[] newArray(int size) {
            return new Action_[size];
        }
    };

    public int getCategoryId() {
        return categoryId;
    }

    public String getDelimeters() {
        return delimeters;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("delimeters")
    @Expose
    private String delimeters;
    @SerializedName("category_id")
    private int categoryId;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDelimeters(String delimeters) {
        this.delimeters = delimeters;
    }

    public void setId(int id) {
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
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(delimeters);
        dest.writeInt(categoryId);

    }
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        type = in.readString();
        delimeters= in.readString();
        categoryId= in.readInt();
    }

    /**
     * Creates an empty instance whose int fields start at 0 and strings at null, ready for
     * readFromParcel or the setters.
     */
    public Action_(){

    }


}
