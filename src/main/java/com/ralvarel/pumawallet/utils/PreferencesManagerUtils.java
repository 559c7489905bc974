/*
 * Static getters and setters over one private SharedPreferences file. The file is opened through
 * the application context on every call, so PumaWalletApplication.onCreate must have run first. It
 * keeps the last viewed banner index of each group and the chosen environment name.
 */
package com.ralvarel.pumawallet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvarel.pumawallet.PumaWalletApplication;

public class PreferencesManagerUtils {

    private static final String PREFERENCES = "pumawallet_preferences";
    /**
     * Both index getters return -1 for a key that was never written.
     */
    private static final String MERCHANT_LAST_BANNER_VIEWED_INDEX = "MERCHANT_LAST_BANNER_VIEWED_INDEX";
    private static final String RALVAREL_LAST_BANNER_VIEWED_INDEX = "RALVAREL_LAST_BANNER_VIEWED_INDEX";
    private static final String SERVER_PROVIDER = "SERVER_PROVIDER";

    private static SharedPreferences getPreferences() {
        return PumaWalletApplication.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static int getMerchantLastBannerViewedIndex() {
        return getPreferences().getInt(MERCHANT_LAST_BANNER_VIEWED_INDEX, -1);
    }

    public static void setMerchantLastBannerViewedIndex(int index) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // get right after sees the new index.
        getPreferences().edit().putInt(MERCHANT_LAST_BANNER_VIEWED_INDEX, index).apply();
    }

    public static int getRalvaRelLastBannerViewedIndex() {
        return getPreferences().getInt(RALVAREL_LAST_BANNER_VIEWED_INDEX, -1);
    }

    public static void setRalvaRelLastBannerViewedIndex(int index) {
        getPreferences().edit().putInt(RALVAREL_LAST_BANNER_VIEWED_INDEX, index).apply();
    }

    /**
     * The saved environment name, or null when none is saved.
     */
    public static String getServerProvider() {
        return getPreferences().getString(SERVER_PROVIDER, null);
    }

    public static void setServerProvider(String serverProvider) {
        // Storing null removes the key, and getServerProvider then returns null again.
        getPreferences().edit().putString(SERVER_PROVIDER, serverProvider).apply();
    }
}
