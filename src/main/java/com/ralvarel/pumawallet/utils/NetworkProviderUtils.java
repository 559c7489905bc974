/*
 * Singleton that tells whether remote config's default network is mainnet, ignoring case.
 */
package com.ralvarel.pumawallet.utils;

import com.ralvarel.pumawallet.services.firebase.FirebaseRemoteConfigService;

public class NetworkProviderUtils {

    private static final String MAINNET = "mainnet";
    private static NetworkProviderUtils instance;

    public static synchronized NetworkProviderUtils getInstance() {
        if (instance == null) {
            instance = new NetworkProviderUtils();
        }
        return instance;
    }

    /**
     * The network in force is the remote DEFAULT_NETWORK.
     */
    public boolean isMainnet() {
        // Calling equalsIgnoreCase on the constant makes a null default network give false rather
        // than throw; "Mainnet" and "MAINNET" both give true.
        return MAINNET.equalsIgnoreCase(FirebaseRemoteConfigService.getInstance().getDefaultNetwork());
    }
}
