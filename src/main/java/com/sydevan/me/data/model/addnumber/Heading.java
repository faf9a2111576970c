/*
 * Holds one text in two languages, read by Gson from the capitalised keys "Ar" and "En" into
 * lowercase fields; either is null when its key is absent.
 */
package com.sydevan.me.data.model.addnumber;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Heading {

    @SerializedName("Ar")
    @Expose
    private String ar;
    @SerializedName("En")
    @Expose
    private String en;

    public String getAr() {
        return ar;
    }

    public String getEn() {
        return en;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public void setEn(String en) {
        this.en = en;
    }

}
