/*
 * Logs under the PumaWallet tag, the tag the tests filter ShadowLog by to read outcomes.
 */
package com.ralvarel.pumawallet.utils;

import android.util.Log;

public class LoggerUtils {

    private static final String TAG = "PumaWallet";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
