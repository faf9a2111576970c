/*
 * Gson fills the home widgets through HomeResponse; etag and lastModified carry no @SerializedName
 * and are set through their setters by whoever stores the response.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.model.homeresponse.HomeResponse;

import java.util.List;

/**
 * A home layout file as fetched, with the ETag and Last-Modified headers it came with, so that it
 * can be stored and asked for again only when it changed.
 */
public class HomeUIDataModel extends HomeResponse {

    private String etag;
    private String lastModified;

    /**
     * Returns whatever HomeResponse.getHomeWidgets returns, under a shorter name.
     */
    public List<HomeJsonData> getData() {
        return getHomeWidgets();
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }
}
