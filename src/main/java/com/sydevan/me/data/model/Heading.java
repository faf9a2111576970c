/*
 * Filled by Gson from "En" and "Ar", with no constructor or setters; callers take one text
 * directly or let getLocalizedHeader choose.
 */
package com.sydevan.me.data.model;

import app.core.common.support.internal.misc.AppPreferences;
import com.google.gson.annotations.SerializedName;

/**
 * The heading of a refusal sheet in both languages.
 */
public class Heading {

    @SerializedName("En")
    private String englishHeader;
    @SerializedName("Ar")
    private String arabicHeader;

    public String getEnglishHeader() {
        return englishHeader;
    }

    public String getArabicHeader() {
        return arabicHeader;
    }

    /**
     * The heading in the app's language: English when the language setting is "En", else Arabic.
     */
    public String getLocalizedHeader() {
        // The match ignores case, so "en" picks English too; every other language setting yields
        // the Arabic text.
        return AppPreferences.getInstance().getLanguage().equalsIgnoreCase("En") ? englishHeader : arabicHeader;
    }
}
