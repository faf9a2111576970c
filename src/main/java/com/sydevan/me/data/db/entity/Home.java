package com.sydevan.me.data.db.entity;

/**
 * A stored home layout (t_home): its language and country, the menu it belongs to and the ETag
 * and Last-Modified it came with.
 */
public class Home {

    private long homeId;
    private String language;
    private String eTag;
    private String lastModified;
    private String country;
    private String langCountry;
    private int menuId;
    private int menuTempId;
}
