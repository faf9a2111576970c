/*
 * Holds per-weekday lists of Day entries read from the JSON keys MON through SUN and carries them
 * between Android components as a Parcelable. Gson fills the seven list fields by their serialized
 * names. writeToParcel and the Parcel constructor then move those lists in a fixed
 * Monday-to-Sunday order that both sides must share. isDaySlotsNull tells callers when no weekday
 * list arrived at all.
 */
package com.sydevan.me.data.model.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DaySlots implements Parcelable {

    /**
     * Reads the lists in the same mon, tue, wed, thu, fri, sat, sun order that writeToParcel
     * writes them; reordering either side would give each day another day's list. A list written
     * as null comes back null, so isDaySlotsNull gives the same answer after a round trip.
     */
    public DaySlots(Parcel in) {
        mon = in.createTypedArrayList(Day.CREATOR);
        tue = in.createTypedArrayList(Day.CREATOR);
        wed = in.createTypedArrayList(Day.CREATOR);
        thu = in.createTypedArrayList(Day.CREATOR);
        fri = in.createTypedArrayList(Day.CREATOR);
        sat = in.createTypedArrayList(Day.CREATOR);
        sun = in.createTypedArrayList(Day.CREATOR);
    }

    public static final Creator<DaySlots> CREATOR = new Creator<DaySlots>() {
        @Override
        public DaySlots createFromParcel(Parcel in) {
            return new DaySlots(in);
        }

        @Override
        public DaySlots[] newArray(int size) {
            return new DaySlots[size];
        }
    };

    public List<Day> getFri() {
        return fri;
    }

    public void setFri(List<Day> fri) {
        this.fri = fri;
    }

    /**
     * Field declaration order plays no part in parceling; only the read and write order does.
     */
    @SerializedName("FRI")
    @Expose
    private List<Day> fri = null;


    @SerializedName("MON")
    @Expose
    private List<Day> mon = null;
    @SerializedName("TUE")
    @Expose
    private List<Day> tue = null;
    @SerializedName("WED")
    @Expose
    private List<Day> wed = null;
    @SerializedName("THU")
    @Expose
    private List<Day> thu = null;
    @SerializedName("SAT")
    @Expose
    private List<Day> sat = null;
    @SerializedName("SUN")
    @Expose
    private List<Day> sun = null;

    public List<Day> getMon() {
        return mon;
    }

    public void setMon(List<Day> mon) {
        this.mon = mon;
    }

    public List<Day> getTue() {
        return tue;
    }

    public void setTue(List<Day> tue) {
        this.tue = tue;
    }

    public List<Day> getWed() {
        return wed;
    }

    public void setWed(List<Day> wed) {
        this.wed = wed;
    }

    public List<Day> getThu() {
        return thu;
    }

    public void setThu(List<Day> thu) {
        this.thu = thu;
    }

    public List<Day> getSat() {
        return sat;
    }

    public void setSat(List<Day> sat) {
        this.sat = sat;
    }

    public List<Day> getSun() {
        return sun;
    }

    public void setSun(List<Day> sun) {
        this.sun = sun;
    }

    /**
     * True only when all seven lists are null; an empty list counts as present, so mon = [] with
     * every other day null returns false.
     */
    public boolean isDaySlotsNull(){
        return sun == null && mon == null && tue == null && wed == null && thu == null &&
               fri == null && sat == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mon);
        dest.writeTypedList(tue);
        dest.writeTypedList(wed);
        dest.writeTypedList(thu);
        dest.writeTypedList(fri);
        dest.writeTypedList(sat);
        dest.writeTypedList(sun);

    }
}
