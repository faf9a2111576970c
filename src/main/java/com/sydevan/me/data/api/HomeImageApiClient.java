/*
 * Probes one image with HEAD, sending its ETag and date. Because imageTitle is encoded, its
 * slashes stay unescaped in the path.
 */
package com.sydevan.me.data.api;

import retrofit2.Call;
import retrofit2.http.Path;
import retrofit2.http.HEAD;
import retrofit2.http.Header;

public interface HomeImageApiClient {

    @HEAD("{imageTitle}")
    Call<Void> checkImageEtag(@Path(value = "imageTitle", encoded = true) String imageTitle,
                             @Header("If-None-Match") String etag,
                             @Header("if-modified-since") String ifModifiedSince);
}
