/*
 * Holds one category name and its list of Questionair entries, filled from JSON keys category and
 * questionair.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

@SerializedName("category")
@Expose
private String category;
/**
 * Stays null when not set, so callers get null, not an empty list.
 */
@SerializedName("questionair")
@Expose
private List<Questionair> questionair = null;

public String getCategory() {
return category;
}

public void setCategory(String category) {
this.category = category;
}

public List<Questionair> getQuestionair() {
return questionair;
}

public void setQuestionair(List<Questionair> questionair) {
this.questionair = questionair;
}

}
