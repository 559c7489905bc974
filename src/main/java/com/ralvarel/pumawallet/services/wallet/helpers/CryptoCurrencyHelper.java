/*
 * Lazily created singleton that reads the ETH entry from CryptoCurrencyManager's current map.
 */
package com.ralvarel.pumawallet.services.wallet.helpers;

import com.ralvarel.pumawallet.models.CryptoCurrency;
import com.ralvarel.pumawallet.services.wallet.managers.CryptoCurrencyManager;

public class CryptoCurrencyHelper {

    private static CryptoCurrencyHelper instance;

    public static synchronized CryptoCurrencyHelper getInstance() {
        if (instance == null) {
            instance = new CryptoCurrencyHelper();
        }
        return instance;
    }

    /**
     * The wallet's ETH currency, or null before the wallet has it.
     */
    public CryptoCurrency getETH() {
        // Reads the latest map on every call; the map starts empty and holds ETH only once
        // setCryptoCurrencies has put that key, for example through TestApp.handInEth.
        return CryptoCurrencyManager.getInstance().getCryptoCurrencies().get("ETH");
    }
}
