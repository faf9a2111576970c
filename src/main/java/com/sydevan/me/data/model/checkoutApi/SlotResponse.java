/*
 * Gson model with two lists from one response: this package's Date entries under the key date and
 * Slot entries under slots, each null when its key is missing.
 */
package com.sydevan.me.data.model.checkoutApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SlotResponse {

    @SerializedName("date")
    @Expose
    private List<Date> date = null;
    @SerializedName("slots")
    @Expose
    private List<Slot> slots = null;

    public List<Date> getDate() {
        return date;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public void setDate(List<Date> date) {
        this.date = date;
    }

    public void setSlots(List<Slot> slots) {
        this.slots = slots;
    }
}
