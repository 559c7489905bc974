package com.ralvarel.pumawallet.models.buyCrypto;

/**
 * One way to buy crypto. Read from remote config with Gson; the slice reads none of its fields.
 */
public class BuyCryptoMethod {
}
