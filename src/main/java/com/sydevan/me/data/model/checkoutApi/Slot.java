/*
 * Gson model for one slot: a value string and a Boolean flag from the JSON key default, stored as
 * _default since default is a Java keyword, and null when the key is absent.
 */
package com.sydevan.me.data.model.checkoutApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slot {

    @SerializedName("default")
    @Expose
    private Boolean _default;
    @SerializedName("value")
    @Expose
    private String value;

    public Boolean getDefault() {
        return _default;
    }

    public String getValue() {
        return value;
    }

    public void setDefault(Boolean _default) {
        this._default = _default;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
