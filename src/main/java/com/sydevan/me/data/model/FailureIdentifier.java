/*
 * Holds one identifier entry of a failure reply as three strings, typeOf, name and value, each
 * mapped from the JSON key of the same name.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

public class FailureIdentifier {
	@SerializedName("typeOf")
	private String typeOf;

	@SerializedName("name")
	private String name;

	@SerializedName("value")
	private String value;

	public String getName() {
		return name;
	}

	public String getTypeOf() {
		return typeOf;
	}

	public String getValue() {
		return value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTypeOf(String typeOf) {
		this.typeOf = typeOf;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
