/*
 * Plain fields with no logic: every value is set and read directly by callers, and each defaults
 * to 0 or null.
 */
package com.sydevan.me.data.db.entity;

/**
 * A stored home layout (t_home): its language and country, the menu it belongs to and the ETag
 * and Last-Modified it came with.
 */
public class Home {
    public long homeId;
    public String language;
    public String eTag;
    public String lastModified;
    public String country;
    public String langCountry;
    public int menuId;
    public int menuTempId;
}
