/*
 * Describes a failed request: an int code, a message, a Status category, and optional attributes,
 * heading, localized note, failure identifiers, Identifier list and type string. Only note and
 * identifier carry JSON names; the rest come through constructors and setters. Callers test the
 * category with isEmptyDataError, isNoNetwork and isUnKnownError rather than reading Status
 * themselves.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FailureResponse {

	@SerializedName("note")
	private FailureNote note;
	@SerializedName("identifier")
	private List<FailureIdentifier> identifier;
	private int code;
	private String message;
	private Status status;
	private List<Attributes> attributesList;
	private Heading heading;
	private List<Identifier> identifierList;
	private String type;

	/**
	 * Defaults the status to UNKNOWN_ERROR, so an empty response still reports isUnKnownError()
	 * true; code stays 0, and type starts as an empty string here but stays null in the other two
	 * constructors.
	 */
	public FailureResponse() {
		this.status = Status.UNKNOWN_ERROR;
		this.attributesList = null;
		this.heading = null;
		this.note = null;
		this.identifier = null;
		this.type = "";
	}

	public FailureResponse(int code, String message, Status status) {
		this.code = code;
		this.message = message;
		this.status = status;
		this.attributesList = null;
		this.heading = null;
		this.note = null;
		this.identifier = null;
	}

	public FailureResponse(int code, String message, Status status, List<Attributes> attributesList, Heading heading, FailureNote note, List<FailureIdentifier> identifier) {
		this.code = code;
		this.message = message;
		this.status = status;
		this.attributesList = attributesList;
		this.heading = heading;
		this.note = note;
		this.identifier = identifier;
	}

	public List<Attributes> getAttributesList() {
		return attributesList;
	}

	public int getCode() {
		return code;
	}

	public Heading getHeading() {
		return heading;
	}

	public List<FailureIdentifier> getIdentifier() {
		return identifier;
	}

	public List<Identifier> getIdentifierList() {
		return identifierList;
	}

	public String getMessage() {
		return message;
	}

	public FailureNote getNote() {
		return note;
	}

	public Status getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	/**
	 * Each of these three checks compares status with one enum constant using ==, so a null status
	 * makes all three return false.
	 */
	public boolean isEmptyDataError() {
		return this.status == Status.EMPTY_DATA;
	}

	public boolean isNoNetwork() {
		return this.status == Status.NO_INTERNET;
	}

	public boolean isUnKnownError() {
		return this.status == Status.UNKNOWN_ERROR;
	}

	public void setAttributesList(List<Attributes> attributesList) {
		this.attributesList = attributesList;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setHeading(Heading heading) {
		this.heading = heading;
	}

	public void setIdentifier(List<FailureIdentifier> identifier) {
		this.identifier = identifier;
	}

	public void setIdentifierList(List<Identifier> identifierList) {
		this.identifierList = identifierList;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNote(FailureNote note) {
		this.note = note;
	}

	public void setStatus(FailureResponse.Status errorCode) {
		this.status = errorCode;
	}

	public void setType(String type) {
		this.type = type;
	}


	/**
	 * CONNECTION_FAILED and SESSION_EXPIRED have no matching is-method here; callers compare
	 * getStatus() with them directly.
	 */
	public enum Status {
		CONNECTION_FAILED,
		NO_INTERNET,
		UNKNOWN_ERROR,
		EMPTY_DATA,
		SESSION_EXPIRED
	}
}
