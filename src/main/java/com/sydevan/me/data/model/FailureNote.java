/*
 * Holds a failure note in two languages, from JSON keys En and Ar, and picks one by app language.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

import app.core.common.support.internal.misc.AppPreferences;

public class FailureNote {

	@SerializedName("En")
	private String englishNote;

	@SerializedName("Ar")
	private String arabicNote;

	public String getArabicNote() {
		return arabicNote;
	}

	public String getEnglishNote() {
		return englishNote;
	}


	/**
	 * Returns English only when the stored language equals "En" ignoring case, e.g. "en"; any
	 * other value, "ar" included, gives the Arabic note.
	 */
	public String getNote() {
	return AppPreferences.getInstance().getLanguage().equalsIgnoreCase("En") ? getEnglishNote() : getArabicNote();
	}

	public void setArabicNote(String arabicNote) {
		this.arabicNote = arabicNote;
	}

	public void setEnglishNote(String englishNote) {
		this.englishNote = englishNote;
	}
}
