/*
 * A string map for one environment: its SERVER_NAME entry names it and every other entry is a URL.
 * LinkedHashMap keeps the order in which the keys were read.
 */
package com.ralvarel.pumawallet.models;

import com.ralvarel.pumawallet.services.firebase.FirebaseRemoteConfigService;

import java.util.LinkedHashMap;

/**
 * One environment of the SERVERS value: its SERVER_NAME and its URLs, keyed as in
 * FirebaseRemoteConfigService.SERVERS.
 */
public class Environment extends LinkedHashMap<String, String> {

    public String getServerName() {
        return get(FirebaseRemoteConfigService.SERVERS.SERVER_NAME);
    }
}
