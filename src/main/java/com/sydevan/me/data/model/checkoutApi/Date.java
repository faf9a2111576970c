/*
 * Pairs a long value with a Boolean default flag. The flag field is named defaultDate because
 * default is a Java keyword. A missing "default" key gives null, while a missing "value" key gives
 * 0.
 */
package com.sydevan.me.data.model.checkoutApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Date {

    @SerializedName("default")
    @Expose
    private Boolean defaultDate;
    @SerializedName("value")
    @Expose
    private long value;

    public Boolean getDefault() {
        return defaultDate;
    }

    public long getValue() {
        return value;
    }

    public void setDefault(Boolean defaultDate) {
        this.defaultDate = defaultDate;
    }

    public void setValue(long value) {
        this.value = value;
    }

}
