package com.sydevan.me.data.api;

import shaded.vendor.lib.common.runtime.core.Call;
import shaded.vendor.lib.common.runtime.core.Path;
import shaded.vendor.lib.common.runtime.core.HEAD;
import shaded.vendor.lib.common.runtime.core.Header;

/**
 * Same image ETag check as the home image client; the two differ only in the base URL each is
 * built with.
 */
public interface ImageApiClient {

    /**
     * The title is inserted unescaped, so callers must pass an already encoded path.
     */
    @HEAD("{imageTitle}")
    Call<Void> checkImageEtag(@Path(value = "imageTitle", encoded = true) String imageTitle,
                             @Header("If-None-Match") String etag,
                             @Header("if-modified-since") String ifModifiedSince);
}
