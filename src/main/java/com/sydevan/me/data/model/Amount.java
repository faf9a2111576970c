/*
 * One amount line mapped by Gson: a float value, type, code, action, sort sequence, and nested sub
 * amounts under the JSON key "sub". compareTo orders amounts by sequence. equals compares amount,
 * action, type and code, while hashCode uses amount, type and code. Neither method looks at
 * sequence or the sub list, so two lines that differ only in those count as equal.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Amount implements Comparable<Amount> {

    @Expose
    @SerializedName("amount")
    private float amount;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("sequence")
    private int sequence;

    @Expose
    @SerializedName("sub")
    private List<Amount> subTaxList;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getAction() {
        return action;
    }

    public String getCode() {
        return code;
    }

    public int getSequence() {
        return sequence;
    }

    public List<Amount> getSubTaxList() {
        return subTaxList;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSubTaxList(List<Amount> subTaxList) {
        this.subTaxList = subTaxList;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        // Leaving action out still keeps the equals and hashCode contract: amounts that are equal
        // share amount, type and code, and so share a hash.
        return Objects.hash(getAmount(), getType(), getCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Amount)) return false;
        Amount amount1 = (Amount) o;
        // Unlike ==, Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f.
        // Objects.equals allows null on either side.
        return Float.compare(amount1.getAmount(), getAmount()) == 0 &&
                Objects.equals(getAction(), amount1.getAction()) &&
                Objects.equals(getType(), amount1.getType()) &&
                Objects.equals(getCode(), amount1.getCode());
    }

    /**
     * Orders amounts by their sequence.
     */

    @Override
    public int compareTo(Amount amount) {
        // Example: sequences 1 and 4 give 1 - 4 = -3, so sequence 1 sorts first. Passing a null
        // argument throws NullPointerException.
        return (this.getSequence() - amount.getSequence());

    }
}
