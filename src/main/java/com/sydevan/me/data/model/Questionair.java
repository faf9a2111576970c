/*
 * Question and answer entry with an id, filled by Gson from the ques, ans and id keys, plus an
 * isExpend flag held on the object.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Questionair {
    @SerializedName("ques")
    @Expose
    private String ques;
    @SerializedName("ans")
    @Expose
    private String ans;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Unlike the other fields it has no Expose annotation. It starts false and changes through
     * setExpend.
     */
    private boolean isExpend;

    public String getAns() {
        return ans;
    }

    public String getId() {
        return id;
    }

    public String getQues() {
        return ques;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQues(String ques) {
        this.ques = ques;
    }
}
