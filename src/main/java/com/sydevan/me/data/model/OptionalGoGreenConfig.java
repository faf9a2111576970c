/*
 * Holds optional go-green widget settings: two int switches, a heading and a description (both
 * GoGreenHeading), an animation file name and a list of options. It can be parcelled and shown as
 * a list row through CartListItem. Its only constructor reads from a Parcel, so instances are
 * rebuilt from a parcel or filled through the public fields and setters.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.CartListItem;

/**
 * Fields are named directly after the config keys. The class can be parcelled and shown as a list
 * row through CartListItem.
 */
public class OptionalGoGreenConfig implements Parcelable , CartListItem {
    public int GO_GREEN_WIDGET_ENABLE;
    /**
     * The field names are the config keys, so the mixed case of Go_GREEN_LOTTIE_ENABLE is part of
     * its key; renaming it changes what a name-based mapper fills.
     */
    public int Go_GREEN_LOTTIE_ENABLE;
    public GoGreenHeading GO_GREEN_HEADING;
    public GoGreenHeading GO_GREEN_DESCRIPTION;
    public String GO_GREEN_LOTTIE_FILE;
    public List<GoGreenOptions> GO_GREEN_OPTIONS;

    public OptionalGoGreenConfig(Parcel parcel) {

        // readTypedList appends into the list it is given, so a fresh list is created before the
        // read.
        GO_GREEN_OPTIONS = new ArrayList<>();
        parcel.readTypedList(GO_GREEN_OPTIONS , GoGreenOptions.CREATOR);
        // The heading and the description are both GoGreenHeading, read with that class's loader,
        // in the same positions that writeToParcel uses.
        GO_GREEN_HEADING = parcel.readParcelable(GoGreenHeading.class.getClassLoader());
        GO_GREEN_WIDGET_ENABLE = parcel.readInt();

        GO_GREEN_DESCRIPTION = parcel.readParcelable(GoGreenHeading.class.getClassLoader());
        GO_GREEN_LOTTIE_FILE = parcel.readString();
        Go_GREEN_LOTTIE_ENABLE = parcel.readInt();
    }

    public static final Creator<OptionalGoGreenConfig> CREATOR = new Creator<OptionalGoGreenConfig>() {
        @Override
        public OptionalGoGreenConfig createFromParcel(Parcel in) {
            return new OptionalGoGreenConfig(in);
        }

        @Override
        public OptionalGoGreenConfig[] newArray(int size) {
            return new OptionalGoGreenConfig[size];
        }
    };

    public GoGreenHeading getGoGreenDescription() {
        return GO_GREEN_DESCRIPTION;
    }

    public void setGoGreenDescription(GoGreenHeading goGreenDescription) {
        GO_GREEN_DESCRIPTION = goGreenDescription;
    }

    public GoGreenHeading getGoGreenHeading() {
        return GO_GREEN_HEADING;
    }

    public void setGoGreenHeading(GoGreenHeading goGreenHeading) {
        GO_GREEN_HEADING = goGreenHeading;
    }

    public int getGoGreenLottieEnable() {
        return Go_GREEN_LOTTIE_ENABLE;
    }

    public void setGoGreenLottieEnable(int goGreenLottieEnable) {
        Go_GREEN_LOTTIE_ENABLE = goGreenLottieEnable;
    }

    public String getGoGreenLottieFile() {
        return GO_GREEN_LOTTIE_FILE;
    }

    public void setGoGreenLottieFile(String goGreenLottieFile) {
        GO_GREEN_LOTTIE_FILE = goGreenLottieFile;
    }

    public List<GoGreenOptions> getGoGreenOptions() {
        return GO_GREEN_OPTIONS;
    }

    public void setGoGreenOptions(List<GoGreenOptions> goGreenOptions) {
        GO_GREEN_OPTIONS = goGreenOptions;
    }

    public int getGoGreenWidgetEnable() {
        return GO_GREEN_WIDGET_ENABLE;
    }

    public void setGoGreenWidgetEnable(int goGreenWidgetEnable) {
        GO_GREEN_WIDGET_ENABLE = goGreenWidgetEnable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (options, heading, widget switch, description, animation file, animation
        // switch) must mirror the Parcel constructor exactly; any change must be made in both
        // places.
        dest.writeTypedList(GO_GREEN_OPTIONS);
        dest.writeParcelable(GO_GREEN_HEADING, flags);
        dest.writeInt(GO_GREEN_WIDGET_ENABLE);

        dest.writeParcelable(GO_GREEN_DESCRIPTION, flags);
        dest.writeString(GO_GREEN_LOTTIE_FILE);
        dest.writeInt(Go_GREEN_LOTTIE_ENABLE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getItemViewType() {
        // Every instance reports the same fixed view type, 9, through CartListItem.
        return 9;
    }


}
