/*
 * Lazily created singleton that holds the remote config service for the wallet code. The field
 * stays null until setRemoteConfigManager is called, and a later call replaces it.
 */
package com.ralvarel.pumawallet.services.wallet.helpers;

import com.ralvarel.pumawallet.services.firebase.FirebaseRemoteConfigService;

/**
 * Keeps the services that the wallet code reads.
 */
public class WalletManagerHelper {

    private static WalletManagerHelper instance;
    private FirebaseRemoteConfigService remoteConfigManager;

    public static synchronized WalletManagerHelper getInstance() {
        if (instance == null) {
            instance = new WalletManagerHelper();
        }
        return instance;
    }

    public void setRemoteConfigManager(FirebaseRemoteConfigService remoteConfigManager) {
        this.remoteConfigManager = remoteConfigManager;
    }
}
