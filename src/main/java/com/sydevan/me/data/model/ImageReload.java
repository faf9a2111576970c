package com.sydevan.me.data.model;

/**
 * Payload of a home row update that only loads its image again, after the image at url failed.
 */
public final class ImageReload {
    public final String url;

    public ImageReload(String url) {
        this.url = url;
    }
}
