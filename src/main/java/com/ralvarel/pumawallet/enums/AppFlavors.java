/*
 * Three flavors; valueOf throws for a string that has no constant.
 */
package com.ralvarel.pumawallet.enums;

/**
 * Build flavors, named as BuildConfig.FLAVOR spells them.
 */
public enum AppFlavors {
    ralvarel,
    mrCrypto,
    drCrypto
}
