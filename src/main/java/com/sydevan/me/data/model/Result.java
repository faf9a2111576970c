/*
 * Generic wrapper that pairs a payload with a Status and an optional FailureResponse, status code
 * and message. The one-argument constructors fix the status: Result(data) means SUCCESS with no
 * failure, and Result(failureResponse) means FAILURE with null data. The other constructors take
 * the status explicitly.
 */
package com.sydevan.me.data.model;

public class Result<T> {
    private T data;
    private FailureResponse failureResponse;
    private Status status;
    private int statusCode,code;
    private String msg;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public FailureResponse getFailureResponse() {
        return failureResponse;
    }

    public String getMsg() {
        return msg;
    }

    public Status getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * With INPROGRESS or a null status, both isFailed and isSuccessful return false.
     */
    public boolean isFailed() {
        return status == Status.FAILURE;
    }

    public boolean isSuccessful() {
        return status == Status.SUCCESS;
    }

    public enum Status {
        SUCCESS, FAILURE, INPROGRESS
    }

    /**
     * Only this constructor sets statusCode and msg; the others leave them at 0 and null.
     */
    public Result(T data, int statusCode, String msg, FailureResponse failureResponse, Status status) {
        this.data = data;
        this.failureResponse = failureResponse;
        this.status = status;
        this.statusCode = statusCode;
        this.msg = msg;
    }

    public Result(T data, FailureResponse failureResponse, Status status) {
        this.data = data;
        this.failureResponse = failureResponse;
        this.status = status;
    }

    public Result(FailureResponse failureResponse) {
        this.data = null;
        this.failureResponse = failureResponse;
        this.status = Status.FAILURE;
    }

    public Result(T data) {
        this.data = data;
        this.failureResponse = null;
        this.status = Status.SUCCESS;
    }

    public Result(T data, Status status) {
        this.data = data;
        this.failureResponse = null;
        this.status = status;
    }
}
