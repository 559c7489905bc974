package com.ralvarel.pumawallet.models.buyCrypto;

/**
 * One OTC provider. Read from remote config with Gson; the slice reads none of its fields.
 */
public class OtcProvider {
}
