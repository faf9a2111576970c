/*
 * Immutable pair of strings, set together by the constructor and read back through getMsg and
 * getType.
 */
package com.sydevan.me.data.model;

/**
 * A message kept as a view's tag while adding is blocked, with the kind of limit.
 */
public class MsgModel {

    private String msg;
    private String type;

    public MsgModel(String msg, String type) {
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }
}
