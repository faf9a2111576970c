/*
 * Holds one country's names and code (name, full name, code, short name) together with the map
 * coordinates outlining its polygon, as a mutable holder with a getter and setter per field.
 */
package com.sydevan.me.data.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Bean class to keep country specific data about the polygon
 */
public class CountrySpecificPolygonData {
	private String countryName;
	private String countryFullName;
	private String countryCode;
	private String countryShortName;
	/**
	 * Vertices of the outline as Maps LatLng points; the list reference is stored and returned as
	 * given, so later changes a caller makes to that list show through this object.
	 */
	private List<LatLng> mListPolygon;

	/**
	 * The only constructor takes all five values, so every instance starts with the caller's
	 * values, null included.
	 */
	public CountrySpecificPolygonData(String countryName, String countryFullName, String countryCode, String countryShortName, List<LatLng> mListPolygon) {
		this.countryName = countryName;
		this.countryFullName = countryFullName;
		this.countryCode = countryCode;
		this.countryShortName = countryShortName;
		this.mListPolygon = mListPolygon;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryFullName() {
		return countryFullName;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCountryShortName() {
		return countryShortName;
	}

	public List<LatLng> getmListPolygon() {
		return mListPolygon;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCountryFullName(String countryFullName) {
		this.countryFullName = countryFullName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setCountryShortName(String countryShortName) {
		this.countryShortName = countryShortName;
	}

	public void setmListPolygon(List<LatLng> mListPolygon) {
		this.mListPolygon = mListPolygon;
	}
}
