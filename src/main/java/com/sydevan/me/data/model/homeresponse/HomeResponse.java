/*
 * Top-level Gson model of the home response: country, language, two menu ids, an updatedAt value
 * held as a long, a version string, and the widget list read from the JSON key data into
 * homeWidgets as HomeJsonData entries.
 */
package com.sydevan.me.data.model.homeresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponse {

    @SerializedName("country")
    private String country;

    @SerializedName("language")
    private String language;

    @SerializedName("menuId")
    private int menuId;
    @SerializedName("menuTempId")
    private int menuTempId;
    @SerializedName("updatedAt")
    private long updatedAt;
    @SerializedName("version")
    private String version;
    /**
     * Null until Gson fills it or setHomeWidgets is called; stays null when the data key is
     * absent.
     */
    @SerializedName("data")
    private List<HomeJsonData> homeWidgets = null ;

    public String getCountry() {
        return country;
    }

    public List<HomeJsonData> getHomeWidgets() {
        return homeWidgets;
    }

    public String getLanguage() {
        return language;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getVersion() {
        return version;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setHomeWidgets(List<HomeJsonData> homeWidgets) {
        this.homeWidgets = homeWidgets;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuTempId(int menuTempId) {
        this.menuTempId = menuTempId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
