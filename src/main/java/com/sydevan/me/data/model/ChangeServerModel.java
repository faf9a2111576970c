/*
 * Mutable holder pairing a server name with its base URL; a third URL field exists but is only
 * filled through its own setter.
 */
package com.sydevan.me.data.model;

public class ChangeServerModel {

    /**
     * The constructor never sets baseMagentoUrl, so getBaseMagentoUrl returns null until
     * setBaseMagentoUrl has been called.
     */
    private String baseUrl, baseMagentoUrl, serverName;

    public ChangeServerModel(String serverName, String baseUrl) {
        this.serverName = serverName;
        this.baseUrl = baseUrl;
    }

    public String getBaseMagentoUrl() {
        return baseMagentoUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getServerName() {
        return serverName;
    }

    public void setBaseMagentoUrl(String baseMagentoUrl) {
        this.baseMagentoUrl = baseMagentoUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
