/*
 * Gson-filled Intercom keys; each getter returns null when the JSON lacks that field.
 */
package com.ralvarel.pumawallet.models.intercom;

/**
 * Intercom keys of one environment.
 */
public class IntercomConfig {

    private String androidApiKey;
    private String appId;

    public String getAndroidApiKey() {
        return androidApiKey;
    }

    public String getAppId() {
        return appId;
    }
}
