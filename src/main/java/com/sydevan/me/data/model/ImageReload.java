/*
 * Immutable: the key is set once in the constructor and only read back through getKey.
 */
package com.sydevan.me.data.model;

/**
 * Payload of a home row change that reloads only the row's image.
 */
public class ImageReload {

    private String key;

    public ImageReload(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
