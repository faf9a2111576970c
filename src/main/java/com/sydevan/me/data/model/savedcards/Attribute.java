/*
 * Holds one entry with English and Arabic text, a type, an action and a default flag. Gson fills
 * it from the JSON keys named in each SerializedName, and callers read or change it through plain
 * getters and setters.
 */
package com.sydevan.me.data.model.savedcards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attribute {

    @SerializedName("En")
    @Expose
    private String en;
    @SerializedName("Ar")
    @Expose
    private String ar;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * This is a boxed Boolean, so it stays null when the JSON has no "default" key. The leading
     * underscore keeps the name clear of the Java keyword default.
     */
    @SerializedName("default")
    @Expose
    private Boolean _default;
    @SerializedName("action")
    @Expose
    private String action;

    public String getAction() {
        return action;
    }

    public String getAr() {
        return ar;
    }

    public Boolean getDefault() {
        return _default;
    }

    public String getEn() {
        return en;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public void setDefault(Boolean _default) {
        this._default = _default;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setType(String type) {
        this.type = type;
    }

}
