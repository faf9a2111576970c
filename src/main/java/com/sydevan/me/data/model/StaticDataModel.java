/*
 * Filled by Gson from "title" and "content", with no constructor or setters; the getters return
 * the strings exactly as received.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A static page (privacy policy, terms, nutrition): its title and its HTML content.
 */
public class StaticDataModel {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
