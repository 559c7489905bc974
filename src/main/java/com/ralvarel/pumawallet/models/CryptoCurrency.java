/*
 * Holds one wallet currency's fixed address, which the banner request sends as its address query.
 */
package com.ralvarel.pumawallet.models;

/**
 * A currency of the wallet.
 */
public class CryptoCurrency {

    private final String address;

    public CryptoCurrency(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
