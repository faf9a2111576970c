/*
 * Models one configurable choice group with an id, position, titles, a selected index and a list
 * of Option entries, filled by Gson or rebuilt from a Parcel. Options are stored as received but
 * read through getOptions, which lazily builds a sorted copy cached in tempOptions; setOptions
 * clears that cache so the next read sorts again. Groups order among themselves by position
 * through compareTo, while equality looks at id, selIndex and the options matched by id. clone
 * builds a fresh list of Option.clone results so the copy's list can change without touching the
 * original's.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.common.core.shared.base.util.OptionTypeProvider;
import app.core.common.support.internal.misc.ProductOption;
import app.core.common.support.internal.misc.StringUtils;

public class ConfigurableProductOption implements Comparable<ConfigurableProductOption>, Cloneable, Parcelable, OptionTypeProvider, ProductOption {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("position")
    private int position;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("subtitle")
    private String subtitle;
    @Expose
    @SerializedName("orientation")
    private String orientation;
    @Expose
    @SerializedName("selIndex")
    private int selIndex;
    /**
     * Raw list as parsed or unparcelled, possibly null, kept in the order received; getOptions
     * serves the sorted view.
     */
    @Expose
    @SerializedName("options")
    private List<Option> options = null;
    /**
     * Sorted copy of options, neither annotated for Gson nor written to the parcel, so it starts
     * null and is built on the first getOptions call.
     */
    private List<Option> tempOptions;
    public static final Parcelable.Creator<ConfigurableProductOption> CREATOR = new Parcelable.Creator<ConfigurableProductOption>() {
        @Override
        public ConfigurableProductOption createFromParcel(Parcel parcel) {
            return new ConfigurableProductOption(parcel);
        }

        @Override
        public ConfigurableProductOption[] newArray(int size) {
            return new ConfigurableProductOption[size];
        }
    };

    /**
     * Treats both null as equal, and a single null as unequal. Entries are matched by id, not by
     * index, so the same options in a different order still compare equal. An id of the first list
     * that is missing from the second makes the lists unequal.
     */
    private boolean isOptionsEqual(List<Option> option1, List<Option> option2) {
        if (option1 == null && option2 == null) {
            return true;
        }
        if ((option1 == null && option2 != null) || (option1 != null && option2 == null)) {
            return false;
        }
        // Needed because the loop below only looks up ids taken from the first list; with equal
        // sizes and every first-list id found, two lists of distinct ids hold the same ids.
        if (option1.size() != option2.size()) {
            return false;
        }
        for (int i = 0; i < option1.size(); i++) {
            final Option current1 = option1.get(i);
            boolean found = false;
            for (int j = 0; j < option2.size(); j++) {
                final Option current2 = option2.get(j);
                if (current1.getId() == current2.getId()) {
                    // A matching id with unequal content fails at once; Option.equals decides what
                    // counts as equal content.
                    if (!current1.equals(current2)) {
                        return false;
                    }
                    found = true;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so result briefly shares both options and the
        // tempOptions cache with this object.
        ConfigurableProductOption result = (ConfigurableProductOption) super.clone();
        // getOptions on result returns the shared sorted cache, so the clone's new list holds
        // copies in that sorted order, not in the raw order of options.
        if (result.getOptions() != null) {
            ArrayList<Option> cloneOption = new ArrayList<Option>();
            for (final Option current : result.getOptions()) {
                cloneOption.add((Option) current.clone());
            }
            // setOptions also nulls tempOptions, dropping the cache still shared with this object.
            result.setOptions(cloneOption);
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigurableProductOption)) {
            return false;
        }
        final ConfigurableProductOption option = (ConfigurableProductOption) obj;
        // Position, title, subtitle and orientation play no part in equality.
        return ((this.getId() == option.getId()) && (this.getSelIndex() == option.getSelIndex()) && (this.isOptionsEqual(this.options, option.options)));
    }

    public int getId() {
        return id;
    }

    public List<Option> getOptions() {
        // Built once and then reused; while options is null the cache stays null and null is
        // returned. The returned list is the cache itself, so edits to it persist across calls but
        // never reach options.
        if (tempOptions == null && options != null) {
            // Both branches copy the list; only a non-empty one is sorted, using Option's natural
            // ordering.
            if (options.size() > 0) {
                tempOptions = new ArrayList<>(options);
                Collections.sort(tempOptions);
            } else {
                tempOptions = new ArrayList<>(options);
            }
        }
        return tempOptions;
    }

    public String getOrientation() {
        // Falls back to an empty string whenever StringUtils.isNullOrEmpty accepts the stored
        // value.
        return StringUtils.isNullOrEmpty(orientation) ? "" : orientation;
    }

    public int getPosition() {
        return position;
    }

    public int getSelIndex() {
        return selIndex;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getSelIndex(), this.getPosition(), this.getId(), this.getTitle(), this.getSubtitle());
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
        // Without clearing the cache, getOptions would keep serving the sorted copy of the
        // previous list.
        this.tempOptions = null;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelIndex(int selIndex) {
        this.selIndex = selIndex;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(position);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(orientation);
        dest.writeInt(selIndex);
        dest.writeTypedList(options);
    }

    public ConfigurableProductOption(Parcel parcel) {
        this.id = parcel.readInt();
        this.position = parcel.readInt();
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.orientation = parcel.readString();
        this.selIndex = parcel.readInt();
        this.options = parcel.createTypedArrayList(Option.CREATOR);
    }

    @Override
    public int compareTo(ConfigurableProductOption o) {
        // Ascending by position: positions 2 and 5 give -3, so the group at position 2 sorts
        // first.
        return position - o.getPosition();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getOptionType() {
        return 1;
    }
}
