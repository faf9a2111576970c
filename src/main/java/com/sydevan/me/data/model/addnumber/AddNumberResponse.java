/*
 * Gson-mapped envelope of one server reply: a Data payload, a two-language Heading, numeric
 * httpCode and statusCode, a message and a type, plus two loosely typed lists. Gson fills each
 * field from the JSON key named in its SerializedName. Expose keeps the field in play when the
 * Gson instance is built to skip unexposed fields.
 */
package com.sydevan.me.data.model.addnumber;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddNumberResponse {

    /**
     * Elements are declared as Object, so Gson decodes them generically (maps, strings, doubles)
     * rather than into a model class. The null initializer is also what a missing key leaves.
     */
    @SerializedName("attributes")
    @Expose
    private List<Object> attributes = null;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("heading")
    @Expose
    private Heading heading;
    /**
     * Boxed, so a missing key stays null, and unboxing it directly would throw; statusCode below
     * behaves the same way.
     */
    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    @SerializedName("identifier")
    @Expose
    private List<Object> identifier = null;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("type")
    @Expose
    private String type;

    public List<Object> getAttributes() {
        return attributes;
    }

    public Data getData() {
        return data;
    }

    public Heading getHeading() {
        return heading;
    }

    public Integer getHttpCode() {
        return httpCode;
    }

    public List<Object> getIdentifier() {
        return identifier;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(List<Object> attributes) {
        this.attributes = attributes;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setHeading(Heading heading) {
        this.heading = heading;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public void setIdentifier(List<Object> identifier) {
        this.identifier = identifier;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setType(String type) {
        this.type = type;
    }

}
