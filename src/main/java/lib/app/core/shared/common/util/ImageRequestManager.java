/*
 * Wraps a Glide RequestManager so it can be passed where a SliderCallback is expected; it adds no
 * methods, so callers read requestManager directly.
 */
package lib.app.core.shared.common.util;

import com.bumptech.glide.RequestManager;

import app.core.common.support.internal.misc.SliderCallback;

/**
 * The image loader of a home slider's list, handed to the slider with it.
 */
public final class ImageRequestManager implements SliderCallback {
    public final RequestManager requestManager;

    public ImageRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }
}
