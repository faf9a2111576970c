/*
 * Generic wrapper that Gson fills from a backend reply, with T as the type of the data payload; it
 * has no setters.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of every backend answer: status code, message and the payload in data; a refusal also
 * carries a heading, the buttons to offer (attributes), identifiers and a note.
 */
public class BaseResponse<T> {

    /**
     * Fields missing from a reply stay at their defaults: 0 for the two codes, and null for the
     * strings, the payload, the heading, the lists and the note.
     */
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("httpCode")
    private int httpCode;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private T data;
    @SerializedName("heading")
    private Heading heading;
    @SerializedName("attributes")
    private List<Attributes> attributesList;
    @SerializedName("identifier")
    private List<Identifier> identifierList;
    @SerializedName("note")
    private FailureNote note;

    public int getStatusCode() {
        return statusCode;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns null when a reply has no data, whatever T is.
     */
    public T getData() {
        return data;
    }

    public Heading getHeading() {
        return heading;
    }

    public List<Attributes> getAttributesList() {
        return attributesList;
    }

    public List<Identifier> getIdentifierList() {
        return identifierList;
    }

    public FailureNote getNote() {
        return note;
    }
}
