/*
 * Sends a conditional HEAD for an image path inserted verbatim, so the caller must escape
 * characters such as spaces beforehand.
 */
package com.sydevan.me.data.api;

import retrofit2.Call;
import retrofit2.http.Path;
import retrofit2.http.HEAD;
import retrofit2.http.Header;

public interface ImageApiClient {

    @HEAD("{imageTitle}")
    Call<Void> checkImageEtag(@Path(value = "imageTitle", encoded = true) String imageTitle,
                             @Header("If-None-Match") String etag,
                             @Header("if-modified-since") String ifModifiedSince);
}
